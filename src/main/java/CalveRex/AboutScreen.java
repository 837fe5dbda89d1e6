/*
 * Draws the control-help lines over the inherited background. The lines are centred horizontally
 * and stacked as one block around the vertical middle of the screen.
 */
package CalveRex;

import Auxiliary.BitmapFont;

import Global.Texts;

import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends BackgroundScreen {

    public AboutScreen() {
        this.loaded = true;
    }

    public void paint(Graphics g) {
        super.paint(g);

        int height = BitmapFont.getHeight();
        int spacing = height * 2;
        int total = Texts.controlHelp.length;
        // The block's top sits half its height above centre. For example, 5 lines at font height
        // 10 give spacing 20 and y = screenHeight/2 - 50.
        int y = ScreenProfile.screenHeight / 2 - (total * spacing) / 2;

        for (int i = 0; i < total; i++) {
            BitmapFont.drawText(g, Texts.controlHelp[i], ScreenProfile.screenWidth / 2, y);
            y += spacing;
        }
    }
}
