package CalveRex;

import Cynolia.SexHuntMidlet;

import Menu.Actions.AboutAction;
import Menu.Actions.ExitAction;
import Menu.Actions.LevelSelectAction;
import Menu.Actions.MenuAction;
import Menu.Actions.NewGameAction;
import Menu.Actions.OptionsAction;
import Menu.Actions.SettingsAction;
import Menu.Actions.VendorSiteAction;

import Global.GameConstants;
import Global.GameState;
import Global.Texts;
import Auxiliary.BitmapFont;
import Utilities.BoardUtil;
import Utilities.RandomUtil;
import BribeTo.ScreenProfile;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Menu over an animated GameField. Items are built once in the constructor, so gameWon at that
 * moment decides whether the bonus item appears.
 */
public final class MainMenu extends Canvas implements Runnable {

	private Vector itemNames;
	private Vector itemActions;
	private GameField scene;
	private int itemWidth;
	private int itemSize;
	private int itemGap;
	private int contentHeight;
	private int columns;
	private int rows;
	//создание потока
	private boolean running;
	
	private Image normalEdge;
	private Image markedEdge;
	
	private int selectedIndex;
	
	//текущий x - меню
	private int menuX;
	
	//анимация фона
	private boolean enabled;
	
	//управление меню из другого потока
	private boolean busy;
	private boolean executing;
	private boolean ready;

	/**
	 * Items are stacked and centred vertically by contentHeight. Example: screenHeight 320, 7
	 * items of 40 px → contentHeight 280, first item at y 20.
	 */
	private int itemY(int index) {
		return ((ScreenProfile.screenHeight - contentHeight) / 2
				+ (itemSize + itemGap) * index);
	}

	private String itemName(int pos) {
		return (String)itemNames.elementAt(pos);
	}

	private static int scaledItemSize() {
		return BoardUtil.percentOfHeight(ScreenProfile.menuItemHeight);
	}
	
	//границы
	private void drawFrame(Graphics g, int x, int y, int w, int h, boolean active) {
		Image image = null;
		
		if (active == true)
			image = markedEdge;
		else
			image = normalEdge;
		
		int w2 = image.getWidth();
		int h2 = image.getHeight();
		
		//сверху и снизу
		for (int i = 0; i < w / w2; i++) {
			g.drawImage(image, x + i * w2, y, Graphics.TOP | Graphics.LEFT);
			g.drawImage(image, x + i * w2, y + h, Graphics.BOTTOM | Graphics.LEFT);
		}
		
		//остаток справа
		if ((w % w2) != 0) {
			g.drawImage(image, x + w, y, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(image, x + w, y + h, Graphics.BOTTOM | Graphics.RIGHT);
		}
		
		//слева и справа
		for (int i = 0; i < h / w2; i++) {
			g.drawRegion(image, 0, 0, w2, h2, Sprite.TRANS_ROT90, x, y + i * w2, Graphics.TOP | Graphics.LEFT);
			g.drawRegion(image, 0, 0, w2, h2, Sprite.TRANS_ROT270, x + w, y + i * w2, Graphics.TOP | Graphics.RIGHT);
		}
		
		//остаток снизу
		if ((h % w2) != 0) {
			g.drawRegion(image, 0, 0, w2, h2, Sprite.TRANS_ROT90, x, y + h, Graphics.BOTTOM | Graphics.LEFT);
			g.drawRegion(image, 0, 0, w2, h2, Sprite.TRANS_ROT270, x + w, y + h, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	private void drawMenu(Graphics g) {
		for (int i = 0; i < itemNames.size(); i++) {
			// The frame is one pixel larger than the item on every side. The selected item gets
			// markedEdge.
			drawFrame(g, menuX - 1, itemY(i) - 1, itemWidth + 2,
					scaledItemSize() + 2, i == selectedIndex);
			BitmapFont.drawText(g, itemName(i), menuX + itemWidth/2,
					itemY(i) + scaledItemSize() / 2 - BitmapFont.getHeight() / 2);
		}
	}
	
	private void startRunner() {
		if (enabled == true) {
			running = true;
			Thread t = new Thread(this);
			t.setPriority(Thread.MAX_PRIORITY);
			t.start();
		}
	}
	
	private void stopRunner() {
		running = false;
	}
	
	//конструктор
	public MainMenu() {
		init();
	}
	
	//экран
	public final void show() {
		SexHuntMidlet.getInstance().setScreen(this);
	}
	
	//обновление фона
	public final void run() {
		// The scene is repainted and advanced every 100 ms until stopRunner clears running. The
		// null check covers the time after unloadEdges, which waits for an update under way.
		for (; running == true; ) {
			synchronized (this) {
				if (scene != null) {
					repaint();
					scene.update();
				}
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {}
		}
		running = false;
	}
	
	private void loadEdges() {
		scene = null;
		// rows and columns include one extra cell, so the field also covers partial cells at the
		// screen edges.
		scene = new GameField(rows, columns, RandomUtil.randomInt(3) + 2,
				RandomUtil.randomInt(5) + 2,
				0,
				1,
				enabled);
		
		BitmapFont.setScale(GameConstants.fontScale);
		BitmapFont.setAlignment(Graphics.HCENTER);
		try {
			normalEdge = Image.createImage(ScreenProfile.resourceFolder + "/normalEdge.png");
			markedEdge = Image.createImage(ScreenProfile.resourceFolder + "/markedEdge.png");
		} catch (IOException ex) {}
		
		// keyPressed ignores input until ready turns true, one second after each show.
		new Thread() {
			public final void run() {
				//ожидание загрузки
				try {
					Thread.sleep(1000);	
				} catch (InterruptedException ex) {}
				
				ready = true;
			}
		}.start();
	}
	
	private synchronized void unloadEdges() {
		// The items are kept, so the menu draws and navigates again at its next show.
		scene.release();
		scene = null;
		normalEdge = null;
		markedEdge = null;
		
		BitmapFont.clearCache();
	}
	
	private void init() {
		ready = false;
		scene = null;
		itemWidth = BoardUtil.percentOfWidth(ScreenProfile.menuItemWidth);
		itemSize = BoardUtil.percentOfHeight(ScreenProfile.menuItemHeight);
		itemGap = BoardUtil.percentOfHeight(ScreenProfile.menuItemGap);
		contentHeight = 0;
		columns = ScreenProfile.screenWidth / GameConstants.cellWidth + 1;
		rows = ScreenProfile.screenHeight / GameConstants.cellHeight + 1;
		
		buildMenu();
		setFullScreenMode(true);
		
		enabled = true;
		busy = false;
		executing = false;
	}
	
	private void buildMenu() {
		itemActions = new Vector<MenuAction>();
		itemNames = new Vector<String>();
		
		addItem(Texts.menuItems[0], new LevelSelectAction());

		//bonus
		if (GameState.gameWon == true)
			addItem(Texts.menuItems[5], new NewGameAction());

		addItem(Texts.menuItems[1], new OptionsAction());
		addItem(Texts.menuItems[2], new AboutAction());
		addItem(Texts.menuItems[3], new SettingsAction());
		addItem(Texts.menuItems[6], new VendorSiteAction());
		addItem(Texts.menuItems[4], new ExitAction());

		selectedIndex = 0;
		// Each item counts as scaledItemSize + itemGap. scaledItemSize matches itemSize, so
		// this equals the row pitch used by itemY.
		contentHeight = (scaledItemSize() + itemGap) * itemNames.size();
	}
	
	//отобразить
	protected final void showNotify() {
		//загружаем сцену на игровом поле
		loadEdges();
		//запускаем поток
		startRunner();
	}
	
	//скрыть
	protected final void hideNotify() {
		// While an action runs, busy is set and activate has already stopped the thread and
		// unloaded, so teardown is skipped here.
		if (busy == false) {
			//останавливаем поток
			stopRunner();
			//выгружаем сцену для освобождения памяти
			unloadEdges();
		}
	}
	
	//выбрать следующий пункт
	private void selectNext() {
		// Moves to the next item, wrapping after the last one back to 0.
		selectedIndex = BoardUtil.wrapIncrement(selectedIndex, itemNames.size() - 1);
	}

	//выбрать предыдущий пункт
	private void selectPrevious() {
		selectedIndex = BoardUtil.wrapAdd(selectedIndex, -1, itemNames.size() - 1);
	}
	
	//добавить пункт меню
	private void addItem(String itemName, MenuAction action) {
		// The value depends only on screen width and itemWidth, so every call stores the same
		// result.
		menuX = ((ScreenProfile.screenWidth - itemWidth) / 2);
		itemSize = BoardUtil.percentOfHeight(ScreenProfile.menuItemHeight);

		itemNames.addElement(itemName);
		itemActions.addElement(action);
	}
	
	//выбрать действие
	private void activate(int pos) {
		// выбираем действие
		MenuAction action = (MenuAction)itemActions.elementAt(pos);
		// запускаем действие
		if (action.isEnabled() == true) {
			busy = true;
			
			stopRunner();
			unloadEdges();
		}
		action.perform();
	}
	
	public final void keyPressed(int key) {
		if (ready == false)
			return;
		
		if (getGameAction(key) == FIRE) {
			// executing blocks a second activate from starting while one is still inside perform.
			if (executing == false) {
				executing = true;
				activate(selectedIndex);
				executing = false;
			}
		} else if (getGameAction(key) == DOWN) {
			selectNext();
			this.repaint();
		} else if (getGameAction(key) == UP) {
			selectPrevious();
			this.repaint();
		}
	}
	
	public final void paint(Graphics g) {
		scene.render(g, 0, 0);
		drawMenu(g);
	}

}
