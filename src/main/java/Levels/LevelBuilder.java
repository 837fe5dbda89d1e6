/*
 * Fills a LevelView with freshly generated boards, replacing any it held, each linked by a
 * Waypoint to the board after it.
 */
package Levels;

import Auxiliary.TerrainConfig;

import Global.GameState;

public final class LevelBuilder {
    public static void build(LevelView level) {
        buildNodes(level, level.nodeCount, level.blockCount, level.tileCount, level.bonusCount, level.creatureCount, level.stage);
    }

    /**
     * Receives the LevelView fields in order; the stage is the terrain of every board, and
     * bonusCount the number of bonus tiles (8) on each.
     */
    private static void buildNodes(LevelView level, int nodeCount, int blockCount, int tileCount, int bonusCount, int creatureCount, int stage) {
        Waypoint node;
        level.clear();
        level.stage = stage;
        for (int index = 0; index < nodeCount; index++) {
            // The waypoint index is the next board: for nodeCount 3 the boards get 1, 2 and -1,
            // and a single board gets -1.
            if (index == 0) {
                node = new Waypoint(nodeCount > 1 ? index + 1 : -1, -1, -1, -1);
            } else if (index > 0 && index < nodeCount - 1) {
                node = new Waypoint(index + 1, -1, index - 1, -1);
            } else {
                node = new Waypoint(-1, -1, index - 1, -1);
            }

            // Set before each generate call, which reads TerrainConfig.
            TerrainConfig.setStage(stage);
            level.addNode(new Board(LevelFactory.generate(GameState.visibleRows, GameState.visibleColumns, blockCount, tileCount, bonusCount, creatureCount), node));
        }
    }
}
