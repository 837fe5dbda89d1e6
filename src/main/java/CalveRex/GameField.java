/*
 * Builds a level map, either sized to the screen or from given counts, and optionally four
 * enemies, then paints them in layers. render draws floor and tiles first, then the enemies, then
 * overlay tiles, so some tiles cover the characters. Each update call moves every enemy down one
 * pixel and sends it back to the top at a random x once it passes the bottom. Enemy coordinates
 * are all shifted by GameState.mapOffsetY. release drops the enemies and the map only when enemies
 * are enabled.
 */
package CalveRex;

import Auxiliary.SpriteFrames;
import Auxiliary.TerrainConfig;

import Characters.Enemy;

import Global.GameConstants;
import Global.GameState;

import Levels.LevelFactory;
import Levels.LevelMap;

import BribeTo.ScreenProfile;

import Utilities.RandomUtil;

import javax.microedition.lcdui.Graphics;

public final class GameField {

    /**
     * Stays null unless createEnemies runs. update guards it with a null check, while render and
     * release rely on enemiesEnabled instead.
     */
    Enemy[] enemies;
    /**
     * Set once by the constructor; decides whether enemies are created, drawn and released.
     */
    private boolean enemiesEnabled = false;
    private LevelMap levelMap;

     private void createEnemies() {
        enemies = new Enemy[4];
        for (int i = 0; i < enemies.length; i++) {
            enemies[i] = new Enemy();
            // The start point is a random screen position moved up by mapOffsetY, the same shift
            // update uses when it wraps enemies.
            enemies[i].setPosition(
                    RandomUtil.randomInt(ScreenProfile.screenWidth),
                    RandomUtil.randomInt(ScreenProfile.screenHeight) - GameState.mapOffsetY);
            enemies[i].setVisible(true);
            enemies[i].setDuration(700);
            enemies[i].setMode(Enemy.MODE_FLASHING);
        }
    }

    public GameField(boolean enemiesEnabled) {
        this.enemiesEnabled = enemiesEnabled;
        // One extra row and column cover the partial cell at the right and bottom edges. For
        // example, a 176-pixel-wide screen with 16-pixel cells gives 176/16 + 1 = 12 columns.
        // Block and tile counts are random; bonus and creature counts are zero.
        levelMap = LevelFactory.generate(ScreenProfile.screenHeight / GameConstants.cellHeight + 1, ScreenProfile.screenWidth / GameConstants.cellWidth + 1, RandomUtil.randomInt(4), RandomUtil.randomInt(6), 0, 0);
        initEnemies();
    }

    public GameField(int rows, int cols, int blockCount, int tileCount, int bonusCount, int creatureCount, boolean enemiesEnabled) {
        this.enemiesEnabled = enemiesEnabled;
        levelMap = LevelFactory.generate(rows, cols, blockCount, tileCount, bonusCount, creatureCount);
        initEnemies();
    }

    public void update() {
        if (enemies != null) {
            for (int i = 0; i < enemies.length; i++) {
                if (enemies[i] != null) {
                    // The step is one pixel per call, so falling speed depends on how often update
                    // is called.
                    enemies[i].setPosition(enemies[i].getX(), enemies[i].getY() + 1);
                }
                enemies[i].updateAnimation();
                // Once past the bottom edge in shifted coordinates, the enemy restarts at
                // -mapOffsetY, the top edge in the same coordinates, with a fresh random x.
                if (enemies[i].getY() > ScreenProfile.screenHeight - GameState.mapOffsetY) {
                    enemies[i].setPosition(RandomUtil.randomInt(ScreenProfile.screenWidth), -GameState.mapOffsetY);
                }
            }
        }
    }

    /**
     * Initializes enemy array or leaves null depending on configured behaviour.
     */
    private void initEnemies() {
        if (enemiesEnabled) {
            createEnemies();
        }
    }

    protected final void release() {
        // When enemies are disabled nothing is cleared, including the level map.
        if (enemiesEnabled) {
            for (int i = 0; i < enemies.length; i++) {
                // Each enemy is stopped before it is released and removed from the array.
                enemies[i].stop();
                enemies[i].release();
                enemies[i] = null;
            }
            enemies = null;
            levelMap = null;
        }
    }

    /**
     * Paints the floor tiles beneath enemies.
     * @param g graphics context
     * @param leftOffset horizontal offset
     * @param topOffset vertical offset
     */
    private void paintFloor(Graphics g, int leftOffset, int topOffset) {
        for (int r = 0; r < levelMap.getRowCount(); r++) {
            for (int c = 0; c < levelMap.getColumnCount(); c++) {
                // Cells are placed cellWidth-1 and cellHeight-1 apart, so neighbouring sprites
                // overlap by one pixel. For example, with cellWidth 16, column 3 lands at
                // leftOffset + 45.
                int drawX = leftOffset + c * (GameConstants.cellWidth - 1);
                int drawY = topOffset + r * (GameConstants.cellHeight - 1);
                // The cell's flag sprite goes underneath. The tile is drawn on top only if
                // TerrainConfig reports it as a tile id or a special tile.
                SpriteFrames.paintSprite(g, levelMap.getFlag(r, c), drawX, drawY);
                byte tile = levelMap.getTile(r, c);
                if (TerrainConfig.hasTileId(tile) || TerrainConfig.isSpecialTile(tile)) {
                    SpriteFrames.paintSprite(g, tile, drawX, drawY);
                }
            }
        }
    }

    /**
     * Paints tiles that should overlay on top of characters.
     * @param g graphics context
     * @param leftOffset horizontal offset
     * @param topOffset vertical offset
     */
    private void paintTileOverlay(Graphics g, int leftOffset, int topOffset) {
        for (int r = 0; r < levelMap.getRowCount(); r++) {
            for (int c = 0; c < levelMap.getColumnCount(); c++) {
                int drawX = leftOffset + c * (GameConstants.cellWidth - 1);
                int drawY = topOffset + r * (GameConstants.cellHeight - 1);
                byte tile = levelMap.getTile(r, c);
                // Tiles accepted by containsTile are drawn again here, after the enemies, so they
                // appear above them.
                if (TerrainConfig.containsTile(tile)) {
                    SpriteFrames.paintSprite(g, tile, drawX, drawY);
                }
            }
        }
    }

    /**
     * The call order sets the layering. The enemies array exists whenever enemiesEnabled is true,
     * because both constructors call initEnemies.
     */
    public void render(Graphics g, int leftOffset, int topOffset) {
        paintFloor(g, leftOffset, topOffset);
        if (enemiesEnabled) {
            for (int i = 0; i < enemies.length; i++) {
                enemies[i].draw(g);
            }
        }
        paintTileOverlay(g, leftOffset, topOffset);
    }
}
