/*
 * Serves cells of one terrain image, cut into cellWidth by cellHeight frames. paintSprite draws a
 * frame through a shared Sprite by 1-based index. readFrame and readFrames copy the ARGB pixels of
 * one cell or of count adjacent cells. paintFrame draws a cell rotated by direction, reusing the
 * rotated pixels while index and direction stay the same. initialize must run before any painting
 * or reading, and all state is static and shared by every caller.
 */
package Auxiliary;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import Global.GameConstants;
import BribeTo.ScreenProfile;
import Utilities.BoardUtil;
import Utilities.ImageTransform;

public final class SpriteFrames {
    private static int[] temporaryPixels = null;
    private static Image image = null;
    private static Sprite sprite = null;
    private static int[] tempPixelsClone = null;
    private static int lastDirection;
    private static int lastIndex;
    
    public static void initialize() {
        lastDirection = 0;
        // lastIndex -1 matches no real frame, so the first paintFrame after initialize reads and
        // rotates into the fresh buffers.
        lastIndex = -1;
        
        temporaryPixels = new int[GameConstants.cellWidth * GameConstants.cellHeight];
        tempPixelsClone = new int[GameConstants.cellWidth * GameConstants.cellHeight];
        try{
            // The image and sprite are created only once; later calls only reset the cache and
            // reallocate the pixel buffers.
            if (image == null) image = Image.createImage(ScreenProfile.resourceFolder + GameConstants.terrainPath);
            if (sprite == null) sprite = new Sprite(image, GameConstants.cellWidth, GameConstants.cellHeight);
        }catch(IOException ex){
            image = null;
        }
    }

    public static Image getImage() {
        return image;
    }
    
    private static int[] readFrame(int index){
        int[] result = new int[GameConstants.cellWidth * GameConstants.cellHeight];
        image.getRGB(result, 0, GameConstants.cellWidth, BoardUtil.cellX(index), BoardUtil.cellY(index), GameConstants.cellWidth, GameConstants.cellHeight);
        return result;
    }
    
    public static int[] readFrames(int index, int count){
        int[] result = new int[GameConstants.cellWidth * count * GameConstants.cellHeight];
        // Reads count cells side by side in one row, starting at the cell of index; the scanlength
        // is the full strip width, so the pixels come back as one wide image.
        image.getRGB(result, 0, GameConstants.cellWidth * count, BoardUtil.cellX(index), BoardUtil.cellY(index), GameConstants.cellWidth * count, GameConstants.cellHeight);
        return result;
    }
    
    public static void paintSprite(Graphics g, int index, int x, int y){
        sprite.setFrame(index - 1);// Frame numbers are 1-based
        sprite.setPosition(x, y);
        sprite.paint(g);
    }
    
    public static void paintFrame(Graphics g, int x, int y, int index, int direction){
        // The frame is re-read and rotated only when index or direction changes; otherwise the
        // rotated pixels already in tempPixelsClone are drawn again.
        if ((lastDirection != direction) || (lastIndex != index)){
            temporaryPixels = readFrame(index);
            ImageTransform.rotateImage(temporaryPixels, tempPixelsClone, direction);
        }
        // processAlpha true keeps the cell's transparent pixels transparent.
        g.drawRGB(tempPixelsClone, 0, GameConstants.cellWidth, x, y, GameConstants.cellWidth, GameConstants.cellHeight, true);
        
        lastDirection = direction;
        lastIndex = index;
    }
}
