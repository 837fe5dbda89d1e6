/*
 * Plays all four levels on one phone, then the win and the bonus game, in name order, each test
 * starting where the one before stopped. job13 clears and leaves every board through Play, checks
 * each level screen and ends on the win screen; job15 then checks the saved won flag and the
 * menu's new item; job16 runs that item.
 */
package CalveRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Characters.Player2;
import Cynolia.Phone;
import Global.GameState;

/** Jobs 13, 15 and 16 on one phone, in order: all boards of the four levels, the win, the bonus game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelJobsTest {
    /**
     * Starts the phone once and brings it to a main menu whose keys are open.
     */
    @BeforeClass
    public static void startPhone() {
        Phone.start();
        Play.toMenu();
    }

    @Test
    public void job13_clearedBoardsLeadRightThenTheNextLevelUnlocksItsWeaponThenTheWin() {
        GameScreen game = Play.newGame();
        // Level screens in order for levels one to three, and the image id of the weapon each one
        // should select.
        Class<?>[] levelScreens = { IntroScreen.class, WorkScreen.class, TrainingScreen.class };
        int[] weaponImages = { 30, 20, 29 };
        for (int level = 0; level < 4; level++) {
            assertEquals(level, game.level.getCurrentIndex());
            // Leaves every board of the level but the last, then clears the last board so that the
            // level ends.
            for (int board = 1; board < game.level.getCurrent().nodeCount; board++)
                Play.nextBoard(game);
            Play.clearBoard(game);
            // After level four the win screen follows instead of a level screen.
            if (level == 3)
                break;
            StatsScreen screen = (StatsScreen) Phone.waitForScreen(levelScreens[level]);
            Phone.paint(screen);
            // The player restarts at half the visible columns and half the visible rows.
            assertEquals("restarts at the view centre", GameState.visibleColumns / 2, Player2.getInstance().getX(), 0);
            assertEquals(GameState.visibleRows / 2, Player2.getInstance().getY(), 0);
            // The level just finished unlocks the weapon at the next index and selects it.
            assertTrue("weapon " + (level + 1), GameState.weaponUnlocked[level + 1]);
            assertEquals("selected", weaponImages[level], Player2.getInstance().getCurrentWeapon().getImageId());
            game = Play.passLevelScreen();
        }
        Phone.paint(Phone.waitForScreen(WinScreen.class));
    }

    @Test
    public void job15_winMarksTheGameWonAndTheMenuGetsBonus() throws Exception {
        // The won flag is set once the win screen is shown, and the first record's leading boolean
        // must be saved as true.
        Phone.waitForScreen(WinScreen.class);
        Phone.waitFor("won", () -> GameState.gameWon);
        RecordStore store = RecordStore.openRecordStore("SexHuntRMS", false);
        assertTrue("saved as won", new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readBoolean());
        store.closeRecordStore();
        Phone.tap(Phone.FIRE);
        MainMenu menu = Play.readyMenu();
        // After a win, menu item 1 is named Bonus.
        assertEquals("Bonus", Phone.<java.util.Vector<?>>field(menu, "itemNames").elementAt(1));
    }

    @Test
    public void job16_bonusPlaysOneRandomLevelWithoutTheIntro() {
        // Bonus skips the intro and plays one level, whose board holds that level's creature
        // count.
        Play.run(1);
        Phone.waitForScreen(AchievementScreen.class);
        GameScreen game = Play.passLevelScreen();
        assertEquals(1, game.level.getCount());
        assertEquals(game.level.getCurrent().creatureCount, Play.board(game).getCharacterCount());
    }
}
