/*
 * Fires a cloud of pellets that drift together along the player's direction. onFire scatters them
 * once around the firing point that Weapon.shoot sets. Each paint then moves every pellet by the
 * direction times the frame that the Weapon thread advances. A pellet that lands on an enemy in
 * play kills that enemy.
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
import Utilities.RandomUtil;
import Utilities.SoundUtil;

import javax.microedition.lcdui.Graphics;

public final class Barrage extends Weapon {
	private int count = 20;
	private int spread; 
	private Point2D[] pellets;

	public Barrage() {
		// Side of the square the pellets are scattered over, as a share of board height.
		this.spread = BoardUtil.percentOfHeight(6.25);
		this.pellets = new Point2D[this.count];
	}

	public final void reset() {
		super.reset();

		this.cost = 5;
		this.imageId = 20;
		this.duration = 60;
		this.frameDelay = 40;
		this.slot = Player2.BARRAGE;
	}

	public final void onFire() {
		SoundUtil.playSound(SoundPaths.currentSound);

		for (int i = 0; i < this.count; i++) {
			this.pellets[i] = new Point2D();
			// The offset is randomInt(spread) minus half the spread, which centres the cloud on
			// the firing point: with a spread of 30, a draw of 5 puts the pellet 10 units to the
			// left.
			this.pellets[i].setX(this.posX + RandomUtil.randomInt(this.spread) - this.spread / 2);
			this.pellets[i].setY(this.posY + RandomUtil.randomInt(this.spread) - this.spread / 2);
		}
	}

	public final void paint(Graphics g) {
		Enemy enemy = null;

		for (int i = 0; i < this.count; i++) {
			int pelletX = (int) (this.pellets[i].getX() + this.dirX * this.frame);
			int pelletY = (int) (this.pellets[i].getY() + this.dirY * this.frame);
			g.setColor(ColorUtil.packRgb(255, 0, 100));
			g.fillArc(pelletX, pelletY, GameConstants.shotWidth, GameConstants.shotHeight, 0, 360);

			// Only enemies whose isInPlay() is true are hit. Pellets have no area check, so the
			// shot runs its full duration.
			if ((enemy = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), pelletX, pelletY)) != null && enemy.isInPlay()) {
				// Move the spent pellet far off the board
				pellets[i].setX(Short.MAX_VALUE);
				pellets[i].setY(Short.MAX_VALUE);
				damage(enemy);
			}
		}
	}

}
