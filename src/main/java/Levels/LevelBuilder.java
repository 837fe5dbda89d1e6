package Levels;

import Auxiliary.TerrainConfig;

import Global.GameState;

public final class LevelBuilder {
    public static void build(LevelView level) {
        buildNodes(level, level.nodeCount, level.attackInterval, level.cannonCount, level.rangeA, level.rangeB, level.difficulty);
    }

    /**
     * Receives the LevelView fields in order, so attackInterval becomes the block count,
     * cannonCount the tiles, rangeA the walls and rangeB the creature count.
     */
    private static void buildNodes(LevelView level, int nodeCount, int mobbedBlockCount, int tileCount, int wallCount, int creatureCount, int difficulty) {
        Waypoint node;
        level.clear();
        level.difficulty = difficulty;
        for (int index = 0; index < nodeCount; index++) {
            if (index == 0) {
                // The first argument is the next board's index. A single-board level gets -1.
                node = new Waypoint(nodeCount > 1 ? index + 1 : -1, -1, -1, -1);
            } else if (index > 0 && index < nodeCount - 1) {
                node = new Waypoint(index + 1, -1, index - 1, -1);
            } else {
                node = new Waypoint(-1, -1, index - 1, -1);
            }

            // The stage is set before each generate call, which draws its ids from TerrainConfig.
            TerrainConfig.setStage(difficulty);
            level.addNode(new Board(LevelFactory.generate(GameState.visibleRows, GameState.visibleColumns, mobbedBlockCount, tileCount, wallCount, creatureCount), node));
        }
    }
}
