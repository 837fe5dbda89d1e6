package Global;

import BribeTo.ScreenProfile;

public final class GameState
{
  public static boolean gameOver,
    gameStarted,
    paused,
    soundOn,
    needsRedraw;

  public static int startSeconds;
  public static int unusedHeight;
  public static int statsScreenCount;
  public static int score;
  public static int killCount;
  public static int difficulty;
  public static int currentWeapon;
  public static int lastWeapon;
  public static int language; 
  public static int playerX,
    playerY,
    enemyCount;

  public static int mapPixelWidth,
    mapPixelHeight,
    mapOffsetX,
    mapOffsetY,
    mapEndX,
    mapEndY,
    visibleRows,
    visibleColumns;

  /**
   * Five slots, indexed by weapon number. Only slot 0 is unlocked at the start.
   */
  public static boolean[] weaponUnlocked = { true, false, false, false, false };

  public static long startTimeMillis;

  public static void initGameState()
  {
    gameStarted = false;
    gameOver = false;
    language = 2; 
    lastWeapon = 1;
    startSeconds = 0; 
    startTimeMillis = 0L;
    difficulty = 2;
    paused = false;
    soundOn = false;
    visibleColumns = ScreenProfile.screenWidth / GameConstants.cellWidth;
    // Reserves mapCellsX + mapCellsY pixels of height (100 with the defaults), then adds one row.
    // A 320-pixel-high screen gives (320-100)/32 + 1 = 7 rows.
    visibleRows = (ScreenProfile.screenHeight - (GameConstants.mapCellsX + GameConstants.mapCellsY)) / GameConstants.cellHeight + 1;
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
