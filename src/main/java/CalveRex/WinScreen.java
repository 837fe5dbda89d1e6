/*
 * Final screen of a run. When shown, it records the win and saves. It paints the win and
 * bonus-mode messages centred over the scene. Any key reloads the game state and returns to the
 * main menu.
 */
package CalveRex;

import Auxiliary.BitmapFont;
import Auxiliary.SaveManager;

import Global.GameState;
import Global.Texts;

import Cynolia.SexHuntMidlet;

import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Graphics;

public final class WinScreen extends StatsScreen {

    /**
     * Showing this screen marks the game as won and saves it.
     */
    protected final void showNotify() {
        super.showNotify();
        GameState.gameWon = true;
        GameState.needsRedraw = true;
        SaveManager.saveGame();
    }

    /**
     * unloadGame stops and drops the timer, and loadGame creates a fresh one before the menu is
     * shown.
     */
    public final void keyPressed(int keyCode) {
        SexHuntMidlet.getInstance().unloadGame();
        SexHuntMidlet.getInstance().loadGame();
        SexHuntMidlet.getInstance().setScreen(new MainMenu());
    }

    public final void paint(Graphics g) {
        this.scene.render(g, 0, 0);
        BitmapFont.setAlignment(Graphics.HCENTER);
        // The first line sits one font height above centre, and the second sits two heights below
        // the first.
        int y = ScreenProfile.screenHeight / 2 - BitmapFont.getHeight();
        BitmapFont.drawText(g, Texts.winMsg, ScreenProfile.screenWidth / 2, y);
        y += BitmapFont.getHeight() * 2;
        BitmapFont.drawText(g, Texts.bonusModeMsg, ScreenProfile.screenWidth / 2, y);
    }
}
