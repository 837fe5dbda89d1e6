/*
 * Intro screen that renders a still GameField with scrolling intro lines and then hands the
 * display to nextScreen. Each show builds the timer, scene and text, and when delay is positive it
 * schedules an UpdateTask for this canvas. Any key calls returnToNext at once. Hiding halts the
 * text, cancels the timer and clears that state.
 */
package CalveRex;

import Auxiliary.BitmapFont;
import Auxiliary.ScrollingText;
import Auxiliary.UpdateTask;
import Global.GameConstants;
import Global.Texts;
import Utilities.BoardUtil;
import BribeTo.ScreenProfile;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class LoadingScreen2 extends Canvas {
	
	Timer timer;
	Display display;
	Displayable nextScreen;
	ScrollingText introText;
	GameField scene;
	int delay;
	
	public LoadingScreen2(Display _display, Displayable _nextScreen, int _delay) {
		setFullScreenMode(true);
		display = _display;
		nextScreen = _nextScreen;
		delay = _delay;
	}
	
	private void setupIntroText() {
		introText = new ScrollingText(Texts.introLines, false);
		introText.setLeft(ScreenProfile.screenWidth / 2);
		// This runs after the LEFT alignment set in startLoading, so the intro lines end up
		// centered on the setLeft position at half the screen width.
		BitmapFont.setAlignment(Graphics.HCENTER);
		introText.setSpeed(2);
		introText.setSleepMs(100);
		introText.setTarget(50);
		introText.setOffset(ScreenProfile.screenHeight + 10);
		
		//устанавливаем экран, на котором отображается строка прогресса
		introText.setCanvas(this);
	}
	
	private void startLoading() {
		timer = new Timer();
		
		//настройка шрифта
		BitmapFont.setAlignment(Graphics.LEFT);
		BitmapFont.setScale(GameConstants.fontScale);
		scene = new GameField(false);
		
		setupIntroText();
	}
	
	private void clearState() {
		timer = null;
		introText = null;
		scene = null;
	}
	
	@Override
	public final void keyPressed(int key) {
		returnToNext();
	}
	
	@Override
	public final void hideNotify() {
		// A pending UpdateTask is cancelled; showNotify schedules a new one. The display and the
		// next screen are kept for a later show.
		introText.halt();
		timer.cancel();
		clearState();
	}
	
	public final void returnToNext() {
		// timer exists only between showNotify and hideNotify, so this must be called while the
		// screen is shown.
		timer.cancel();
		display.setCurrent(nextScreen);
	}

	@Override
	public final void paint(Graphics g) {
		BoardUtil.fillClipRectBackground(g);
		scene.render(g, 0, 0);
		introText.paint(g);
	}
	
	@Override
	public final void showNotify() {
		startLoading();
		//задержка
		if (delay > 0)
			timer.schedule(new UpdateTask(this), delay);
		introText.start();
	}

}
