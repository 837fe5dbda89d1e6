/*
 * Draws the frame around the play area and the heads-up display: tiled ground strips above and
 * below the map, tiled walls down both screen edges, and rows of icons with numbers read from
 * GameState, the player and the midlet timer. paintBackground is the entry point. It paints the
 * walls first, then the top strip with lives, clock and kill count, then the bottom strip with
 * energy, recharges, weapon, enemies left and one icon with no number. loadSprites takes its
 * texture paths from TerrainConfig, so a stage must be loaded before it runs. If either image
 * fails to load, both sprites are null: the strips and walls are skipped, while the icons and
 * numbers still draw.
 */
package Auxiliary;

import Cynolia.SexHuntMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import Characters.Player2;
import Global.GameConstants;
import Global.GameState;
import Global.SexHuntFont;
import BribeTo.ScreenProfile;
import Utilities.BoardUtil;

public final class BackgroundRenderer {
    private static Sprite groundSprite = null;
    private static Sprite wallSprite = null;
    
    public static void release(){
        groundSprite = null;
    }
    
    public static void loadSprites(){
        try{
            // Both paths come from the TerrainConfig stage loaded at the time of the call, so
            // calling this again after a stage change picks up that stage's textures.
            groundSprite = new Sprite(Image.createImage(ScreenProfile.resourceFolder + TerrainConfig.topTexture));
            wallSprite = new Sprite(Image.createImage(ScreenProfile.resourceFolder + TerrainConfig.sideTexture));
        } catch (IOException ex) {
            System.out.println("Image is null");
            groundSprite = null;
            wallSprite = null;
        }
    }

    private static void paintGround(Graphics g, boolean topWays){
        if (groundSprite != null){
            if (topWays){
                // Render from top
                groundSprite.setTransform(Sprite.TRANS_NONE);
                // The loop continues while i <= screenWidth, so the last tile may overhang the
                // right edge and the width is fully covered; the strip's bottom edge touches
                // mapOffsetY.
                for (int i=0;i<=ScreenProfile.screenWidth;i+=groundSprite.getWidth()){
                    groundSprite.setPosition(i, GameState.mapOffsetY - groundSprite.getHeight());
                    
                    // Paint ground
                    groundSprite.paint(g);
                }
            }
            else {
                // Render from bottom
                groundSprite.setTransform(Sprite.TRANS_ROT180);
                // Turned 180 degrees, the bottom strip starts exactly at mapEndY, directly below
                // the map.
                for (int i=0;i<=ScreenProfile.screenWidth;i+=groundSprite.getWidth()){
                    groundSprite.setPosition(i, GameState.mapEndY);
                    
                    // Paint ground
                    groundSprite.paint(g);
                }
            }
        }
    }
    
    private static void paintWalls(Graphics g){
        // No walls while the side texture has failed to load
        if (wallSprite == null) return;

        // Render side walls
        wallSprite.setTransform(Sprite.TRANS_NONE);
        for (int i=0;i<=ScreenProfile.screenHeight;i+=wallSprite.getHeight()){
            // The left wall is placed at x -1 and the right wall at screenWidth - width + 1, so
            // each hangs one pixel off screen.
            wallSprite.setPosition(-1, i);

            // Paint walls
            wallSprite.paint(g);
        }

        // Render side walls
        wallSprite.setTransform(Sprite.TRANS_ROT180);
        for (int i=0;i<=ScreenProfile.screenHeight;i+=wallSprite.getHeight()){
            wallSprite.setPosition(ScreenProfile.screenWidth - wallSprite.getWidth() + 1, i);

            // Paint walls
            wallSprite.paint(g);
        }
    }
    
    public static void paintBackground(Graphics g){
        // Walls are painted first, so the ground strips and HUD rows painted after them lie on top
        // wherever they overlap.
        paintWalls(g);

        // Paint stats and life over top HUD
        paintHud(g);

        // Paint other stats and weapon below
        paintStats(g);
    }
    
    /**
     * imageLeft is a 1-based frame index for SpriteFrames, and 0 or below draws no icon; a
     * negative value draws no number.
     */
    private static void paintRow(Graphics g, int imageLeft, int stringLeft, int rowTop, int value){
        // Paint extra image if required
        if (imageLeft > 0){
            SpriteFrames.paintSprite(g, imageLeft, stringLeft, rowTop);
            // With an icon the number moves one more tile right: with tileWidth 16 and stringLeft
            // 1, the icon is at 1 and the number at 1 + 16 + 16 = 33.
            stringLeft += GameConstants.tileWidth;
        }
        
        // Paint value if required
        if (value >= 0) SexHuntFont.drawNumberLeftAligned(g, stringLeft + GameConstants.tileWidth, rowTop + (GameConstants.tileHeight / 2), value);
    }
    
    /**
     * Minutes go at 1.8 tiles, and the separator and seconds at 3.6 tiles from baseX. For example,
     * tileWidth 16 gives offsets 28 and 57 after truncation.
     */
    private static void paintClock(Graphics g, int baseX, int baseY){
        // Paint minutes and seconds
        paintRow(g, -1, (int)(baseX + (GameConstants.tileWidth * 1.8)), baseY, (int)SexHuntMidlet.getInstance().getTimer().getMinutes());
        SexHuntFont.drawSeparator(g, (int)(baseX + (GameConstants.tileWidth * 3.6)), baseY + (GameConstants.tileHeight / 2));
        // paintRow adds one more tile before each number, so with tileWidth 16 the minutes land at
        // baseX + 44, the separator at baseX + 57 and the seconds at baseX + 73.
        paintRow(g, -1, (int)(baseX + (GameConstants.tileWidth * 3.6)), baseY, (int)SexHuntMidlet.getInstance().getTimer().getSeconds());
    }
    
    private static void paintWeapon(Graphics g, int xPos, int yPos){
        SpriteFrames.paintSprite(g, Player2.getInstance().getCurrentWeapon().getImageId(), xPos, yPos);
    }
    
    private static void paintStats(Graphics g){
        int top;
        
        // Paint ground
        paintGround(g, false);
        
        // Paint lowest HUD
        top = ScreenProfile.screenHeight - GameConstants.cellHeight;
        // The bottom row sits one cell height above the screen's bottom edge, and every x is a
        // percentage of the screen width; icon 31 gets no number because -1 is passed.
        paintRow(g, 31, BoardUtil.percentOfWidth(90), top, -1);
        paintRow(g, 33, BoardUtil.percentOfWidth(67), top, GameState.enemiesLeft);
        // Which icon is drawn depends on the player's current weapon.
        paintWeapon(g, BoardUtil.percentOfWidth(52), top);
        paintRow(g, 12, BoardUtil.percentOfWidth(28), top, GameState.recharges);
        paintRow(g, 11, BoardUtil.percentOfWidth(1), top, GameState.energy);
    }
    
    private static void paintHud(Graphics g){
        // Paint ground
        paintGround(g, true);
        
        // Paint HUD and stats
        paintRow(g, 19, 1, 1, GameState.lives);
        // The clock starts a quarter of the way across, on the same 1-pixel top row as the lives
        // count.
        paintClock(g, BoardUtil.percentOfWidth(25), 1);
        // The kill count is right-aligned to the screen's right edge, on the top row.
        SexHuntFont.drawNumberRightAligned(g, ScreenProfile.screenWidth, 1 + (GameConstants.tileHeight / 2), GameState.killCount);
    }
}
