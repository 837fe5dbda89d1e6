package CalveRex;

import Cynolia.SexHuntMidlet;

import Global.GameConstants;
import Global.GameState;
import Global.Texts;
import Auxiliary.BitmapFont;
import Auxiliary.SpriteFrames;
import Utilities.BoardUtil;
import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Result screen drawn over a static GameField. Any key opens nextDisplayable, but only after a
 * one-second input lock that restarts on every show.
 */
public class StatsScreen extends Canvas {

	protected Displayable nextDisplayable;
	protected String title = null;
	protected GameField scene;
	protected int centerX;
	protected int weaponImage;
	protected boolean inputReady = false; //ввод разрешен
	
	//скрыть экран
	@Override
	protected void hideNotify() {
		leave();
	}
	
	//обновить экран
	@Override
	protected void showNotify() {
		//счетчик показов
		final int shown = ++GameState.statsScreenCount;
		//загружаем игровое поле
		enter();
		//блокируем ввод на 1 секунду
		new Thread() {
			// The flag is cleared again here as well as in enter(), so input stays blocked for the
			// whole second after each show: only the thread of the latest show opens it.
			public final void run() {
				inputReady = false;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {}
				if (shown == GameState.statsScreenCount) inputReady = true;
			}
		}.start();
		setFullScreenMode(true);
	}
	
	//статистика
	public final void setWeaponImage(int _weaponImage) {
		weaponImage = _weaponImage;
	}
	
	public StatsScreen() {
		this("untitled");
	}
	
	public StatsScreen(String str) {
		title = str;
		
		//опорные координаты
		initCenter();
	}
	
	public final void setNextDisplayable(Displayable _display) {
		nextDisplayable = _display;
	}
	
	/**
	 * Keys arriving during the lock are dropped, not queued.
	 */
	public void keyPressed(int key) {
		if (inputReady == true)
			goNext();
	}
	
	private void goNext() {
		SexHuntMidlet.getInstance().setScreen(nextDisplayable);
	}
	
	private void initCenter() {
		centerX = ScreenProfile.screenWidth / 2;
	}
	
	/**
	 * This returns GameState.levelKills. paintKills prints it next to sprite 33.
	 */
	public static int getKills() {
		return GameState.levelKills;
	}
	
	public static long getTime() {
		return GameState.levelSeconds;
	}
	
	public static long getScore() {
		return GameState.levelScore;
	}
	
	public final void paintStats(Graphics g) {
		BitmapFont.drawText(g, Texts.weaponUnlockedMsg, centerX, BoardUtil.percentOfHeight(ScreenProfile.unlockedTextY));
		SpriteFrames.paintSprite(g, weaponImage, centerX, BoardUtil.percentOfHeight(ScreenProfile.unlockedImageY));
	}
	
	public final void paintKills(Graphics g) {
		SpriteFrames.paintSprite(g, 33,
				centerX - GameConstants.cellWidth,
				BoardUtil.percentOfHeight(ScreenProfile.killsRowY));
		// title serves as a scratch string and is overwritten on every paint, so the constructor
		// value never reaches the screen.
		title = String.valueOf(getKills());
		BitmapFont.drawText(g, title, 
				centerX + GameConstants.cellWidth, 
				BoardUtil.percentOfHeight(ScreenProfile.killsRowY) + GameConstants.cellHeight / 2);
	}
	
	@Override
	public void paint(Graphics g) {
		BoardUtil.fillClipRectBackground(g);
		// scene exists only between showNotify and hideNotify, so paint relies on showNotify
		// having run first.
		scene.render(g, 0, 0);
		title = Texts.timeLabel + getTime();
		BitmapFont.drawText(g, title, centerX, BoardUtil.percentOfHeight(ScreenProfile.timeTextY));
		title = Texts.scoreLabel + getScore();
		BitmapFont.drawText(g, title, centerX, BoardUtil.percentOfHeight(ScreenProfile.scoreTextY));
		paintKills(g);
		paintStats(g);
	}

	
	/**
	 * BitmapFont scale and alignment are global and other screens change them, so they are set
	 * again on every show.
	 */
	protected final void enter() {
		//загружаем сцену и настраиваем шрифт
		scene = new GameField(false);
		
		BitmapFont.setScale(GameConstants.fontScale);
		BitmapFont.setAlignment(Graphics.HCENTER);
		inputReady = false;
	}
	
	protected final void leave() {
		//освобождаем сцену
		scene = null;
	}

}
