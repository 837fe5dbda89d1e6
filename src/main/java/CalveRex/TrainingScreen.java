/*
 * Stats screen whose show sets sprite 29 and gives the player the mine weapon, activated and
 * selected.
 */
package CalveRex;

import Characters.Player2;

public final class TrainingScreen extends StatsScreen {
	
	@Override
	protected final void showNotify() {
		super.showNotify();
		setWeaponImage(29);
		
		Player2.getInstance().activateWeapon(Player2.MINE);
		Player2.getInstance().selectWeapon(Player2.MINE);
	}

}
