/*
 * Checks the player's turning, movement at the map edges and shot cost on a player built directly,
 * without the emulated game loop. The tests share one player, so each test first sets the heading
 * it needs.
 */
package Characters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import BribeTo.ScreenProfile;
import Cynolia.Phone;
import Global.GameState;
import Weapons.Weapon;

public class PlayerRulesTest {
    /**
     * Shared by all tests; its heading carries over from one test to the next.
     */
    private static Player2 player;

    @BeforeClass
    public static void newPlayer() {
        // The screen profile and game state must be set before the player is built.
        ScreenProfile.applyCurrentProfile();
        GameState.initGameState();
        GameState.sound = 2;
        player = new Player2();
    }

    private static long angle() {
        return Phone.<Long>field(player, "angle");
    }

    @Test
    public void turningWrapsAroundAFullCircle() {
        // Turning by 360 minus the current angle minus 10 lands on 350 from any start; 350 + 12
        // wraps to 2, and 350 + 15 - 10 gives 355.
        player.rotate(360 - (int) angle() - 10);
        assertEquals(350, angle());
        player.rotate(12);
        assertEquals(2, angle());
        player.rotate(-12);
        assertEquals(350, angle());
        player.rotate(15);
        player.rotate(-10);
        assertEquals(355, angle());
    }

    @Test
    public void movingStopsAtTheMapEdgesOnlyOnTheBlockedAxis() {
        // Heading 270 moves toward larger x; right is the largest x a 32 px wide player may take.
        player.rotate(270 - (int) angle());
        int right = GameState.mapPixelWidth - 32;
        player.setPosition(right - 1, 50);
        player.moveForward();
        assertTrue(player.isBlockedRight());
        assertEquals(right - 1, player.getX(), 0);
        player.setPosition(100, 50);
        player.moveForward();
        assertFalse(player.isBlockedRight());
        assertTrue(player.getX() > 100);
        player.setPosition(1, 50);
        player.moveBackward();
        assertEquals("blocked left", 1, player.getX(), 0);

        // At 315 degrees the blocked x stays put while y still grows, so the player slides along
        // the edge.
        player.rotate(45);
        player.setPosition(right - 1, 50);
        player.moveForward();
        assertEquals(right - 1, player.getX(), 0);
        assertTrue("slides along the edge", player.getY() > 50);
    }

    @Test
    public void aShotCostsItsEnergyAndIsRefusedWithoutItOrDuringAnother() {
        player.activateWeapon(Player2.MISSILES);
        player.selectWeapon(Player2.MISSILES);
        // With 3 energy a missile shot is refused; with 9 it costs 4, leaving 5; a second shot
        // while the first thread runs is refused.
        GameState.energy = 3;
        player.shootWeapon();
        assertEquals("refused", 3, GameState.energy);
        assertTrue(Weapon.isIdle());
        GameState.energy = 9;
        player.shootWeapon();
        assertEquals(5, GameState.energy);
        Phone.waitFor("the shot's thread", () -> !Weapon.isIdle());
        player.shootWeapon();
        assertEquals("one shot at a time", 5, GameState.energy);
    }
}
