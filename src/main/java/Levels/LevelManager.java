package Levels;

import Auxiliary.TerrainConfig;

import Characters.Enemy;
import Characters.Player2;

import Global.GameConstants;
import Global.GameState;

import CalveRex.GameScreen;
import CalveRex.StatsScreen;

import Utilities.BoardUtil;

import java.util.Vector;

public final class LevelManager {
    private Vector levels;
    private byte currentIndex;

    /**
     * Logs and returns null on a bad index instead of throwing, so callers can meet null.
     */
    private LevelView getLevel(int index) {
        LevelView level = null;
        try {
            level = (LevelView) levels.elementAt(index);
        } catch (Exception e) {
            System.out.println(" error while get LevelView ");
            System.out.println(" index : " + index);
            e.printStackTrace();
        }

        return level;
    }

    /**
     * Clears the old level's boards first, which needs a valid current index. The stage then
     * follows the new level's stage before rebuilding.
     */
    public final LevelView select(int index) {
        getCurrent().clear();
        currentIndex = (byte) index;
        TerrainConfig.setStage(getCurrent().stage);
        applyCurrent();

        return getCurrent();
    }

    private void applyCurrent() {
        LevelBuilder.build(getCurrent());
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public final int getCount() {
        return levels.size();
    }

    public final LevelView getCurrent() {
        return getLevel(currentIndex);
    }

    public final void addLevel(int nodeCount, int blockCount, int tileCount, int bonusCount, int creatureCount, int stage, StatsScreen statsScreen) {
        LevelView level = new LevelView();
        // A non-null stats screen is set to lead on to the game screen.
        if (statsScreen != null) {
            statsScreen.setNextDisplayable(GameScreen.getInstance());
        }

        level.setListener(statsScreen);
        level.configure(nodeCount, blockCount, tileCount, bonusCount, creatureCount, stage);
        levels.addElement(level);
    }

    private void initLevels() {
        levels = new Vector();
    }

    public LevelManager() {
        initLevels();
    }

    /**
     * The current board must be started, or getCharacters returns null and the update is skipped.
     */
    public final void update(Player2 player) {
        Enemy[] enemies = getCurrent().getBoard().getCharacters();

        if (enemies != null) {
            boolean noneHomed = true;
            int lastAliveIndex = -1;
            for (int i = 0; i < enemies.length; i++) {
                if (enemies[i] != null) {
                    if (!enemies[i].isKilled()) {
                        lastAliveIndex = i;
                        // A live enemy within half a cell of the player becomes
                        // Enemy.attacker and sets the hit flag.
                        if (BoardUtil.distance(enemies[i], player) < GameConstants.cellWidth / 2) {
                            Enemy.attacker = enemies[i];
                            GameState.playerHit = true;
                        }
                    }

                    // A spent enemy that is not visible is dropped from the array.
                    if (enemies[i].isSpent()) {
                        if (!enemies[i].isVisible()) {
                            enemies[i] = null;
                            continue;
                        }
                    }

                    boolean canHome = true;
                    // A hidden, live enemy within viewRange is revealed.
                    if (!enemies[i].isKilled() && !enemies[i].isVisible()) {
                        if (BoardUtil.distance(enemies[i], player) < GameConstants.viewRange) {
                            enemies[i].setVisible(true);
                            enemies[i].reveal();
                        }
                    }

                    // Homes toward the player unless another hunting enemy lies within one cell. In
                    // that case it keeps its heading instead.
                    if (enemies[i].isRevealed() && !enemies[i].isKilled()) {
                        for (int j = 0; j < enemies.length; j++) {
                            if (enemies[j] != null && enemies[j].isHunting()) {
                                if (i != j && BoardUtil.distance(enemies[i], enemies[j]) < GameConstants.cellWidth) {
                                    canHome = false;
                                }
                            }
                        }

                        if (canHome) {
                            enemies[i].setMode(Enemy.MODE_FLASHING);
                            enemies[i].updateAnimation();
                            noneHomed = false;
                            enemies[i].homeToward(player);
                        } else {
                            enemies[i].setMode(Enemy.MODE_FLASHING);
                            enemies[i].updateAnimation();
                            enemies[i].moveAlongHeading();
                        }
                    }

                    // Once handled, a killed enemy found after a live one swaps places with
                    // it, so each enemy is handled once a pass.
                    if (lastAliveIndex != -1) {
                        if (enemies[i].isKilled()) {
                            Enemy temp = enemies[i];
                            enemies[i] = enemies[lastAliveIndex];
                            enemies[lastAliveIndex] = temp;
                        }
                    }
                }
            }

            // If no enemy homed this pass, the nearest hunting enemy does.
            if (noneHomed) {
                Enemy nearest = findNearest(player);
                if (nearest != null) {
                    nearest.homeToward(player);
                }
            }
        }
    }

    private Enemy findNearest(Player2 player) {
        Enemy[] enemies = getCurrent().getBoard().getCharacters();
        // Distances of 99999 or more are never chosen. Returns null when no enemy is hunting.
        int curr = 99999;
        Enemy nearest = null;
        for (int i = 0; i < enemies.length; i++) {
            if (enemies[i] != null && enemies[i].isHunting()) {
                int distance = BoardUtil.distance(enemies[i], player);
                if (curr > distance) {
                    nearest = enemies[i];
                    curr = distance;
                }
            }
        }

        return nearest;
    }
}
