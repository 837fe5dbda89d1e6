/*
 * Starts the emulated phone once for the class and checks the state that one start leaves behind:
 * loaded sprite and rotated frames, the language picker on screen, language 2 and its menu texts.
 * NAME_ASCENDING makes "job1_" run before "saveManager_", so the second test works on the store as
 * the first left it. It then saves, re-runs all loading and checks that the options come back and
 * that the texts follow the restored language.
 */
package Cynolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Auxiliary.SaveManager;
import Auxiliary.SpriteFrames;
import CalveRex.LanguageScreen;
import Global.GameState;
import Global.ResourceLoader;
import Global.RotatedImages;
import Global.Texts;

/** Job 1, then SaveManager on the store the start left empty. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @BeforeClass
    public static void startPhone() {
        // Runs once before both tests; neither test restarts the phone.
        Phone.start();
    }

    @Test
    public void job1_startDissolvesTheIntroIntoTheLanguagePicker() {
        assertNotNull(SpriteFrames.getImage());
        assertNotNull(RotatedImages.rotatedFrames[2][7]);
        Phone.waitForScreen(LanguageScreen.class);
        assertEquals(2, GameState.language);
        assertEquals("New game", Texts.menuItems[0]);
    }

    @Test
    public void saveManager_savedOptionsComeBackAtTheNextStartAndAFreshStoreChangesNothing() throws Exception {
        // The store is still empty here, so loadGame has nothing to read and all three hand-set
        // options must survive it.
        GameState.language = 1;
        GameState.difficulty = 3;
        GameState.sound = 2;
        SaveManager.loadGame();
        assertEquals(1, GameState.language);
        assertEquals(3, GameState.difficulty);
        assertEquals(2, GameState.sound);

        GameState.gameWon = true;
        SaveManager.saveGame();
        // Re-running all loading reads back what saveGame just wrote. Language is now 1, so the
        // first menu item switches to the language-1 text.
        ResourceLoader.initializeAll();
        assertEquals(true, GameState.gameWon);
        assertEquals(1, GameState.language);
        assertEquals(3, GameState.difficulty);
        assertEquals(2, GameState.sound);
        assertEquals("\u043d\u043e\u0432\u0430\u044f \u0438\u0433\u0440\u0430", Texts.menuItems[0]);
    }
}
