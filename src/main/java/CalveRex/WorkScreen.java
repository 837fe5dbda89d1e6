/*
 * Stats screen whose show sets sprite 20 and gives the player the barrage weapon, activated and
 * selected.
 */
package CalveRex;

import Characters.Player2;

public final class WorkScreen extends StatsScreen {
	
	@Override
	protected final void showNotify() {
		super.showNotify();
		setWeaponImage(20);
		
		Player2.getInstance().activateWeapon(Player2.BARRAGE);
		Player2.getInstance().selectWeapon(Player2.BARRAGE);
	}

}
