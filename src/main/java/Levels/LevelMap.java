/*
 * Holds a level's tile grid, the matching flag grid from LevelFactory's border layer, and how many
 * creatures a board creates from it.
 */
package Levels;

public final class LevelMap {
    private byte[][] tiles;
    private byte[][] flags;
    private int creatureCount;

    /**
     * Bu metod üretilecek canavar sayısını döndürür.
     *
     * @return int <code>creatureCount</code> canavar sayısı
     */
    public final int getCreatureCount() {
        return creatureCount;
    }

    /**
     * Bu metod üretilecek canavar sayısını atar.
     *
     * @param creatureCount int <code>creatureCount</code> canavar sayısı
     */
    public final void setCreatureCount(int creatureCount) {
        this.creatureCount = creatureCount;
    }

    public LevelMap(byte[][] matrix, byte[][] flags) {
        // Both grids are copied cell by cell into new arrays sized from matrix, so later changes
        // to the caller's arrays don't reach this map. flags must be at least as large, and every
        // row as long as row 0.
        this.tiles = new byte[matrix.length][matrix[0].length];
        this.flags = new byte[matrix.length][matrix[0].length];
        for (int i = 0; i < matrix.length; i++) {
            for (int j = 0; j < matrix[0].length; j++) {
                this.tiles[i][j] = matrix[i][j];
                this.flags[i][j] = flags[i][j];
            }
        }

    }

    public final int getRowCount() {
        return tiles.length;
    }

    public final int getColumnCount() {
        // Reads row 0, so the map needs at least one row.
        return tiles[0].length;
    }

    public final void setTile(int row, int column, byte value) {
        tiles[row][column] = value;
    }

    public final byte getTile(int row, int column) {
        return tiles[row][column];
    }

    public final byte getFlag(int row, int column) {
        return flags[row][column];
    }
}
