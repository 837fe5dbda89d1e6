/*
 * Base canvas for background-backed screens. Showing it switches to full screen and, when loaded
 * is set, builds a GameField, and hiding it releases that field. paint fills the background,
 * renders the scene if loaded and draws sprite 31 placed one cell in from the bottom-right corner.
 */
package CalveRex;

import Cynolia.SexHuntMidlet;

import Auxiliary.SpriteFrames;
import Utilities.BoardUtil;
import Global.GameConstants;
import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class BackgroundScreen extends Canvas {
	
	/**
	 * Gates scene creation, release and rendering, so a subclass must set it before the screen is
	 * shown or the scene stays null.
	 */
	protected boolean loaded = false;
	boolean animated = false;
	GameField scene;
	
	public BackgroundScreen() {
		animated = false;
	}
	
	public BackgroundScreen(boolean _animated) {
		animated = _animated;
	}
	
	@Override
	public void keyPressed(int key) {
		//софт-клавиша
		if (key == -7)
			new MainMenu().show();
	}
	
	protected final void enter() {
		if (loaded == true)
			scene = new GameField(animated);
	}
	
	protected final void leave() {
		if (loaded == true) {
			scene.release();
			scene = null;
		}
	}
	
	@Override
	public void showNotify() {
		setFullScreenMode(true);
		enter();
	}

	@Override
	public void hideNotify() {
		leave();
	}

	@Override
	public void paint(Graphics g) {
		BoardUtil.fillClipRectBackground(g);
		
		if (loaded == true) {
			scene.render(g, 0, 0);
		}
		SpriteFrames.paintSprite(g, 31, ScreenProfile.screenWidth - GameConstants.cellWidth, 
				ScreenProfile.screenHeight - GameConstants.cellHeight);
	}
	
	public final void show() {
		SexHuntMidlet.getInstance().setScreen(this);
	}

}
