package Characters;

import Auxiliary.SpriteFrames;
import Auxiliary.TerrainConfig;
import Auxiliary.ToggleThread;

import Global.DifficultyTable;
import Global.GameConstants;
import Global.GameState;

import Levels.LevelMap;

import Utilities.BoardUtil;

import Weapons.Barrage;
import Weapons.Laser;
import Weapons.Mine;
import Weapons.Missiles;
import Weapons.Sparks;
import Weapons.Weapon;

import javax.microedition.lcdui.Graphics;

/**
 * The character representing the player controlled craft.
 * 
 */
public final class Player2 implements Positioned {

	/**
	 * Null until reset selects the laser in the constructor.
	 */
	private Weapon weapon;
	
	/** The offset to use when calculating the character's velocity */
	private int aimOffset = 90;
	
	/** The multiplier applied to the ship's velocity when moving */
	private double moveSpeed;
	
	/** The engine effect to draw: idle, moving or firing */
	private int engineMode = ENGINE_MOVING;
	
	/** The animated motion used for the engine effect */
	private ToggleThread effect;
	
	/** The length of the engine effect animation */
	private int effectDuration = 300;
	
	/** The currently displayed frame for the ship's engine effect */
	private int frame = EFFECT_0;
	
	/** A flag indicating whether the player is blocked by the top of the map */
	private boolean blockedUp;
	
	/** A flag indicating whether the player is blocked by the left of the map */
	private boolean blockedLeft;
	
	/** A flag indicating whether the player is blocked by the bottom of the map */
	private boolean blockedDown;
	
	/** A flag indicating whether the player is blocked by the right of the map */
	private boolean blockedRight;
	
	/** The player's x coordinate */
	private double x;

	/** The player's y coordinate */
	private double y;

	/** The player's rotation in degrees */
	private long angle = 270;
	
	/** The player's horizontal velocity */
	private double velocityX;
	
	/** A flag indicating whether the player is visible */
	private boolean visible = true;
	
	/** The player's vertical velocity */
	private double velocityY;
	
	/** The index of the currently selected weapon */
	private int weaponIndex;
	
	/** A flag indicating whether hits are ignored */
	private boolean shielded;
	
	/** The collection of the player's weapons */
	private Weapon[] weapons;
	
	/** The singleton instance for the player */
	private static Player2 instance = null;
	
	/**
	 * Resets the weapons to their default state.
	 */
	private void reset() {
		// Enabling must come first, because selectWeapon only accepts enabled weapons.
		activateWeapon(LASER);
		selectWeapon(LASER);
	}
	
	/**
	 * Creates the weapon objects the player will make use of.
	 */
	private void createWeapons() {
		// Slots follow the index constants LASER..SPARKS (0..4). Note MISSILES is 1 and BARRAGE is
		// 2.
		weapons = new Weapon[5];
		
		weapons[LASER] = new Laser();
		weapons[BARRAGE] = new Barrage();
		weapons[MISSILES] = new Missiles();
		weapons[MINE] = new Mine();
		weapons[SPARKS] = new Sparks();
	}
	
	/**
	 * Stops the player's currently running engine effect.
	 */
	public void stopEffect() {
		// Requires a running effect. After this, ensureEffect must be called before
		// updateEngineFrame runs in moving mode.
		effect.stopThread();
		effect = null;
	}
	
	/**
	 * Creates a new engine effect if one has not already been created.
	 */
	public void ensureEffect() {
		// The constructor does not create the effect, so ensureEffect must run before the first
		// updateEngineFrame in the default moving mode.
		if (effect == null) {
			effect = createEffect();
		}
	}
	
	/**
	 * Activates the specified weapon, allowing it to be used.
	 * 
	 * @param index the index of the weapon to activate
	 */
	public void activateWeapon(int index) {
		// Activate the weapon
		weapons[index].setEnabled(true);
	}
	
	/**
	 * Returns whether the player is shielded from hits.
	 * 
	 * @return whether hits are currently ignored
	 */
	public boolean isShielded() {
		return shielded;
	}
	
	/**
	 * Flags the player as shielded for the specified duration.
	 * 
	 * @param duration the length of time hits should be ignored, in milliseconds
	 */
	public void shield(int duration) {
		// The anonymous Thread can only capture a final local.
		final int ms = duration;
		
		shielded = true;
		
		// Every call starts its own thread. When pulses overlap, the first one to wake clears
		// shielded even if a later pulse has not yet ended.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(ms);
					
					shielded = false;
				} catch (InterruptedException e) { }
			}
		}.start();
	}
	
	/**
	 * Switches to the image with the engine effect for the ship's current mode.
	 */
	public void updateEngineFrame() {
		// Modes not listed keep the previous frame.
		switch (engineMode) {
			case ENGINE_IDLE:
				frame = EFFECT_0;
				break;
				
			case ENGINE_MOVING:
				// The toggle thread starts on first use, and its current frame is then read on
				// every update.
				if (!effect.isRunning()) {
					effect.startThread();
				}
				
				frame = effect.getCurrent();
				break;
				
			case ENGINE_FIRING:
				frame = EFFECT_FIRING;
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Selects the next weapon.
	 */
	public void nextWeapon() {
		// Nothing changes unless Weapon.isIdle(). The loop wraps from 4 to 0 and only ends on an
		// enabled weapon, so at least one must stay enabled, as reset ensures for the laser.
		if (Weapon.isIdle()) {
			do {
				if (weaponIndex + 1 >= 5) {
					weaponIndex = 0;
				} else {
					weaponIndex++;
				}
			} while (!selectWeapon(weaponIndex));
		}
	}
	
	/**
	 * Returns the instance object of the player ship character. Null if the instance has not been created.
	 * 
	 * @return the instance object of the player
	 */
	public static Player2 getInstance() {
		return instance;
	}
	
	/**
	 * Selects the weapon at the specified index.
	 * 
	 * @param index the index of the weapon to select
	 * 
	 * @return whether the weapon was selected
	 */
	public boolean selectWeapon(int index) {
		boolean selected = false;
		
		// A disabled weapon leaves the current selection unchanged.
		if (weapons[index].isEnabled()) {
			weapon = weapons[index];
			
			selected = true;
		}
		
		return selected;
	}
	
	/**
	 * Fires the currently selected weapon.
	 */
	public void shootWeapon() {
		weapon.shoot();
	}
	
	/**
	 * Returns the weapon currently selected.
	 * 
	 * @return the currently active weapon
	 */
	public Weapon getCurrentWeapon() {
		return weapon;
	}
	
	/**
	 * Sets the player's X coordinate.
	 * 
	 * @param x the X coordinate
	 */
	public void setX(double x) {
		this.x = x;
	}
	
	/**
	 * Draws the player to the screen using the graphics object provided.
	 * 
	 * @param g the graphics object to draw with
	 */
	public void draw(Graphics g) {
		// Draw the player
		if (visible) {
			SpriteFrames.paintFrame(g,
										 (int) (GameState.mapOffsetX + x),
									     (int) (GameState.mapOffsetY + y),
								    	 frame,
								    	 (int) angle);
		}
	}

	/**
	 * Calculates the current velocity of the player.
	 */
	public void updateVelocity() {
		// aimOffset turns the heading into a velocity direction of magnitude 3. The starting angle
		// 270 + 90 = 360 degrees gives velocity (3, 0).
		double angle = Math.toRadians(this.angle + aimOffset);
		
		velocityX = Math.cos(angle) * 3;
		velocityY = Math.sin(angle) * 3;
	}
	
	/**
	 * Sets whether the player is visible or not.
	 * 
	 * @param visible whether the player should be drawn or not
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Returns whether the player is colliding with the right side of the map.
	 * 
	 * @return whether the player is hitting the right side of the map
	 */
	public boolean isBlockedRight() {
		return blockedRight;
	}
	
	/**
	 * Sets the mode of the engine effect.
	 * 
	 * @param mode the mode to use
	 */
	public void setEngineMode(int mode) {
		engineMode = mode;
	}
	
	/**
	 * Moves the player's ship along its facing, forwards or backwards.
	 * 
	 * @param forward whether to move forwards
	 */
	private void move(boolean forward) {
		updateVelocity();
		
		// These locals shadow the fields. Backward negates the direction, and both are scaled by
		// moveSpeed.
		double velocityX = (forward ? Player2.this.velocityX : -Player2.this.velocityX) * moveSpeed;
		double velocityY = (forward ? Player2.this.velocityY : -Player2.this.velocityY) * moveSpeed;

		blockedLeft = false;
		blockedRight = false;
		blockedUp = false;
		blockedDown = false;

		// Check if the player ship is about to go outside the map bounds
		blockedLeft  = x + velocityX < 0;
		// Right and bottom limits subtract one cell so the whole ship cell stays inside the map.
		// Each axis is checked on its own, so the ship slides along an edge instead of stopping.
		blockedRight = x + velocityX > GameState.mapPixelWidth - GameConstants.cellWidth;
		blockedUp    = y + velocityY < 0;
		blockedDown  = y + velocityY > GameState.mapPixelHeight - GameConstants.cellHeight;

		// Only move the player's ship in the direction if the player's ship isn't about to go outside the map
		if (!blockedLeft && !blockedRight) {
			x += velocityX;
		}

		if (!blockedUp && !blockedDown) {
			y += velocityY;
		}

		setPosition(x, y);
	}
	
	public void moveForward() {
		move(true);
	}
	
	public void moveBackward() {
		move(false);
	}
	
	/**
	 * Returns the horizontal velocity of the player.
	 * 
	 * @return the player's horizontal velocity
	 */
	public double getVelocityX() {
		return velocityX;
	}
	
	/**
	 * Returns the vertical velocity of the player.
	 * 
	 * @return the player's vertical velocity
	 */
	public double getVelocityY() {
		return velocityY;
	}
	
	/**
	 * Rotates the player by the given number of degrees, wrapping the angle
	 * around 360 degrees.
	 *
	 * @param degrees - number of degrees to rotate ship.
	 */
	public void rotate(int degrees) {
		// Wraps once: 350 + 20 gives 10, and 10 - 20 gives 350. Results of exactly 0 or 360 are
		// kept as is.
		if (angle + degrees < 0) {
			angle += degrees;
			angle += 360;
		} else if (angle + degrees > 360) {
			angle += degrees;
			angle -= 360;
		} else {
			angle += degrees;
		}
	}
	
	/**
	 * Places a randomly chosen tile on the map at the given coordinates and
	 * increments the count stored in GameState.recharges.
	 * 
	 * @param gameMap - level map the tile will be placed on
	 * @param x - tile's x coordinate
	 * @param y - tile's y coordinate
	 */
	public static void spawnBonus(LevelMap gameMap, int x, int y) {		
		// setTile takes the row (y) first, then the column (x).
		gameMap.setTile(y, x, TerrainConfig.randomAltId());
		
		GameState.recharges++;
	}
	
	/**
	 * Sets the player's y coordinate.
	 * 
	 * @param y the y coordinate
	 */
	public void setY(double y) {
		this.y = y;
	}
	
	/**
	 * Returns the player's x coordinate.
	 * 
	 * @return the player's x coordinate
	 */
	public double getX() {
		return x;
	}
	
	/**
	 * Returns the player's y coordinate.
	 * 
	 * @return the player's y coordinate
	 */
	public double getY() {
		return y;
	}
	
	/**
	 * Returns the player's x coordinate offset by half of the cell's width.
	 * 
	 * @return the center of the player's position on the x axis
	 */
	public double getCenterX() {
		return x + GameConstants.cellWidth / 2;
	}
	
	/**
	 * Returns the player's y coordinate offset by half of the cell's height.
	 * 
	 * @return the center of the player's position on the y axis
	 */
	public double getCenterY() {
		return y + GameConstants.cellHeight / 2;
	}
	
	/**
	 * Sets the player's X and Y coordinate simultaneously.
	 * 
	 * @param x the X coordinate
	 * @param y the y coordinate
	 */
	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Creates the object representing the player and registers it as the instance.
	 */
	public Player2() {
		// These GameState values are overwritten each time a player is constructed.
		GameState.lives = DifficultyTable.getStartLives();
		GameState.energy = DifficultyTable.getStartEnergy();
		GameState.recharges = 5;

		// Registered before weapons exist, so getInstance returns this object even while
		// construction is still running.
		instance = this;
		
		frame = EFFECT_0;
			
		// Weapons must exist before reset enables and selects one.
		initialize();
		
		reset();
		
		moveSpeed = BoardUtil.percentOfHeight(0.875);
	}

	/**
	 * Built lazily by ensureEffect. It alternates EFFECT_2 and EFFECT_3, starting at EFFECT_2,
	 * switching every effectDuration (300) ms.
	 */
	private ToggleThread createEffect() {
		ToggleThread created = null;
		
		int[] frames = { EFFECT_2, EFFECT_3 };

		created = new ToggleThread(2, frames);

		created.setCurrent(EFFECT_2);
		created.setDelay(effectDuration);
		
		return created;
	}
	
	private final void initialize() {
		createWeapons();
	}
	
	/**
	 * LASER..SPARKS index the weapons array, while ENGINE_* are engineMode values. The two
	 * numberings are separate.
	 */
	public static final int EFFECT_FIRING = 37;
	public static final int ENGINE_IDLE = 1;
	public static final int ENGINE_MOVING = 2;
	public static final int ENGINE_FIRING = 3;
	public static final int EFFECT_2 = 26;
	public static final int EFFECT_3 = 27;
	public static final int EFFECT_0 = 2;
	public static final int LASER = 0;
	public static final int BARRAGE = 2;
	public static final int MISSILES = 1;
	public static final int MINE = 3;
	public static final int SPARKS = 4;
}
