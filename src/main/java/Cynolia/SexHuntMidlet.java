/*
 * MIDlet that holds the display and the game timer, and exposes itself through a static instance.
 * The constructor loads resources and creates the timer. startApp shows the second splash screen.
 * exit, which destroyApp also calls, stops and drops the timer before telling the host the
 * application is done.
 */
package Cynolia;

import Global.GameTimer;
import Global.ResourceLoader;

import CalveRex.SplashScreen2;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class SexHuntMidlet extends MIDlet {
    private Display display;
    private GameTimer timer;
    /**
     * Set by init during construction; other classes reach the display and timer through it.
     */
    private static SexHuntMidlet instance = null;

    public SexHuntMidlet() {
        init();
    }

    public final Display getDisplay() {
        return display;
    }

    /**
     * Oyunu yükle
     */
    public final void loadGame() {
        // Each call replaces the timer with a new GameTimer; stopping the previous one is left to
        // unloadGame.
        timer = createTimer();
    }

    protected final void init() {
        instance = this;
        display = Display.getDisplay(this);
        try {
            // A resource load failure is only printed, and startup continues to create the timer.
            ResourceLoader.initializeAll();
        } catch(IOException e) {
            System.out.println(e.getMessage());
        }
        loadGame();
    }


    public static SexHuntMidlet getInstance() {
        return instance;
    }

    public final GameTimer getTimer() {
        return timer;
    }

    /**
     * Oyunu boşalt
     */
    public final void unloadGame() {
        // getTimer returns null from here until loadGame runs again. The host's destroyApp after
        // exit comes here a second time.
        if (timer != null) timer.stop();
        timer = null;
    }

    /**
     * The host calls this at launch and again on each resume, so every call shows a new splash
     * screen.
     */
    protected void startApp() throws MIDletStateChangeException {
        SplashScreen2 spl2 = new SplashScreen2();
        setScreen(spl2);
    }

    public final void setScreen(Displayable displayable) {
        // A null screen is rejected here, before it reaches the Display.
        if(displayable == null)
            throw new NullPointerException("Null display context");
        display.setCurrent(displayable);
    }

    protected void pauseApp() {
    }

    /**
     * The timer is stopped and cleared before notifyDestroyed tells the host the MIDlet has ended.
     */
    public final void exit() {
        unloadGame();
        notifyDestroyed();
    }

    private static GameTimer createTimer() {
        return new GameTimer();
    }

    protected void destroyApp(boolean flag) throws MIDletStateChangeException {
        exit();
    }
}
