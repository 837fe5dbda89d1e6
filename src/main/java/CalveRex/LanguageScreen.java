/*
 * Language picker shown after the splash. GameState.language holds 1 or 2, left and right switch
 * between them, and each switch reloads Texts and repaints. The four flag images are loaded on
 * show and dropped on hide. paint pairs the plain ru image with the en hover image for language 2,
 * and does the reverse for language 1. FIRE moves on to SplashScreen.
 */
package CalveRex;

import Cynolia.SexHuntMidlet;

import Global.GameConstants;
import Global.GameState;
import Global.Texts;
import Auxiliary.BitmapFont;
import Utilities.BoardUtil;
import Utilities.ColorUtil;
import BribeTo.ScreenProfile;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LanguageScreen extends Canvas {
	
	private Image enImage;
	private Image enHoverImage;
	private Image ruImage;
	private Image ruHoverImage;
	
	public LanguageScreen() {
		setFullScreenMode(true);
		
		BitmapFont.setScale(GameConstants.fontScale);
		// Font scale and color are set statically, so they carry over to later screens.
		BitmapFont.setColor(ColorUtil.packRgb(200, 200, 200));
	}
	
	private void loadImages() {
		try {
			enImage = Image.createImage(ScreenProfile.resourceFolder + "/en.png");
			enHoverImage = Image.createImage(ScreenProfile.resourceFolder + "/en_1.png");
			ruImage = Image.createImage(ScreenProfile.resourceFolder + "/ru.png");
			ruHoverImage = Image.createImage(ScreenProfile.resourceFolder + "/ru_1.png");
		} catch (IOException ex) {}
	}
	
	private void releaseImages() {
		enImage = null;
		enHoverImage = null;
		ruImage = null;
		ruHoverImage = null;
	}
	
	@Override
	public final void showNotify() {
		loadImages();
	}
	
	@Override
	public final void hideNotify() {
		releaseImages();
	}

	@Override
	public final void paint(Graphics g) {
		BoardUtil.fillClipRect(g, ColorUtil.packRgb(0, 0, 0));
		int centerX = ScreenProfile.screenWidth / 2;
		int centerY = ScreenProfile.screenHeight / 2 - BitmapFont.getHeight() * 2;
		
		// Any language value other than 1 or 2 draws nothing but the black fill.
		if (GameState.language == 2) {
			// The ru image sits 40 pixels left of center and the en image starts at the center.
			g.drawImage(ruImage, centerX - 40, centerY, Graphics.TOP | Graphics.LEFT);
			g.drawImage(enHoverImage, centerX, centerY, Graphics.TOP | Graphics.LEFT);
		}
		if (GameState.language == 1) {
			g.drawImage(ruHoverImage, centerX - 40, centerY, Graphics.TOP | Graphics.LEFT);
			g.drawImage(enImage, centerX, centerY, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	private void applyLanguage() {
		Texts.loadTexts(GameState.language);
		repaint();
	}
	
	@Override
	public final void keyPressed(int key) {
		switch (getGameAction(key)) {
			case FIRE:
				new SplashScreen().show();
				break;

			case LEFT: {
				int current = GameState.language;
				current--;
				// The 1-based language is moved to 0-based so the wrap helper works with upper
				// bound 1, then shifted back to 1 or 2.
				current = BoardUtil.wrapAdd(current, -1, 1) + 1;
				
				GameState.language = current;
				applyLanguage();
			} break;

			case RIGHT: {
				int current = GameState.language;
				current--;
				current = BoardUtil.wrapIncrement(current, 1) + 1;
				
				GameState.language = current;
				applyLanguage();
			} break;
		}
	}
	
	public final void show() {
		SexHuntMidlet.getInstance().setScreen(this);
	}

}
