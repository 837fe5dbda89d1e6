/*
 * Achievement stats screen. Each show sets sprite 28 as the weapon image and marks weapons
 * unlocked in GameState, and paint draws only the scene and a centered welcome message.
 */
package CalveRex;

import Characters.Player2;

import Global.GameState;
import Global.Texts;
import Auxiliary.BitmapFont;
import BribeTo.ScreenProfile;

import javax.microedition.lcdui.Graphics;

public final class AchievementScreen extends StatsScreen {

	@Override
	protected final void showNotify() {
		//обновить экран
		super.showNotify();
		setWeaponImage(28);
		
		// включение оружия
		GameState.weaponUnlocked[Player2.LASER] = true;
		// Weapon 0 is always unlocked; weapons 1-4 only once a game has been won.
		if (GameState.gameWon == true) {
			// The four extra weapons depend on gameWon as it stands at each show.
			GameState.weaponUnlocked[Player2.SPARKS] = true;
			GameState.weaponUnlocked[Player2.BARRAGE] = true;
			GameState.weaponUnlocked[Player2.MISSILES] = true;
			GameState.weaponUnlocked[Player2.MINE] = true;
		}
	}
	
	@Override
 	public final void paint(Graphics g) {
		// Replaces the stats layout of StatsScreen.paint; the scene exists because
		// super.showNotify already ran enter.
		scene.render(g, 0, 0);
		BitmapFont.drawText(g, Texts.welcomeMsg, ScreenProfile.screenWidth / 2, ScreenProfile.screenHeight / 2);
	}

}
