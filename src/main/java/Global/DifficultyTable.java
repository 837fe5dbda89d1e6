package Global;

import Utilities.BoardUtil;

/**
 * Each getter maps GameState.difficulty 1, 2 or 3 to a value. These levels match the easy, medium
 * and hard entries of difficultyOptions.
 */
public final class DifficultyTable
{
  public static int getEnemyCount()
  {
    // -1 means the difficulty was outside 1 to 3. For example, it is still 0 before initGameState
    // sets it to 2.
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 5;
      break;
    case 2: 
      i = 7;
      break;
    case 3: 
      i = 10;
      break;
    }
    return i;
  }

  public static int getEnemyDelay()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 2;
      break;
    case 2: 
      i = 2;
      break;
    case 3: 
      i = 3;
      break;
    }
    return i;
  }

  public static int getAnimStep()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 1;
      break;
    case 2: 
      i = 1;
      break;
    case 3: 
      i = 1;
      break;
    }
    return i;
  }

  public static int getHitRadius()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 9;
      break;
    case 2: 
      i = 9;
      break;
    case 3: 
      i = 9;
      break;
    }
    return i;
  }

  /**
   * Gives the same values as getSpawnRate at every level.
   */
  public static int getSpawnInterval()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 10;
      break;
    case 2: 
      i = 15;
      break;
    case 3: 
      i = 20;
      break;
    }
    return i;
  }

  public static int getFireDelay()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 3;
      break;
    case 2: 
      i = 3;
      break;
    case 3: 
      i = 4;
      break;
    }
    return i;
  }

  public static int getReloadFrames()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 2;
      break;
    case 2: 
      i = 2;
      break;
    case 3: 
      i = 1;
      break;
    }
    return i;
  }

  public static int getPickupRange()
  {
    int i = -1;
    switch (GameState.difficulty) {
    case 1: 
      i = 13;
      break;
    case 2: 
      i = 13;
      break;
    case 3:
      i = 13;
      break;
    }
    return i;
  }

  public static int getSpawnRate()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 10;
      break;
    case 2: 
      i = 15;
      break;
    case 3: 
      i = 20;
      break;
    }
    return i;
  }

  public static int getMoveSteps()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 3;
      break;
    case 2: 
      i = 4;
      break;
    case 3: 
      i = 4;
      break;
    }
    return i;
  }

  public static int getTurnSteps()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 3;
      break;
    case 2: 
      i = 2;
      break;
    case 3: 
      i = 2;
      break;
    }
    return i;
  }

  public static int getDamageRange()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 15;
      break;
    case 2: 
      i = 15;
      break;
    case 3: 
      i = 15;
      break;
    }
    return i;
  }

  public static int getScoreLimit()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 20;
      break;
    case 2: 
      i = 30;
      break;
    case 3: 
      i = 40;
      break;
    }
    return i;
  }

  public static int getTimeLimit()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 4;
      break;
    case 2: 
      i = 5;
      break;
    case 3: 
      i = 6;
      break;
    }
    return i;
  }

  /**
   * The hard level gives a lower value here than the other two levels.
   */
  public static int getBossHealth()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 3;
      break;
    case 2: 
      i = 3;
      break;
    case 3: 
      i = 2;
      break;
    }
    return i;
  }

  public static int getDropChance()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 20;
      break;
    case 2: 
      i = 20;
      break;
    case 3: 
      i = 20;
      break;
    }
    return i;
  }

  /**
   * This and getLevelTime shrink as the difficulty rises, from 10 to 5 and from 60 to 40.
   */
  public static int getRespawnDelay()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 10;
      break;
    case 2: 
      i = 7;
      break;
    case 3: 
      i = 5;
      break;
    }
    return i;
  }

  public static int getLevelTime()
  {
    int i = -1;
    switch (GameState.difficulty)
    {
    case 1: 
      i = 60;
      break;
    case 2: 
      i = 50;
      break;
    case 3: 
      i = 40;
      break;
    }
    return i;
  }

  /**
   * Writes the global enemySpeed and viewRange. A difficulty outside 1 to 3 leaves both
   * unchanged. Level 1 restores the default enemySpeed of 0.625.
   */
  public static void applyDifficultyTuning()
  {
    switch (GameState.difficulty)
    {
    case 1: 
      GameConstants.enemySpeed = 0.625;
      GameConstants.viewRange = BoardUtil.percentOfHeight(25.0);
      return;
    case 2: 
      GameConstants.enemySpeed = 0.75;
      GameConstants.viewRange = BoardUtil.percentOfHeight(30.0);
      return;
    case 3: 
      GameConstants.enemySpeed = 1.125;
      GameConstants.viewRange = BoardUtil.percentOfHeight(35.0);
      break;
    }
  }
}
