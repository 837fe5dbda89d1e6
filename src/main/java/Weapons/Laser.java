/*
 * Fires one shot that travels from the firing point along the player's direction and kills the
 * first visible enemy it touches.
 */
package Weapons;

import Characters.Enemy;
import Characters.Player2;
import Global.GameConstants;
import Global.SoundPaths;
import CalveRex.GameScreen;
import Utilities.BoardUtil;
import Utilities.ColorUtil;
import Utilities.SoundUtil;

import javax.microedition.lcdui.Graphics;

public final class Laser extends Weapon {

	protected final void onFire() {
		SoundUtil.playSound(SoundPaths.currentSound);
	}

	public final void reset() {
		super.reset();

		this.cost = 1;
		// duration keeps the GameConstants.shotFrames default set in the Weapon constructor.
		this.frameDelay = 20;
		this.imageId = 28;
		this.slot = Player2.LASER;
	}

	protected final void paint(Graphics g) {
		Enemy enemy = null;
		// The position is the firing point plus the direction times the frame, so the shot's speed
		// follows the player's velocity at the moment of firing.
		int linePosX = (int) (this.posX + this.dirX * this.frame);
		int linePosY = (int) (this.posY + this.dirY * this.frame);

		// Both the top-left and the bottom-right corner must be inside the area. Once active is
		// false, render stops painting, and Weapon.run keeps it false while the thread counts on
		// to the duration.
		this.active = BoardUtil.isPointInArea(linePosX, linePosY) && BoardUtil.isPointInArea(linePosX + GameConstants.shotWidth, linePosY + GameConstants.shotHeight);

		if (!this.active)
			return;

		g.setColor(ColorUtil.packRgb(255, 0, 100));
		g.fillArc(linePosX, linePosY, GameConstants.shotWidth, GameConstants.shotHeight, 0, 360);

		// Only a visible, not yet killed enemy counts, and the first hit ends the shot.
		if ((enemy = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), linePosX, linePosY)) != null && !enemy.isKilled() && enemy.isVisible()) {
			damage(enemy);
			this.active = false;
		}
	}
}
