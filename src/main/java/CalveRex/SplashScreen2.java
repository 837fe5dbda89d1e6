/*
 * Splash that dissolves a black mask off the intheme image. A buffer of opaque black pixels the
 * size of the image is drawn over it, and a thread clears random pixels to transparent every 80 ms
 * until at most five remain. It then drops the buffer and image and shows LanguageScreen.
 */
package CalveRex;

import Utilities.BoardUtil;
import Utilities.ColorUtil;
import Utilities.RandomUtil;
import BribeTo.ScreenProfile;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen2 extends Canvas implements Runnable {
	
	private Image background = null;
	private int[] pixels;
	private boolean running;
	private int frameDelay = 80;
	
	public SplashScreen2() {
		running = false;
		setFullScreenMode(true);
	}
	
	@Override
	public final void showNotify() {
		prepare();
		startThread();
	}
	
	@Override
	public final void hideNotify() {
		// The thread releases the buffer and image in finish, once it is out of updateNoise.
		running = false;
	}
	
	private void prepare() {
		loadImage();
		fillBlack();
	}
	
	private void release() {
		background = null;
		pixels = null;
		
		//освободить память
		System.gc();
	}
	
	private void fillBlack() {
		//создаем буфер
		pixels = new int[background.getWidth() * background.getHeight()];
		
		//изначально все черное
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = 0xff000000;
	}
	
	private void loadImage() {
		try {
			background = Image.createImage(ScreenProfile.resourceFolder + "/intheme.png");
		} catch (IOException ex) {
			background = null;
		}
	}
	
	private void startThread() {
		running = true;
		new Thread(this).start();
	}

	@Override
	public final void paint(Graphics g) {
		BoardUtil.fillClipRect(g, ColorUtil.packRgb(0, 0, 0));
		g.drawImage(background, (ScreenProfile.screenWidth - background.getWidth()) / 2,
				(ScreenProfile.screenHeight - background.getHeight()) / 2,
				Graphics.TOP | Graphics.LEFT);
		// processAlpha is true, so cleared pixels let the image show through. The buffer uses the
		// image width as its scan length and the same top-left corner as the image.
		g.drawRGB(pixels, 0, background.getWidth(), (ScreenProfile.screenWidth - background.getWidth()) / 2,
				(ScreenProfile.screenHeight - background.getHeight()) / 2,
				background.getWidth(), background.getHeight(), true);
	}
	
	private void updateNoise() {
		int numLeft = 0;
		
		for (int i = 0; i < pixels.length; i++) {
			if (RandomUtil.randomInt(10) == 0)
				pixels[i] = 0x00000000;
			
			// Counts pixels still opaque black; the loop continues only while more than five are
			// left.
			if (pixels[i] != 0)
				numLeft++;
		}
		
		running = (numLeft > 5);
	}
	
	private void finish() {
		running = false;
		
		release();
		
		//вызываем экран выбора языка
		new LanguageScreen().show();
	}

	public final void run() {
		while (running) {
			updateNoise();
			repaint();
			
			try {
				Thread.sleep(frameDelay);
			} catch (InterruptedException ex) {}
		}
		
		finish();
	}

}
