/*
 * Turns GameState.difficulty, expected to be 1 to 3, into spawn counts for four levels, starting
 * lives and energy, and enemy tuning written into GameConstants. Each getter starts from -1 and
 * switches on the difficulty, so any value outside 1 to 3 returns -1 instead of failing. The
 * getters read the shared difficulty on every call, so a change of difficulty changes all their
 * answers at once. applyDifficultyTuning writes its values only when it is called.
 */
package Global;

import Utilities.BoardUtil;

public final class DifficultyTable
{
  /**
   * Creatures rise with difficulty at every level; for level 1 they are 5, 7 and 10.
   */
  public static int getLevel1Creatures()
  {
    // -1 is what comes back when difficulty is not 1, 2 or 3, since no case then assigns i.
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

  /**
   * Block counts never fall as difficulty rises; level 1 gives 2, 2 and 3.
   */
  public static int getLevel1Blocks()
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

  /**
   * Level 1 gives one bonus whatever the difficulty.
   */
  public static int getLevel1Bonuses()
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

  /**
   * Board counts depend only on the level, not the difficulty: 9, 13, 15 and 20 for levels 1 to 4.
   */
  public static int getLevel1Boards()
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
   * Gives the same values as getLevel3Creatures at every level.
   */
  public static int getLevel2Creatures()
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

  public static int getLevel2Blocks()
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

  /**
   * From level 2 on, bonuses fall or hold as difficulty rises, the reverse of blocks; here they
   * are 2, 2 and 1.
   */
  public static int getLevel2Bonuses()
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

  public static int getLevel2Boards()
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

  public static int getLevel3Creatures()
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

  public static int getLevel3Blocks()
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

  public static int getLevel3Bonuses()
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

  public static int getLevel3Boards()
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

  /**
   * Level 4 doubles the level 3 creature counts, so 10, 15 and 20 become 20, 30 and 40.
   */
  public static int getLevel4Creatures()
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

  /**
   * At difficulty 2, level 4 gives 30 creatures, 5 blocks, 3 bonuses and 20 boards, one getter
   * each.
   */
  public static int getLevel4Blocks()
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

  public static int getLevel4Bonuses()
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

  public static int getLevel4Boards()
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
   * This and getStartEnergy shrink as the difficulty rises, from 10 to 5 and from 60 to 40.
   */
  public static int getStartLives()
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

  /**
   * Energy falls in even steps of 10 per difficulty step, unlike lives, which drop by 3 and then
   * by 2.
   */
  public static int getStartEnergy()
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
    // Cases 1 and 2 return and case 3 breaks, which ends the method the same way. enemySpeed rises
    // 0.625, 0.75, 1.125 while the percentage passed to BoardUtil.percentOfHeight rises 25, 30,
    // 35.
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
