package Weapons;

import Characters.Enemy;
import Characters.Player2;
import Global.GameConstants;
import Global.GameState;

import javax.microedition.lcdui.Graphics;

public abstract class Weapon implements Runnable {

	/**
	 * Shared by every weapon, so while any weapon's thread runs, no weapon can fire.
	 */
	protected static volatile boolean running = false;
	protected boolean active;

	private boolean enabled;

	protected int slot;

	protected int cost;

	protected int imageId = -1;

	protected int frame;
	protected int duration;
	protected int posX;
	protected int posY;
	protected double dirX;
	protected double dirY;
	protected int frameDelay;

	public final int getCost() {
		return cost;
	}

	public Weapon() {
		this.duration = GameConstants.shotFrames;
		this.frameDelay = GameConstants.shotFrameDelay;

		// reset() must run before setEnabled, because subclasses set slot there. reset also clears
		// enabled, which the next line restores from GameState.
		this.reset();

		this.setEnabled(GameState.weaponUnlocked[slot]);
	}

	protected abstract void paint(Graphics g);

	protected abstract void onFire();

	public final void render(Graphics g) {
		if (this.active)
			this.paint(g);
	}

	public final void shoot() {
		Player2 player = Player2.getInstance();

		// Firing needs at least the cost in GameState.energy, and the cost is taken only when the
		// shot goes ahead.
		if (!running && GameState.energy >= this.getCost()) {
			player.updateVelocity();

			this.posX = (int) (player.getCenterX() + GameState.mapOffsetX);
			this.posY = (int) (player.getCenterY() + GameState.mapOffsetY);
			this.dirX = player.getVelocityX();
			this.dirY = player.getVelocityY();
			// onFire runs before the thread starts, so per-shot set-up is in place for the first
			// frame.
			this.onFire();
			new Thread(this).start();

			GameState.energy -= this.getCost();
			// Set here as well as in run, so that a second shot is refused before the thread runs.
			running = true;
		}
	}

	public static boolean isIdle() {
		if (!running) {
			return true;
		}
		return false;
	}

	public void run() {
		running = true;
		this.active = true;

		// Advance the animation one frame per delay until the duration has elapsed
		this.frame = 0;
		// A shot lasts about duration × frameDelay ms, e.g. 60 × 40 = 2400 ms for Barrage. Once
		// paint clears active, the &= keeps it false.
		while (running) {
			this.frame++;
			running = this.frame < this.duration;
			this.active &= running;

			try {
				Thread.sleep(this.frameDelay);
			} catch (InterruptedException e) {
			}
		}

		running = false;
	}

	public final boolean isActive() {
		return this.active;
	}

	public void reset() {
		this.enabled = false;
		this.active = false;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		GameState.weaponUnlocked[slot] = enabled;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	public static void damage(Enemy entity) {
		if (entity != null)
			entity.kill();
	}

	public final int getImageId() {
		return imageId;
	}

}
