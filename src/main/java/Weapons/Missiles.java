/*
 * Fires four missiles in a row along the player's direction, each moving one direction step per
 * frame of the Weapon thread. Each paint draws the missiles that are inside the board area. It
 * kills a visible, not yet killed enemy under a missile and parks that missile off the board. The
 * shot stays active for the whole default duration.
 */
package Weapons;

import Auxiliary.Point2D;
import Characters.Enemy;
import Characters.Player2;
import Global.GameConstants;
import Global.SoundPaths;
import CalveRex.GameScreen;
import Utilities.BoardUtil;
import Utilities.ColorUtil;
import Utilities.SoundUtil;

import javax.microedition.lcdui.Graphics;

public final class Missiles extends Weapon {

	private int count;
	private Point2D[] missiles;

	public Missiles() {
		this.count = 4;
		this.missiles = new Point2D[this.count];
	}

	public final void reset() {
		super.reset();

		this.cost = 4;
		this.imageId = 30;
		this.slot = Player2.MISSILES;
	}

	protected final void onFire() {
		SoundUtil.playSound(SoundPaths.currentSound);

		// reset leaves the delay unchanged, so it is set here on every fire.
		this.frameDelay = 30;

		for (int i = 0; i < this.count; i++) {
			this.missiles[i] = new Point2D();
			// Missile i starts i * 4 direction steps ahead: with a dirX of 1.5, missile 2 starts
			// 12 units ahead of posX.
			this.missiles[i].setX((int) (this.posX + this.dirX * i * 4));
			this.missiles[i].setY((int) (this.posY + this.dirY * i * 4));
		}
	}

	protected final void paint(Graphics g) {
		Enemy enemy = null;

		for (int i = 0; i < this.count; i++) {
			int missileX = (int) (this.missiles[i].getX() + this.dirX * this.frame);
			int missileY = (int) (this.missiles[i].getY() + this.dirY * this.frame);

			// A missile outside the area is skipped; the later ones fly on.
			if (!BoardUtil.isPointInArea(missileX, missileY)) {
				continue;
			}

			g.setColor(ColorUtil.packRgb(255, 0, 100));
			g.fillArc(missileX, missileY, GameConstants.shotWidth, GameConstants.shotHeight, 0, 360);

			// Only a visible enemy that is not yet killed is hit.
			if ((enemy = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), missileX, missileY)) != null && enemy.isVisible() && !enemy.isKilled()) {
				damage(enemy);
				// Move the spent missile far off the board
				this.missiles[i].setX(Short.MAX_VALUE);
				this.missiles[i].setY(Short.MAX_VALUE);
			}
		}
	}

}
