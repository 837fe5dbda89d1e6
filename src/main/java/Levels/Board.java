/*
 * Holds one playable board: a LevelMap, the enemies placed on it and the spark animations on its
 * special tiles. The constructor only stores the map and waypoint. start reads the creature count,
 * finds spawn points, creates enemies and launches one SpinnerThread per special tile, while stop
 * halts those threads and drops the enemies and sparks. paint draws the flag layer, then tiles,
 * then sparks; paintOverlay draws a second tile pass, and paintCursor draws a marker while the
 * waypoint names a following board. Characters and sparks are null before start and after stop, so
 * paint, reset and countAlive need a started board.
 */
package Levels;

import Auxiliary.Point2D;
import Auxiliary.SpinnerThread;
import Auxiliary.SpriteFrames;
import Auxiliary.TerrainConfig;

import Characters.Enemy;

import Global.GameConstants;
import Global.GameState;

import Utilities.BoardUtil;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Board {
    private LevelMap levelMap = null;
    private Enemy[] characters;
    private Point2D[] spawnPoints;
    private int characterCount;
    /**
     * Waypoint from LevelBuilder; its index is the following board's index, or -1 on the last
     * board.
     */
    Waypoint node;
    private Vector sparks;
    private boolean running = false;

    public final int getCharacterCount() {
        return characterCount;
    }

    public final Enemy[] getCharacters() {
        return characters;
    }

    public final LevelMap getMap() {
        return levelMap;
    }

    private void buildSpawnPoints(LevelMap map) {
        int count = 0;
        // Two ints per spawn cell: the column in the even slot, the row in the odd one.
        int[] spawnCells = new int[100];
        int row;
        int column;
        for (row = 0; row < map.getRowCount(); row++) {
            for (column = 0; column < map.getColumnCount(); column++) {
                if (BoardUtil.isSpawnTile(map.getTile(row, column))) {
                    spawnCells[count * 2 + 1] = row;
                    // Stored one column left of the spawn tile, so a tile at row 3, column 5
                    // yields the point (4 * cellWidth, 3 * cellHeight), and a tile in column 0
                    // gives a negative x.
                    spawnCells[count * 2] = column - 1;
                    count++;
                }
            }
        }

        spawnPoints = new Point2D[count];
        for (int i = 0; i < count; i++) {
            spawnPoints[i] = new Point2D(spawnCells[i * 2] * GameConstants.cellWidth,
                    spawnCells[i * 2 + 1] * GameConstants.cellHeight);
        }
    }

    private void createCharacters() {
        characters = new Enemy[characterCount];
        int currentSpawn = 0;
        // Each enemy takes the next spawn point in turn via BoardUtil.wrapIncrement, bounded by
        // the last index, so enemies beyond the number of spawn points reuse them. At least one
        // spawn point is needed when characterCount is above zero.
        for (int i = 0; i < characterCount; i++) {
            characters[i] = new Enemy();
            // Placed half a cell right of the spawn point's corner and half a cell width above it.
            characters[i].setPosition(
                    (int) spawnPoints[currentSpawn].getX() + GameConstants.cellWidth / 2,
                    (int) spawnPoints[currentSpawn].getY() - GameConstants.cellWidth / 2);
            currentSpawn = BoardUtil.wrapIncrement(currentSpawn, spawnPoints.length - 1);
        }
    }

    public final Waypoint getNode() {
        return node;
    }

    private boolean hasNode() {
        // -1 marks the last board of a level, where no following board exists.
        if (node.getIndex() != -1) {
            return true;
        }

        return false;
    }

    public final int countAlive() {
        int alive = 0;
        for (int i = 0; i < characters.length; i++) {
            // Slots nulled by stop or by LevelManager.update are skipped.
            if (characters[i] != null && !characters[i].isKilled()) {
                alive++;
            }
        }

        return alive;
    }

    public Board(LevelMap map, Waypoint node) {
        this.node = node;
        this.levelMap = map;
        running = false;
    }

    public final void paint(Graphics g) {
        int mapX;
        int mapY;
        byte tile;
        for (int row = 0; row < levelMap.getRowCount(); row++) {
            for (int column = 0; column < levelMap.getColumnCount(); column++) {
                mapX = GameState.mapOffsetX + column * GameConstants.cellWidth;
                mapY = GameState.mapOffsetY + row * GameConstants.cellHeight;
                // The flag sprite is drawn for every cell as the bottom layer; the tile sprite
                // goes on top only for ids TerrainConfig accepts.
                SpriteFrames.paintSprite(g, levelMap.getFlag(row, column), mapX, mapY);
                tile = levelMap.getTile(row, column);
                if (TerrainConfig.hasTileId(tile) || TerrainConfig.isSpecialTile(tile)) {
                    SpriteFrames.paintSprite(g, tile, mapX, mapY);
                }
            }
        }

        // Sparks are painted after the whole grid so they stay on top of it.
        for (int i = 0; i < sparks.size(); i++) {
            SpinnerThread sparkThread = (SpinnerThread) sparks.elementAt(i);
            sparkThread.paint(g);
        }
    }

    public final void paintOverlay(Graphics g) {
        int mapX;
        int mapY;
        for (int row = 0; row < levelMap.getRowCount(); row++) {
            for (int column = 0; column < levelMap.getColumnCount(); column++) {
                mapX = GameState.mapOffsetX + column * GameConstants.cellWidth;
                mapY = GameState.mapOffsetY + row * GameConstants.cellHeight;
                // Second pass at the same cell positions as paint, drawing only tiles that
                // TerrainConfig.containsTile accepts.
                if (TerrainConfig.containsTile(levelMap.getTile(row, column))) {
                    SpriteFrames.paintSprite(g, levelMap.getTile(row, column), mapX,
                            mapY);
                }
            }
        }
    }

    /**
     * Order matters: the count comes from the map before characters are built, spawn points must
     * exist before createCharacters, and sparks must exist before spawnSparks fills it.
     */
    public final void start() {
        characterCount = levelMap.getCreatureCount();
        buildSpawnPoints(levelMap);
        createCharacters();
        sparks = new Vector();
        spawnSparks();
        running = true;
    }

    public final void reset() {
        // Halts and drops every spark, then spawns a new set from the current tiles; the enemies
        // are left as they are.
        for (int i = 0; i < sparks.size(); i++) {
            SpinnerThread sparkThread = (SpinnerThread) sparks.elementAt(i);
            sparkThread.halt();
        }
        sparks.removeAllElements();
        spawnSparks();
    }

    private void spawnSparks() {
        SpinnerThread sparkThread = null;
        for (int row = 0; row < levelMap.getRowCount(); row++) {
            for (int column = 0; column < levelMap.getColumnCount(); column++) {
                if (BoardUtil.isSpecialType(levelMap.getTile(row, column))) {
                    // Positioned at the cell centre minus 3 px on each axis, using the map offsets
                    // at the time of the call.
                    sparkThread = new SpinnerThread(
                            GameState.mapOffsetX + column * GameConstants.cellWidth + GameConstants.cellWidth / 2 - 3,
                            GameState.mapOffsetY + row * GameConstants.cellHeight + GameConstants.cellHeight / 2 - 3,
                            BoardUtil.percentOfHeight(GameConstants.sparkRadius), 5);
                    sparks.addElement(sparkThread);
                    // Each thread runs from here until reset or stop halts it.
                    sparkThread.start();
                }
            }
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public final void stop() {
        spawnPoints = null;
        // Enemies are stopped and released before their slots are nulled; sparks are halted and
        // the vector is then dropped.
        for (int i = 0; i < characters.length; i++) {
            if (characters[i] != null) {
                characters[i].stop();
                characters[i].release();
                characters[i] = null;
            }
        }

        for (int i = 0; i < sparks.size(); i++) {
            SpinnerThread sparkThread = (SpinnerThread) sparks.elementAt(i);
            sparkThread.halt();
        }

        characters = null;
        sparks = null;
        running = false;
    }

    public final void paintCursor(Graphics g) {
        // The marker sits one cell in from the map's right end, halfway down the map, and appears
        // only while a following board exists.
        int cursorY = GameState.mapOffsetY + GameState.mapPixelHeight / 2;
        int cursorX = GameState.mapEndX - GameConstants.cellWidth;
        if (hasNode()) {
            SpriteFrames.paintSprite(g, 9, cursorX, cursorY);
        }
    }
}
