package Cynolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import Auxiliary.SpriteFrames;
import CalveRex.LanguageScreen;
import Global.GameState;
import Global.RotatedImages;
import Global.Texts;

public class StartTest {
    @Test
    public void startDissolvesTheIntroIntoTheLanguagePicker() {
        Phone.start();
        assertNotNull(SpriteFrames.getImage());
        assertNotNull(RotatedImages.rotatedFrames[2][7]);
        Phone.waitForScreen(LanguageScreen.class);
        assertEquals(2, GameState.language);
        assertEquals("New game", Texts.menuItems[0]);
    }
}
