/*
 * Runs startup loading in a fixed order. The screen profile comes before GameState sizes the grid
 * from it, game state and the saved game come before Texts reads GameState.language, and
 * SpriteFrames comes before RotatedImages cuts from its sheet.
 */
package Global;

import Auxiliary.BackgroundRenderer;
import Auxiliary.BitmapFont;
import Auxiliary.SaveManager;
import Auxiliary.SpriteFrames;
import Auxiliary.TerrainConfig;
import BribeTo.ScreenProfile;
import Utilities.SoundUtil;

import java.io.IOException;

public final class ResourceLoader {
  public static void initializeAll() throws IOException
  {
    ScreenProfile.applyCurrentProfile();
    GameState.initGameState();

    SaveManager.loadGame();
    Texts.initTexts();

    SexHuntFont.loadFont();
    SoundUtil.init();
    TerrainConfig.reset();
    BitmapFont.loadFont();
    SpriteFrames.initialize();
    Global.RotatedImages.loadRotatedImages();
    BackgroundRenderer.release();
  }
}
