/*
 * Fires a mine that moves along the player's direction at twice the per-frame step and shakes
 * slightly on each paint. It kills any visible enemy found just beside it.
 */
package Weapons;

import Auxiliary.SpriteFrames;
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

public final class Mine extends Weapon {

	public final void reset() {
		super.reset();

		this.cost = 10;
		this.frameDelay = 80;
		this.imageId = 29;
		this.slot = Player2.MINE;
	}

	public final void onFire() {
		SoundUtil.playSound(SoundPaths.currentSound);
	}

	public final void paint(Graphics g) {
		Enemy entity = null;
		// The factor 2 doubles the speed, and subtracting 2 centres the random shake around the
		// path.
		int x = (int) (this.posX + this.dirX * 2 * this.frame + RandomUtil.randomInt(4) - 2);
		int y = (int) (this.posY + this.dirY * 2 * this.frame + RandomUtil.randomInt(4) - 2);

		g.setColor(ColorUtil.packRgb(255, 0, 100));
		// Subtracting half a cell centres sprite 18 on the mine's point.
		SpriteFrames.paintSprite(g, 18, x - GameConstants.cellWidth / 2, y - GameConstants.cellHeight / 2);

		// Probes 10 units to the left, right, above and below, and the first hit in that order is
		// taken. The mine stays active, so it can strike again on later paints.
		if (((entity = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), x - 10, y)) != null || (entity = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), x + 10, y)) != null || (entity = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), x, y - 10)) != null || (entity = BoardUtil.findCharacterAt(GameScreen.getInstance().level.getCurrent().getBoard().getCharacters(), x, y + 10)) != null) && entity.isVisible()) {
			damage(entity);
		}
	}
}
