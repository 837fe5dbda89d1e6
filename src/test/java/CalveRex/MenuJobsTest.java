/*
 * Runs the menu jobs on one phone started with the manifest as its jad properties, each test
 * ending on the main menu so the next can start there. Tests run in name order, and Exit comes
 * last because it destroys the MIDlet. Options are checked both in GameState and in the first
 * record of the record store, read back through savedOptions after each save.
 */
package CalveRex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;
import java.util.jar.Manifest;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Cynolia.Phone;
import Cynolia.SexHuntMidlet;
import Global.GameState;
import Global.Texts;

/**
 * Jobs 2 to 9, one phone for the class: each test starts and ends on the main menu, Exit comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuJobsTest {
    /**
     * Passed to the phone as jad properties, and read again in job8 for the Vendor-site value.
     */
    private static final String MANIFEST = "src/main/resources/META-INF/MANIFEST.MF";

    @BeforeClass
    public static void startPhone() {
        Phone.start("--propertiesjad", MANIFEST);
        // Unlike Play.toMenu, startup stops at the language picker so that job2 can choose the
        // language.
        Phone.waitForScreen(LanguageScreen.class);
    }

    @Test
    public void job2_languagePickerSwitchesTextsAndOpensTheTitle() {
        // RIGHT selects language 1 and LEFT language 2, and the first menu text follows each
        // choice.
        Phone.tap(Phone.RIGHT);
        Phone.waitFor("russian", () -> GameState.language == 1);
        assertEquals("\u043d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430", Texts.menuItems[0]);
        Phone.tap(Phone.LEFT);
        Phone.waitFor("english", () -> GameState.language == 2);
        assertEquals("New game", Texts.menuItems[0]);
        Phone.paint(Phone.current());

        Phone.tap(Phone.FIRE);
        Phone.paint(Phone.waitForScreen(SplashScreen.class));
        Phone.tap(Phone.FIRE);
        Phone.waitForScreen(MainMenu.class);
    }

    @Test
    public void job4_mainMenuLocksKeysThenMovesWithWrapAndRunsTheItem() {
        MainMenu menu = Phone.waitForScreen(MainMenu.class);
        assertEquals(new Vector<String>(Arrays.asList("New game", "Options", "Help", "About", "Other games", "Exit")),
                Phone.field(menu, "itemNames"));
        Phone.tap(Phone.DOWN);
        // A key within the menu's first second is ignored: after sync the selection is still 0.
        Phone.sync();
        assertEquals("a key in the first second", 0, Play.selected(menu));

        Play.readyMenu();
        // With six items, UP from 0 wraps to 5 and DOWN from 5 wraps back to 0.
        Phone.tap(Phone.UP);
        Phone.waitFor("wrap to the last item", () -> Play.selected(menu) == 5);
        Phone.tap(Phone.DOWN);
        Phone.waitFor("wrap to the first item", () -> Play.selected(menu) == 0);
        // After a call-like interruption, DOWN still moves the selection.
        Phone.interrupt();
        Phone.tap(Phone.DOWN);
        Phone.waitFor("second item", () -> Play.selected(menu) == 1);
        Phone.paint(menu);
        Phone.tap(Phone.FIRE);
        Phone.waitForScreen(OptionsScreen.class);
        Phone.tap(Phone.SOFT_RIGHT);
        Play.readyMenu();
    }

    /**
     * Record 1 in SaveManager's order (game won, language, difficulty, sound, redraw flag), or
     * null before the first save.
     */
    private static int[] savedOptions() {
        try {
            RecordStore store = RecordStore.openRecordStore("SexHuntRMS", false);
            // getNextRecordID() of 1 means no record has been added yet, so null is returned
            // instead of reading record 1.
            byte[] record = store.getNextRecordID() == 1 ? null : store.getRecord(1);
            store.closeRecordStore();
            if (record == null)
                return null;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
            // The leading game-won flag is skipped; the three ints that follow are language,
            // difficulty and sound.
            in.readBoolean();
            return new int[] { in.readInt(), in.readInt(), in.readInt() };
        } catch (Exception e) {
            // Any store or read failure fails the test with its cause.
            throw new AssertionError(e);
        }
    }

    private static void fireAndExpectSaved(final int language, final int difficulty, final int sound) {
        // Order language, difficulty, sound, the same order that savedOptions returns.
        final int[] expected = { language, difficulty, sound };
        Phone.tap(Phone.FIRE);
        Phone.waitFor("options " + language + difficulty + sound, () -> GameState.language == language
                && GameState.difficulty == difficulty && GameState.sound == sound);
        // The phone's record store has no open count: read it only once the key's save is done.
        Phone.sync();
        assertArrayEquals(expected, savedOptions());
    }

    @Test
    public void job5_optionsCycleEachRowAndSaveAtOnce() {
        Play.select(1);
        Phone.tap(Phone.FIRE);
        OptionsScreen options = Phone.waitForScreen(OptionsScreen.class);

        // On the first row FIRE toggles the language between 1 and 2 and switches the texts at
        // once.
        fireAndExpectSaved(1, 2, 1);
        assertEquals("\u043d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430", Texts.menuItems[0]);
        Phone.paint(options);
        fireAndExpectSaved(2, 2, 1);
        // The second row is sound, toggling between 1 and 2.
        Phone.tap(Phone.DOWN);
        fireAndExpectSaved(2, 2, 2);
        fireAndExpectSaved(2, 2, 1);
        // The third row is difficulty, cycling 2, 3, then wrapping to 1 and back to 2.
        Phone.tap(Phone.DOWN);
        fireAndExpectSaved(2, 3, 1);
        fireAndExpectSaved(2, 1, 1);
        fireAndExpectSaved(2, 2, 1);

        Phone.tap(Phone.SOFT_RIGHT);
        Play.readyMenu();
    }

    @Test
    public void job6_helpShowsTheControlsAndGoesBack() {
        // Menu item 2 opens AboutScreen, and SOFT_RIGHT returns to the menu.
        Play.select(2);
        Phone.tap(Phone.FIRE);
        Phone.paint(Phone.waitForScreen(AboutScreen.class));
        Phone.tap(Phone.SOFT_RIGHT);
        Play.readyMenu();
    }

    @Test
    public void job7_aboutOpensTheCreditsAndHandsTheWapSiteToThePhone() {
        Play.select(3);
        Phone.tap(Phone.FIRE);
        // Menu item 3 opens a MainMenuScreen of rows: row 0 opens HelpScreen, and SOFT_RIGHT from
        // there returns to a MainMenuScreen.
        MainMenuScreen about = Phone.waitForScreen(MainMenuScreen.class);
        Phone.paint(about);

        Phone.tap(Phone.DOWN);
        Phone.waitFor("creator row", () -> about.selected == 0);
        Phone.tap(Phone.FIRE);
        Phone.paint(Phone.waitForScreen(HelpScreen.class));
        Phone.tap(Phone.SOFT_RIGHT);
        final MainMenuScreen again = Phone.waitForScreen(MainMenuScreen.class);

        // Earlier requests are cleared so that the first one recorded comes from row 2's FIRE.
        Phone.requests.clear();
        Phone.tap(Phone.UP);
        Phone.waitFor("wap row", () -> again.selected == 2);
        Phone.tap(Phone.FIRE);
        Phone.waitFor("platform request", () -> !Phone.requests.isEmpty());
        assertEquals("http://wap.portal.example", Phone.requests.get(0));

        Phone.tap(Phone.SOFT_RIGHT);
        Play.readyMenu();
    }

    @Test
    public void job8_otherGamesHandsTheVendorSiteToThePhone() throws IOException {
        // The expected address is read from the same manifest the phone was started with.
        String site = new Manifest(new FileInputStream(MANIFEST)).getMainAttributes().getValue("Vendor-site");
        MainMenu menu = Play.select(4);
        Phone.requests.clear();
        Phone.tap(Phone.FIRE);
        Phone.waitFor("platform request", () -> !Phone.requests.isEmpty());
        assertEquals(site, Phone.requests.get(0));
        // The request is sent without leaving the menu.
        assertSame(menu, Phone.current());
    }

    @Test
    public void job9_exitDropsTheTimerAndDestroysTheMidlet() {
        // Exit is item 5; Phone's proxy sets destroyed when the MIDlet calls notifyDestroyed, and
        // the timer must be gone by then.
        Play.select(5);
        assertFalse(Phone.destroyed);
        Phone.tap(Phone.FIRE);
        Phone.waitFor("destroyed", () -> Phone.destroyed);
        assertNull(SexHuntMidlet.getInstance().getTimer());
        assertTrue(Phone.destroyed);
    }
}
