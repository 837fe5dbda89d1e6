package CalveRex;

import Characters.Player2;

public final class IntroScreen extends StatsScreen {
    /**
     * Every time it is shown, it shows weapon image 30 and gives the player weapon 1, activated and
     * selected.
     */
    protected final void showNotify() {
        super.showNotify();
        setWeaponImage(30);
        Player2.getInstance().activateWeapon(Player2.MISSILES);
        Player2.getInstance().selectWeapon(Player2.MISSILES);
    }

}
