/*
 * Sprays a short burst of yellow sparks along the player's direction and kills any enemy in play
 * that a spark lands on.
 */
package Weapons;

import Characters.Enemy;
import Characters.Player2;
import CalveRex.GameScreen;
import Utilities.BoardUtil;
import Utilities.ColorUtil;
import Utilities.RandomUtil;

import javax.microedition.lcdui.Graphics;

public final class Sparks extends Weapon {
	private int range;
	private int sparkSize;

	public Sparks() {
		this.range = BoardUtil.percentOfHeight(10.0);
		this.sparkSize = BoardUtil.percentOfHeight(5.0);
	}

	public final void reset() {
		super.reset();

		this.cost = 5;
		this.imageId = 29;
		this.duration = 10;
		this.frameDelay = 30;
		this.slot = Player2.SPARKS;
	}

	/**
	 * Plays no sound and sets nothing up, because paint places every spark afresh.
	 */
	public final void onFire() {
	}

	public final void paint(Graphics g) {
		Enemy enemy = null;

		for (int i = 0; i < 30; i++) {
			// Each of the 30 sparks in a paint lands at a random distance, up to range, along the
			// direction. The same enemy can therefore be hit on many paints during the 10-frame
			// duration.
			int sparkRange = RandomUtil.randomInt(this.range);
			int sparkX = (int) (this.posX + this.dirX * sparkRange);
			int sparkY = (int) (this.posY + this.dirY * sparkRange);
			g.setColor(ColorUtil.packRgb(200 + RandomUtil.randomInt(20), 200 + RandomUtil.randomInt(20), 0));
			g.fillArc(sparkX, sparkY, RandomUtil.randomInt(3) + this.sparkSize, RandomUtil.randomInt(3) + this.sparkSize, 0, 360);

			if ((enemy = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), sparkX, sparkY)) != null && enemy.isInPlay()) {
				damage(enemy);
			}
		}
	}

}
