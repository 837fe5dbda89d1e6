/*
 * Shows the game-over message centred on the inherited background. While the screen is visible, a
 * thread started by showNotify updates the scene and repaints about every 100 ms, but only when a
 * scene exists; hideNotify stops it.
 */
package CalveRex;

import Auxiliary.BitmapFont;

import Global.Texts;

import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends BackgroundScreen implements Runnable {

    /**
     * Loop flag shared by the animation thread and the show/hide callbacks. Clearing it ends the
     * loop after the current sleep.
     */
    private boolean running;

    public LoadingScreen() {
        super(true);
        this.loaded = true;
        // Alignment is shared font state. HCENTER makes the x of screenWidth/2 in paint the centre
        // of the message.
        BitmapFont.setAlignment(Graphics.HCENTER);
    }

    public void paint(Graphics g) {
        super.paint(g);
        BitmapFont.drawText(g, Texts.gameOverMsg, ScreenProfile.screenWidth / 2, (ScreenProfile.screenHeight / 2));
    }

    private final void startAnimation() {
        this.running = true;
        new Thread(this).start();
    }

    public final void run() {
        while (this.running) {
            if (this.scene != null) {
                this.scene.update();
                this.repaint();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
            }
        }
        this.running = false;

    }

    private final void stopAnimation() {
        this.running = false;
    }

    public final void showNotify() {
        super.showNotify();
        this.startAnimation();
    }

    public final void hideNotify() {
        this.stopAnimation();
        super.hideNotify();
    }

}
