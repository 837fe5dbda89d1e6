/*
 * Options screen with three rows (language, sound and difficulty), each drawn as a label followed
 * by its values. UP and DOWN move the row cursor. FIRE cycles the selected setting and saves at
 * once, reloading texts for the chosen language so the repaint shows the new labels. Settings in
 * GameState are 1-based, and the value equal to the setting is highlighted.
 */
package CalveRex;

import Auxiliary.BitmapFont;
import Auxiliary.SaveManager;

import Global.GameConstants;
import Global.GameState;
import Global.Texts;

import BribeTo.ScreenProfile;

import Utilities.BoardUtil;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends BackgroundScreen {

    /**
     * Label and value columns are computed once as percentages of the screen width, so value lines
     * sit indented under their labels.
     */
    private int labelX;
    private int valueX;
    /**
     * Row under the cursor: 0 is language, 1 is sound, 2 is difficulty.
     */
    private int selectedRow;

    public OptionsScreen() {
        loaded = true;
        labelX = BoardUtil.percentOfWidth(ScreenProfile.optionsLabelX);
        valueX = BoardUtil.percentOfWidth(ScreenProfile.optionsValueX);
        BitmapFont.setColor(GameConstants.grayColor);
        BitmapFont.setAlignment(Graphics.LEFT);
        selectedRow = 0;
    }

    private static void saveSettings() {
        // Texts are reloaded before saving so a language change applies at once.
        Texts.loadTexts(GameState.language);
        SaveManager.saveGame();
    }

    public void keyPressed(int keyCode) {
        // The base handler runs first, before this screen changes anything.
        super.keyPressed(keyCode);
        boolean select = false;

        // navigate the selectable rows
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                selectedRow = BoardUtil.wrapAdd(selectedRow, -1, 2);
                break;
            case Canvas.DOWN:
                selectedRow = BoardUtil.wrapIncrement(selectedRow, 2);
                break;
            case Canvas.FIRE:
                select = true;
                break;
        }

        // cycle through the values for the currently selected row
        if (select) {
            switch (selectedRow) {
                case 0:
                    // The 1-based setting is shifted to 0-based for wrapAdd and shifted back
                    // afterwards. Difficulty uses a larger bound than language and sound.
                    GameState.language = BoardUtil.wrapAdd(GameState.language - 1, 1, 1) + 1;
                    break;
                case 1:
                    GameState.sound = BoardUtil.wrapAdd(GameState.sound - 1, 1, 1) + 1;
                    break;
                case 2:
                    GameState.difficulty = BoardUtil.wrapAdd(GameState.difficulty - 1, 1, 2) + 1;
                    break;
            }
            // save after every update
            saveSettings();
        }
        repaint();
    }

    public void paint(Graphics g) {
        super.paint(g);
        int height = BitmapFont.getHeight();
        int spacing = height * 2;
        // The height used for vertical centring is fixed at ten rows, not counted from the option
        // arrays.
        int total = 4 + 2 + 4;
        int y = ScreenProfile.screenHeight / 2 - (total * spacing) / 2;
        // Each array's entry 0 is the row label. Entries from 1 on are values, matching the
        // 1-based settings.
        BitmapFont.drawTextBox(g, Texts.languageOptions[0], labelX, y, selectedRow == 0);
        for (int i = 1; i < Texts.languageOptions.length; i++) {
            y += spacing;
            BitmapFont.drawTextBox(g, Texts.languageOptions[i], valueX, y, i == GameState.language);
        }
        y += spacing;
        BitmapFont.drawTextBox(g, Texts.soundOptions[0], labelX, y, selectedRow == 1);
        for (int i = 1; i < Texts.soundOptions.length; i++) {
            y += spacing;
            BitmapFont.drawTextBox(g, Texts.soundOptions[i], valueX, y, i == GameState.sound);
        }
        y += spacing;
        BitmapFont.drawTextBox(g, Texts.difficultyOptions[0], labelX, y, selectedRow == 2);
        for (int i = 1; i < Texts.difficultyOptions.length; i++) {
            y += spacing;
            BitmapFont.drawTextBox(g, Texts.difficultyOptions[i], valueX, y, i == GameState.difficulty);
        }
    }
}
