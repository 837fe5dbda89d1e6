/*
 * Checks level rules against a screen profile and game state that are set once for the class. One
 * test checks generated maps for their size, their 2x2 tile blocks and their creature count.
 * Another checks the terrain tables of each stage. The other two check how a Board spawns, counts
 * and clears its enemies, and how a LevelView links its boards and decides when it is finished.
 * Tests that depend on stage tables call TerrainConfig.reset first, because setStage changes
 * shared static state.
 */
package Levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import Auxiliary.TerrainConfig;
import BribeTo.ScreenProfile;
import Characters.Enemy;
import Global.GameState;

public class LevelRulesTest {
    @BeforeClass
    public static void screen() {
        ScreenProfile.applyCurrentProfile();
        GameState.initGameState();
    }

    @Test
    public void generatedMapsHaveTheirSizeTheirBlocksApartAndTheirCreatureCount() {
        TerrainConfig.reset();
        // Each of the 50 generated maps must satisfy every rule below, not just the first one.
        for (int run = 0; run < 50; run++) {
            LevelMap map = LevelFactory.generate(7, 9, 4, 3, 2, 6);
            assertEquals(7, map.getRowCount());
            assertEquals(9, map.getColumnCount());
            assertEquals(6, map.getCreatureCount());
            int[] rows = new int[4], columns = new int[4];
            int blocks = 0;
            for (int r = 0; r < 7; r++)
                for (int c = 0; c < 9; c++)
                    for (byte[] group : TerrainConfig.tileGroups)
                        if (map.getTile(r, c) == group[0]) {
                            assertEquals(group[1], map.getTile(r, c + 1));
                            assertEquals(group[2], map.getTile(r + 1, c));
                            assertEquals(group[3], map.getTile(r + 1, c + 1));
                            rows[blocks] = r;
                            columns[blocks++] = c;
                        }
            assertEquals("blocks", 4, blocks);
            for (int i = 0; i < 4; i++)
                for (int j = 0; j < i; j++)
                    assertTrue("apart", Math.abs(rows[i] - rows[j]) >= 2 || Math.abs(columns[i] - columns[j]) >= 2);
        }
    }

    @Test
    public void eachStageHasItsTilesAndTexturesAndAnUnknownStageKeepsThem() {
        TerrainConfig.reset();
        // After reset, the stage-1 textures and tiles apply.
        assertEquals("/foresttop.png", TerrainConfig.topTexture);
        assertTrue(TerrainConfig.hasTileId(23));
        assertTrue(TerrainConfig.containsTile(78));
        TerrainConfig.setStage(2);
        assertEquals("/desertside.png", TerrainConfig.sideTexture);
        assertTrue(TerrainConfig.hasTileId(96));
        // Stage 2 drops tile 78 from the tile set.
        assertFalse(TerrainConfig.containsTile(78));
        TerrainConfig.setStage(3);
        assertTrue(TerrainConfig.hasTileId(38));
        assertTrue(TerrainConfig.containsTile(84));
        TerrainConfig.setStage(4);
        assertEquals("/snowtop.png", TerrainConfig.topTexture);
        assertTrue(TerrainConfig.containsTile(100));
        // Stage 9 is no known stage, so the stage-4 textures stay in place.
        TerrainConfig.setStage(9);
        assertEquals("/snowtop.png", TerrainConfig.topTexture);
        assertTrue(TerrainConfig.isSpecialTile(8));
        assertFalse(TerrainConfig.isSpecialTile(9));
    }

    @Test
    public void boardsSpawnAtListedTilesInTurnCountTheAliveAndStop() {
        byte[][] tiles = new byte[7][7];
        // Tiles 14 and 98 are the only non-zero tiles, so they are the two spawn points.
        tiles[2][3] = 14;
        tiles[5][1] = 98;
        Board board = new Board(new LevelMap(tiles, new byte[7][7]), new Waypoint(-1, -1, -1, -1));
        board.getMap().setCreatureCount(3);
        // Three creatures share two spawn tiles in turn. Enemy 0 takes row 2, column 3, enemy 1
        // takes row 5, column 1, and enemy 2 cycles back to the first tile.
        board.start();
        assertTrue(board.isRunning());
        Enemy[] enemies = board.getCharacters();
        assertEquals(3, enemies.length);
        // Spawn x is (column − 1)·32 + 16 and y is row·32 − 16. Column 3 gives x = 80 and row 2
        // gives y = 48; column 1, row 5 gives (16, 144).
        assertEquals(2 * 32 + 16, enemies[0].getX(), 0);
        assertEquals(2 * 32 - 16, enemies[0].getY(), 0);
        assertEquals(0 * 32 + 16, enemies[1].getX(), 0);
        assertEquals(5 * 32 - 16, enemies[1].getY(), 0);
        assertEquals(enemies[0].getX(), enemies[2].getX(), 0);
        assertEquals(3, board.countAlive());
        board.stop();
        assertFalse(board.isRunning());
        // Stopping clears the characters array to null, not just the running flag.
        assertNull(board.getCharacters());
    }

    @Test
    public void levelsChainTheirBoardsAndFinishOnlyOnTheLastClearedOne() {
        TerrainConfig.reset();
        LevelView level = new LevelView();
        // With three boards, board 0 links to 1, board 1 links to 2, and the last one has index
        // −1.
        level.configure(3, 2, 1, 1, 0, 1);
        LevelBuilder.build(level);
        assertEquals(1, level.select(0).getNode().getIndex());
        assertEquals(2, level.select(1).getNode().getIndex());
        assertEquals(-1, level.select(2).getNode().getIndex());
        // Starting a board that is not the last never finishes the level. Only the last board,
        // once started and cleared, does.
        level.select(1).start();
        assertFalse("not the last board", level.isFinished());
        level.select(2).start();
        assertTrue(level.isFinished());

        // With the fifth argument 4 instead of 0, the single board is also the last, yet
        // isFinished stays false because enemies remain.
        level.configure(1, 2, 1, 1, 4, 1);
        LevelBuilder.build(level);
        assertEquals(-1, level.select(0).getNode().getIndex());
        level.getBoard().start();
        assertFalse("enemies left", level.isFinished());
    }
}
