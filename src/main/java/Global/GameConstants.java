package Global;

import Utilities.ColorUtil;

public final class GameConstants {
  /**
   * Size of one glyph frame in the font strip.
   */
  public static int tileWidth = 16,
    tileHeight = 16;


  /**
   * Size of one sprite-sheet cell and one map cell, and so of every rotated image.
   */
  public static int cellWidth  = 32,
    cellHeight = 32; 

  public static double sparkRadius = 4.5,
    sparkDotSize = 1.5,
    fontScale = 0.25;

  public static int viewRange = 80,
    shotWidth = 3;

  // Half the visible grid, set by GameState.initGameState once the grid is known.
  public static int viewCenterX,
    viewCenterY;

  public static int shotFrames = 60,
    shotFrameDelay = 40,
    shotHeight = 3;

  public static int profileId = 4;

  public static final int grayColor = ColorUtil.packRgb(200, 200, 200),
    whiteColor = ColorUtil.packRgb(255, 255, 255);

  /**
   * enemySpeed and viewRange are overwritten by DifficultyTable.applyDifficultyTuning.
   */
  public static double enemySpeed = 0.625;



  public static String terrainPath = "/terrain.png";


  public static int mapCellsX = 50,
    mapCellsY = 50;
}
