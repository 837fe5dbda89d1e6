/*
 * Checks Texts.loadTexts. Each of languages 1 and 2 must fill every array slot and every message
 * field. Any other value must leave the earlier single fields as they were. assertFilled gathers
 * the arrays and fields after each load and puts the language and slot into each failure message.
 */
package Global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TextsTest {
    private static void assertFilled(String language) {
        String[][] arrays = { Texts.menuItems, Texts.languageOptions, Texts.soundOptions, Texts.difficultyOptions,
                Texts.creditNames, Texts.controlHelp, Texts.aboutLines, Texts.introLines };
        for (String[] array : arrays)
            for (int i = 0; i < array.length; i++)
                assertNotNull(language + " slot " + i, array[i]);
        String[] fields = { Texts.welcomeMsg, Texts.gameOverMsg, Texts.splashPath, Texts.winMsg, Texts.bonusModeMsg,
                Texts.scoreLabel, Texts.timeLabel, Texts.weaponUnlockedMsg };
        for (String field : fields)
            assertNotNull(language, field);
    }

    @Test
    public void bothLanguagesFillEverySlotAndAnotherValueLeavesTheFieldsAlone() {
        Texts.loadTexts(1);
        assertFilled("russian");
        assertEquals("/zastavka_rus.png", Texts.splashPath);
        Texts.loadTexts(2);
        assertFilled("english");
        assertEquals("Exit", Texts.menuItems[4]);

        // Language 3 matches neither language: winMsg stays the very same object from the english
        // load, but menuItems now holds seven slots with a null first slot, so the array is
        // emptied rather than kept.
        String win = Texts.winMsg;
        Texts.loadTexts(3);
        assertSame(win, Texts.winMsg);
        assertEquals(7, Texts.menuItems.length);
        assertNull(Texts.menuItems[0]);
    }
}
