/*
 * Full-screen page that lists the credit names centered over the BackgroundScreen scene; the soft
 * key returns to MainMenuScreen.
 */
package CalveRex;

import Auxiliary.BitmapFont;
import Global.GameConstants;
import Global.Texts;
import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends BackgroundScreen {
	
	public HelpScreen() {
		// These font settings are made through static calls, so they stay in force for later
		// screens.
		BitmapFont.setAlignment(Graphics.HCENTER);
		BitmapFont.setColor(GameConstants.grayColor);
		loaded = true;
	}
	
	@Override
	public final void keyPressed(int key) {
		//софт-клавиша
		if (key == -7)
			new MainMenuScreen().show();
	}
	
	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		
		int lineHeight = BitmapFont.getHeight() * 2;
		int linesCount = Texts.creditNames.length;
		// Centers the block vertically: with lineHeight 20 and 5 names on a 320-pixel-high screen,
		// centerY = 160 - 50 = 110.
		int centerY = ScreenProfile.screenHeight / 2 - lineHeight * linesCount / 2;
		
		for (int i = 0; i < linesCount; i++) {
			BitmapFont.drawText(g, Texts.creditNames[i], ScreenProfile.screenWidth / 2, centerY);
			centerY += lineHeight;
		}
	}

}
