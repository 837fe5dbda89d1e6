/*
 * Generates a random LevelMap from an alt-id layer, scattered tile ids, bonus tiles and
 * non-overlapping 2x2 block groups, and records the creature count on it.
 */
package Levels;

import Auxiliary.TerrainConfig;

import Utilities.RandomUtil;

public final class LevelFactory {
    /**
     * Builds two grids of the same size: tile ids in matrix, and per-cell alt ids in border.
     * Border stays all zero when the config has no alt ids. Later passes overwrite earlier ones,
     * so blocks replace bonus tiles and bonus tiles replace tiles.
     */
    public static LevelMap generate(int visibleRows, int visibleColumns, int blockCount, int tileCount, int bonusCount, int creatureCount) {
        byte[][] matrix = new byte[visibleRows][visibleColumns];
        byte[][] border = new byte[visibleRows][visibleColumns];
        int col;
        int row;
        byte rand;
        boolean isCollision;

        boolean applyRandomAltIds = TerrainConfig.hasAltIds();
        if (applyRandomAltIds) {
            for (row = 0; row < visibleRows; row++) {
                for (col = 0; col < visibleColumns; col++) {
                    border[row][col] = TerrainConfig.randomAltId();
                }
            }
        }

        boolean applyRandomTileIds = TerrainConfig.hasTileIds();
        if (applyRandomTileIds) {
            for (int i = 0; i < tileCount; i++) {
                col = RandomUtil.randomInt(visibleColumns - 1);
                row = RandomUtil.randomInt(visibleRows - 1);
                rand = TerrainConfig.randomTileId();
                matrix[row][col] = rand;
            }
        }

        // Bonus tiles may land on a cell already holding a tile or another bonus; the later write
        // simply overwrites.
        for (int i = 0; i < bonusCount; i++) {
            col = RandomUtil.randomInt(visibleColumns - 1);
            row = RandomUtil.randomInt(visibleRows - 1);
            matrix[row][col] = 8;
        }

        // Top-left cell of each placed block, with the row in the even slot and the column in the
        // odd one.
        int[] positions = new int[blockCount * 2];
        for (int i = 0; i < blockCount; i++) {
            byte[] blockGroup = TerrainConfig.randomGroup();

            isCollision = true;
            col = 0;
            row = 0;
            while (isCollision) {
                isCollision = false;
                col = RandomUtil.randomInt(visibleColumns - 1);
                row = RandomUtil.randomInt(visibleRows - 1);
                for (int j = 0; j < i; j++) {
                    // Redraws while the candidate's top-left is within one row and one column of
                    // any earlier block's. With a block at row 4, column 6, a draw of row 5,
                    // column 7 is redrawn, but row 6, column 6 is kept.
                    if (col < positions[j * 2 + 1] + 2 && col > positions[j * 2 + 1] - 2 && row < positions[j * 2] + 2 && row > positions[j * 2] - 2) {
                        isCollision = true;
                    }
                }
            }
            positions[i * 2 + 1] = col;
            positions[i * 2] = row;

            // Writes a 2x2 group into rows row and row+1 and columns col and col+1, so the drawn
            // cell must leave one row below and one column to the right inside the grid.
            matrix[row][col] = blockGroup[0];
            matrix[row][col + 1] = blockGroup[1];
            matrix[row + 1][col] = blockGroup[2];
            matrix[row + 1][col + 1] = blockGroup[3];
        }

        LevelMap map = new LevelMap(matrix, border);
        map.setCreatureCount(creatureCount);

        return map;
    }
}
