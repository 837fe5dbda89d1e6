/*
 * Splash canvas that loads its two images when shown and drops them when hidden, so they are held
 * only while it is visible. paint fills the background, draws the splash image at the origin and
 * places the title image by screen percentages. Only the FIRE action moves on, to the main menu.
 */
package CalveRex;

import Cynolia.SexHuntMidlet;

import Global.Texts;

import BribeTo.ScreenProfile;

import Utilities.BoardUtil;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas {
    private Image splashImage;
    private Image titleImage;

    public SplashScreen () {
        this.setFullScreenMode( true );
    }

    private void loadImages() {
        splashImage = null;
        titleImage = null;
        // Both images are cleared first. If the first load fails, the second is not tried, and
        // paint skips any image that is null.
        try {
            splashImage = Image.createImage( ScreenProfile.resourceFolder + "/zastavka.png" );
            // The title path comes from Texts, so it can vary with the loaded language.
            titleImage = Image.createImage( ScreenProfile.resourceFolder + Texts.splashPath );
        } catch (IOException ignored) { }
    }

    private void unloadImages() {
        splashImage = null;
        titleImage = null;
    }

    @Override
    public final void showNotify() {
        this.loadImages();
    }

    @Override
    public final void hideNotify() {
        this.unloadImages();
    }

    public void show() {
        SexHuntMidlet.getInstance().setScreen(this);
    }

    @Override
    public final void paint(Graphics g ) {
        BoardUtil.fillClipRectBackground(g);

        if (splashImage != null) {
            g.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT );
        }
        if (titleImage != null) {
            // The title's top-left corner is placed at ScreenProfile percentages of the screen
            // width and height.
            g.drawImage(titleImage,BoardUtil. percentOfWidth(ScreenProfile.titleX),BoardUtil. percentOfHeight(ScreenProfile.titleY), Graphics.TOP | Graphics.LEFT );
        }
    }

    @Override
    public final void keyPressed(int keyCode) {
        // Any key other than FIRE is ignored.
        if( getGameAction( keyCode ) == Canvas.FIRE) {
            new MainMenu().show();
        }
    }

}
