/*
 * Keeps the game's shared session state in static fields. initGameState resets flags and settings
 * to defaults and lays out the visible map grid from ScreenProfile's screen size, so the profile
 * must be applied before it runs.
 */
package Global;

import BribeTo.ScreenProfile;

public final class GameState
{
  public static boolean justFired,
    gameWon,
    paused,
    playerHit,
    needsRedraw;

  public static int startSeconds;
  public static int lives;
  public static int statsScreenCount;
  public static int enemiesLeft;
  public static int killCount;
  public static int difficulty;
  public static int levelKills;
  public static int sound;
  public static int language; 
  public static int levelScore,
    energy,
    recharges;

  public static int mapPixelWidth,
    mapPixelHeight,
    mapOffsetX,
    mapOffsetY,
    mapEndX,
    mapEndY,
    visibleRows,
    visibleColumns;

  public static boolean[] weaponUnlocked = { true, false, false, false, false };

  public static long levelSeconds;

  public static void initGameState()
  {
    gameWon = false;
    justFired = false;
    language = 2; 
    sound = 1;
    startSeconds = 0; 
    levelSeconds = 0L;
    difficulty = 2;
    paused = false;
    playerHit = false;
    visibleColumns = ScreenProfile.screenWidth / GameConstants.cellWidth;
    // The cell counts mapCellsX plus mapCellsY, 100 by default, are subtracted from the screen
    // height in pixels before dividing; a 320-pixel height gives (320 - 100) / 32 + 1 = 7 rows.
    visibleRows = (ScreenProfile.screenHeight - (GameConstants.mapCellsX + GameConstants.mapCellsY)) / GameConstants.cellHeight + 1;
  // Pixel sizes are whole cells, e.g. 7 rows × 32 = 224; centring that on a 320-pixel screen below
  // gives mapOffsetY 48 and mapEndY 272.
  mapPixelWidth = visibleColumns * GameConstants.cellWidth;
    mapPixelHeight = visibleRows * GameConstants.cellHeight;
    GameConstants.viewCenterX = visibleColumns / 2;
    GameConstants.viewCenterY = visibleRows / 2;
    needsRedraw = true;
    // Center the map area on the screen.
    mapOffsetY = (ScreenProfile.screenHeight - mapPixelHeight) / 2;
    mapEndY = mapOffsetY + mapPixelHeight;
  mapOffsetX = (ScreenProfile.screenWidth - mapPixelWidth) / 2;
  mapEndX = mapOffsetX + mapPixelWidth;
  }
}
