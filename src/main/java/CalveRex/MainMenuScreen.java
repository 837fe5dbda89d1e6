/*
 * Menu screen that lists the about lines centred and highlights the selected one. Up and down only
 * ever move the selection between entries 0 and 2. FIRE on entry 2 tries to open the website, and
 * FIRE on entry 0 opens the help screen. Every key is also passed to the base class after this
 * handling.
 */
package CalveRex;

import Auxiliary.BitmapFont;

import Global.GameConstants;
import Global.Texts;

import BribeTo.ScreenProfile;

import Utilities.BoardUtil;
import Utilities.SoundUtil;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends BackgroundScreen {

    /**
     * -1 means nothing is highlighted. Keys only ever set 0 or 2, so aboutLines entry 1 is never
     * selected.
     */
    public int selected = -1;

    public MainMenuScreen() {
        BitmapFont.setAlignment(Graphics.HCENTER);
        BitmapFont.setColor(GameConstants.grayColor);
        this.loaded = true;
    }

    public void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // From -1, UP picks 2 and DOWN picks 0. After that, both keys toggle between 0 and
                // 2.
                switch (selected) {
                    case -1:

                        selected = 2;
                        break;
                    case 0:

                        selected = 2;
                        break;
                    case 2:

                        selected = 0;
                        break;
                }
                this.repaint();
                break;
            case Canvas.DOWN:
                switch (selected) {
                    case -1:

                        selected = 0;
                        break;
                    case 0:

                        selected = 2;
                        break;
                    case 2:

                        selected = 0;
                        break;
                }
                this.repaint();

                break;
            case Canvas.FIRE:
                if (selected == 2) {
                    try {
                        // If the platform has no handler for the connection, the phone vibrates
                        // for 200 ms instead.
                        BoardUtil.openWebsite();
                    } catch (ConnectionNotFoundException ex) {
                        SoundUtil.vibrate(200);
                    }
                } else if (selected == 0) {
                    new HelpScreen().show();
                }
                break;
            default:
                break;
        }
        // The base handler runs after this switch for every key, including keys the switch
        // ignores.
        super.keyPressed(keyCode);
    }

    public void paint(Graphics g) {
        super.paint(g);

        int height = BitmapFont.getHeight();
        int spacing = height * 2;
        int total = Texts.aboutLines.length;
        // Centres the block vertically. For example, 3 lines at font height 8 give spacing 16 and
        // y = screenHeight/2 - 24.
        int y = ScreenProfile.screenHeight / 2 - (total * spacing) / 2;

        for (int i = 0; i < total; i++) {
            // The box is highlighted when the line's index equals selected.
            BitmapFont.drawTextBox(g, Texts.aboutLines[i], ScreenProfile.screenWidth / 2, y, selected == i);
            y += spacing;
        }
    }

}
