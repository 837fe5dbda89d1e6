package Characters;

import Auxiliary.FadeThread;
import Auxiliary.ProgressThread;
import Auxiliary.SpriteFrames;
import Auxiliary.ToggleThread;

import Global.GameConstants;
import Global.GameState;
import Global.RotatedImages;

import Utilities.AngleUtil;
import Utilities.BoardUtil;
import Utilities.MathUtil;
import Utilities.RandomUtil;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The character that moves around the map attacking the player.
 * 
 */
public final class Enemy implements Positioned {

	/** The x position of the enemy sprite */
	private double posX;
	
	/** The y position of the enemy sprite */
	private double posY;
	
	private double speed;
	
	//Counts frames between movement steps
	private int frameCounter = 0;
	
	//The direction to move in
	private int heading;

	//The thread started when the enemy is killed
	private FadeThread fadeThread = null;
	
	//The animation mode
	private int mode = MODE_FLASHING;
	
	//The image drawn for the enemy, if set
	private Image image = null;

	//The current frame of the animation
	private int frame = ENEMY_SPRITE_START;
	
	/** Toggles the flashing animation frame */
	private ToggleThread animation;
	
	/** A flag for when the enemy has been revealed. */
	private boolean revealed = false;

	/** A flag for when the enemy has been killed. */
	private boolean killed;

	/** Indicates whether the enemy is visible to the player or not. */
	private boolean visible;

	/** The lifetime for the enemy effect progress thread */
	private int lifetime = 400;
	
	/**
	 * Added to the direction angle before picking the rotated sprite.
	 */
	private int angleOffset = ANGLE_OFFSET;
	
	public static Enemy attacker = null;
	
	private ProgressThread effectThread = null;
	
	//Memory buffer for storing image bitmap pixels
	private int[] pixels;

	//The rotation used to pick the rotated sprite
	private int spriteIndex = INDEX_START;
	
	/**
	 * Sets the animation mode of the enemy.
	 * 
	 * @param mode the mode to use
	 */
	public final void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * Allows for updating the enemy's animation. A mode must first be set to determine our animation.
	 */
	public final void updateAnimation() {
		updateFrameIndex();
	}
	
	/**
	 * Picks a new random heading for the enemy.
	 */
	private void resetAngle() {
		heading = RandomUtil.randomInt(360);
	}
	
	/**
	 * Sets the coordinates to draw the enemy with.
	 * 
	 * @param x the horizontal position of the enemy
	 * @param y the vertical position of the enemy
	 */
	public final void setPosition(double x, double y) {
		posX = x;
		posY = y;
	}
	
	/**
	 * Returns whether the enemy is spent or not. A spent enemy has been
	 * killed and is no longer in play.
	 * 
	 * @return whether the enemy is spent or not
	 */
	public final boolean isSpent() {
		if (!isKilled() || isInPlay()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Creates the enemy rendering image.
	 */
	private void createImage() {
		// pixels must be non-null and hold at least cellWidth * 2 * cellHeight ints, two cells
		// wide. Otherwise createRGBImage throws.
		image = Image.createRGBImage(pixels, GameConstants.cellWidth * 2, GameConstants.cellHeight, true);
	}
	
	/**
	 * Resets the killed and visible state of the enemy.
	 * 
	 * @param reset whether to load the initial rotated image first
	 */
	private void loadImage(boolean reset) {
		// With reset false, image stays null and draw falls back to the rotated animation frames.
		if (reset) {
			image = RotatedImages.getRotatedImage(ENEMY_SPRITE_START, spriteIndex);
		}
		
		killed = false;
		
		setVisible(false);
	}
	
	/**
	 * Creates a new enemy.
	 */
	public Enemy() {		
		speed = BoardUtil.percentOfHeight(GameConstants.enemySpeed);
		
		image = null;

		int[] frames = { FRAME_FLASH_0, FRAME_FLASH_1 };
		
		pixels = null;
		
		// frame is already ENEMY_SPRITE_START here, because field initializers run before the
		// constructor body.
		animation = new ToggleThread(frame, frames);
		animation.setDelay(DEFAULT_FLASH_DELAY);
		
		loadImage(false);
		
		resetAngle();
	}
	
	/**
	 * Sets how long each frame of the enemy object should be displayed.
	 * 
	 * @param duration the duration to display each frame for
	 */
	public final void setDuration(int duration) {
		animation.setDelay(duration);
	}
	
	/**
	 * Sets whether the enemy is visible or not.
	 * 
	 * @param visible whether the enemy is visible
	 */
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Returns whether the enemy is visible or not.
	 * 
	 * @return whether the enemy is visible or not
	 */
	public final boolean isVisible() {
		return visible;
	}
	
	/**
	 * Draws the enemy to the screen using the graphics object provided.
	 * 
	 * @param g the graphics object to draw with
	 */
	public final void draw(Graphics g) {
		if (visible) {
			if (image != null) {
				// Once an image is set, the animation frame and spriteIndex no longer affect
				// drawing.
				g.drawImage(image,
							(int) (posX + GameState.mapOffsetX),
							(int) (posY + GameState.mapOffsetY),
							Graphics.TOP | Graphics.LEFT);	
			} else {
				g.drawImage(RotatedImages.getRotatedImage(frame, spriteIndex),
							(int) (posX + GameState.mapOffsetX),
							(int) (posY + GameState.mapOffsetY),
							Graphics.TOP | Graphics.LEFT);	
			}
		}
	}
	
	/**
	 * Returns the position described for the X axis.
	 * 
	 * @return the position that is stored on the X axis
	 */
	public final double getX() {
		return posX;
	}
	
	/**
	 * Gets the enemy bitmap pixels.
	 * 
	 * @return the enemy bitmap pixels
	 */
	public final int[] getPixels() {
		return pixels;
	}
	
	/**
	 * Sets the enemy bitmap pixels.
	 * 
	 * @param pixels the enemy bitmap pixels to set
	 */
	public final void setPixels(int[] pixels) {
		this.pixels = pixels;
		
		createImage();
	}
	
	/**
	 * Kills the enemy if it has not been killed yet.
	 */
	public final void kill() {
		// Guarded so the counters and threads are set up only once. Only loadImage clears
		// killed.
		if (!killed) {
			animation.stopThread();
			
			GameState.levelKills++;
			
			// The progress thread is created once per enemy and is not recreated on a later
			// kill.
			if (effectThread == null) {
				effectThread = new ProgressThread(lifetime);
				
				effectThread.start();
			}
			
			GameState.killCount += 10;
			
			pixels = SpriteFrames.readFrames(FRAME_KILLED, 2);
			createImage();
			
			// Shifting left by half a cell keeps the new two-cell-wide image centered where a
			// one-cell-wide sprite at the old position was centered.
			setPosition(getX() - GameConstants.cellWidth / 2, getY());
			
			fadeThread = new FadeThread(this);
			fadeThread.start();
			
			GameState.levelScore += 10;
			
			killed = true;
		}
	}

	/**
	 * Releases the references held by the enemy.
	 */
	public final void release() {
		// After this, stop would fail on the null animation, so call stop first.
		image = null;
		animation = null;
		attacker = null;
		effectThread = null;
		fadeThread = null;
		pixels = null;
	}

	/**
	 * Stops the animation and the enemy's threads.
	 */
	public final void stop() {
		animation.stopThread();

		// finishSoon is only requested while the progress thread is still below its target.
		if (effectThread != null && effectThread.isBelowTarget()) {
			effectThread.finishSoon();
		}
		
		if (fadeThread != null) {
			fadeThread.halt();
		}
	}
	
	/**
	 * Returns the position described for the Y axis.
	 * 
	 * @return the position that is stored on the Y axis
	 */
	public final double getY() {
		return posY;
	}
	
	/**
	 * Flags the enemy as revealed.
	 */
	public final void reveal() {
		revealed = true;
	}
	
	/**
	 * Returns whether the enemy has been killed.
	 * 
	 * @return whether the enemy has been killed
	 */
	public final boolean isKilled() {
		return killed;
	}
	
	/**
	 * Returns whether the enemy has been revealed.
	 * 
	 * @return whether the enemy has been revealed
	 */
	public final boolean isRevealed() {
		return revealed;
	}
	
	/**
	 * Returns whether the enemy is hunting or its effect thread is still below its target.
	 * 
	 * @return whether the enemy is in play
	 */
	public final boolean isInPlay() {
		// A killed enemy still counts as in play while its progress thread is below target, so
		// isSpent is false during that time.
		return isHunting() | (effectThread != null && effectThread.isBelowTarget());
	}
	
	/**
	 * Returns whether the enemy is revealed without having been killed.
	 * 
	 * @return whether the enemy is hunting
	 */
	public final boolean isHunting() {
		// True only when the enemy was revealed before being killed.
		if (!killed && revealed) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Updates the index of the frame the enemy is currently displaying.
	 */
	private void updateFrameIndex() {
		// Modes other than these two leave the frame unchanged.
		switch (mode) {
			case MODE_STATIC:
				frame = ENEMY_SPRITE_START;
				break;
				
			case MODE_FLASHING:
				if (!animation.isRunning()) {
					animation.startThread();
				}
				
				frame = animation.getCurrent();
				break;
		}
	}

	/**
	 * Moves the enemy towards the center of the player's ship and turns its
	 * sprite to face it.
	 *
	 * @param player the Player2 object whose position is aimed at
	 */
	public final void homeToward(Player2 player) {
		// Movement happens only while hunting. With FRAME_SKIP = 1, frameCounter is reset on every
		// call, so the enemy steps every call. A skip of 3 would step every third call.
		if (isHunting()) {
			frameCounter++;

			if (frameCounter % FRAME_SKIP == 0) {
				//Reset the frame counter after reaching the frame skip
				frameCounter = 0;
			}
			
			if (revealed && frameCounter == 0) {
				double playerX = player.getX() + GameConstants.cellWidth / 2;
				double playerY = player.getY() + GameConstants.cellHeight / 2;
				
				double enemyX = getX() + GameConstants.cellWidth / 2;
				double enemyY = getY() + GameConstants.cellHeight / 2;
				
				double distance = Math.sqrt(MathUtil.square(playerX - enemyX) + MathUtil.square(playerY - enemyY));
				
				// On the player's centre there is no direction to move in
				if (distance == 0) return;
				
				//Normalize the direction towards the player
				double normalizedX = (playerX - enemyX) / distance;
				// Unit vector toward the player. A difference of (30, 40) has distance 50 and
				// gives (0.6, 0.8), and each step moves speed pixels along it.
				double normalizedY = (playerY - enemyY) / distance;

				//Turn the sprite to face the direction of motion
				spriteIndex = AngleUtil.normalizeDegrees(AngleUtil.angleOf(normalizedX, normalizedY) + angleOffset);
				
				setPosition(getX() + (normalizedX * speed), getY() + (normalizedY * speed));
			}
		}
	}
	
	/**
	 * Moves the enemy along its heading.
	 */
	public final void moveAlongHeading() {
		// The step is taken only if the whole cell stays inside the bounds. Horizontally those are
		// mapOffsetX to mapEndX, vertically 0 to mapPixelHeight. Otherwise the enemy does not move
		// this call and picks a new heading.
		double deltaX = (speed * Math.cos(heading));
		double deltaY = (speed * Math.sin(heading));
		
		//Make sure we are still within bounds, else we reset the heading so the enemy can continue on a different trajectory
		if ((deltaX + getX() + GameConstants.cellWidth < GameState.mapEndX)
			   && (deltaX + getX() > GameState.mapOffsetX)
			   && (deltaY + getY() + GameConstants.cellHeight < GameState.mapPixelHeight)
			   && (deltaY + getY() > 0)) {
			moveBy(deltaX, deltaY);
		} else {
			resetAngle();
		}
	}
	
	/**
	 * Increases the enemy's X and Y coordinate by the specified amounts, if the enemy is hunting.
	 * 
	 * @param deltaX the amount to move along the X axis
	 * @param deltaY the amount to move along the Y axis
	 */
	private void moveBy(double deltaX, double deltaY) {
		// Uses the same hunting check and frame skip as homeToward.
		if (isHunting()) {
			frameCounter++;
	
			if (frameCounter % FRAME_SKIP == 0) {
				frameCounter = 0;
			}
			
			if (revealed && frameCounter == 0) {
				setPosition(getX() + deltaX, getY() + deltaY);
			}
		}
	}
	
	/** How long (in ms) to wait before switching frames */
	public final static int DEFAULT_FLASH_DELAY = 300;
	
	/** The number of frames between movement steps */
	public final static int FRAME_SKIP = 1;
	
	private final static int FRAME_FLASH_0 = 41;
	private final static int FRAME_FLASH_1 = 42;
	
	/** The enemy shows a single fixed frame */
	public final static int MODE_STATIC = 1;
	
	/** The enemy toggles between the two animation frames */
	public final static int MODE_FLASHING = 2;
	
	/** The initial rotation of the sprite */
	public final static int INDEX_START = 0;
	public final static int ANGLE_OFFSET = 90;
	public final static int FRAME_KILLED = 94;
	public final static int ENEMY_SPRITE_START = 1;
}
