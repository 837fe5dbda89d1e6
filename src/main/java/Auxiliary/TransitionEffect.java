/*
 * Plays a two-second animation around the player on its own thread while the game is paused. run
 * sets GameState.paused and the public playing flag. Every 150 ms it draws one 2 by 2 block of
 * sprite cells centred on the player, then the board, taking the blocks in turn from tiles and
 * vibrating on every second draw. Afterwards it shields the player for 3000, makes the player and
 * Enemy.attacker visible, and clears both flags. drawCells paints the board of the LevelManager
 * given to setLevel.
 */
package Auxiliary;

import javax.microedition.lcdui.Graphics;

import Characters.Enemy;
import Characters.Player2;
import Global.GameConstants;
import Global.GameState;
import Levels.LevelManager;
import Utilities.BoardUtil;
import Utilities.SoundUtil;

public final class TransitionEffect implements Runnable {
    private int[] tiles;
    private int delay;
    private int cellCount;
    private boolean active;
    /**
     * frameCounter is static, so the vibration parity carries over from one effect to the next.
     */
    private static int frameCounter = 0;
    private static LevelManager level = null;
    private Graphics graphics = null;
    public static boolean playing = false;
    
    public TransitionEffect(Graphics g) {
        this.cellCount = 4;
        this.delay = 150;
        this.tiles = new int[]{51,52,61,62,53,54,63,64};
        this.graphics = g;
    }
    
    private void activate(){
        active = true;
    }
    
    public final void start(){
        activate();
        new Thread(this).start();
    }
    
    private void drawCells(Graphics g, int startX, int startY, int index){
        frameCounter++;
        
        // The clip limits drawing, including the board paint, to the 2 by 2 cell area; it is reset
        // to the whole map afterwards.
        g.setClip(startX, startY, GameConstants.cellWidth * 2, GameConstants.cellHeight * 2);
        if (frameCounter % 2 == 0) SoundUtil.vibrate(50);
        
        // cellCount 4 gives hCount 2: for index 1, i runs 4 to 7, and tiles 53, 54, 63, 64 land at
        // column i % 4 % 2 and row i % 4 / 2, that is (0,0), (1,0), (0,1), (1,1).
        int hCount = (int)Math.sqrt(cellCount);
        
        // Position for drawing
        for (int i=index*cellCount;i<(index + 1)*cellCount;i++){
            int x = startX + (GameConstants.cellWidth * (i % cellCount % hCount));
            int y = startY + (GameConstants.cellHeight * (i % cellCount / hCount));
            SpriteFrames.paintSprite(g, tiles[i], x, y);
        }
        
        level.getCurrent().getBoard().paint(g);
        g.setClip(0, 0, GameState.mapPixelWidth, GameState.mapPixelHeight);
    }
    
    public static void setLevel(LevelManager level){
        TransitionEffect.level = level;
    }
    
    private static int screenX(){
        // Subtracting one cell from the player's centre places the 2-cell-wide block so that the
        // player is in its middle.
        return (int)(Player2.getInstance().getCenterX() - GameConstants.cellWidth + GameState.mapOffsetX);
    }
    
    private static int screenY(){
        return (int)(Player2.getInstance().getCenterY() - GameConstants.cellHeight + GameState.mapOffsetY);
    }
   
    public final void run(){
        GameState.paused = true;
        
        // Raises flag
        playing = true;
        
        int duration = 2000;
        int elapsed = 0;
        int index = 0;
        
        // Activation
        active = true;
        
        while (active){
            // active is computed before drawing, so the loop draws once more after elapsed reaches
            // duration: elapsed 0, 150, ..., 2100 gives 15 draws.
            active = elapsed < duration;

            // The board may be stopped meanwhile (the last life lost ends the game), and a stopped
            // board cannot paint; the effect still runs out, so that paused is reset.
            try{
                drawCells(graphics, screenX(), screenY(), index);
            }
            catch(NullPointerException ex){}
            // The bound passed is 8 / 4 - 1 = 1, the index of the last block in tiles.
            index = BoardUtil.wrapIncrement(index, tiles.length / cellCount - 1);
            
            try{
                Thread.sleep(delay);
                // elapsed grows only after a full sleep, so an interrupted sleep lengthens the
                // effect.
                elapsed += delay;
            }
            catch(InterruptedException ex){}
        }
        
        active = false;
        
        try{
            // A NullPointerException here, for instance with no attacker set, is caught, so the
            // flags below are still cleared.
            Player2.getInstance().shield(3000);
            Player2.getInstance().setVisible(true);
            Enemy.attacker.setVisible(true);
        }
        catch(NullPointerException ex){}
        
        // Lowers flag
        playing = false;
        
        GameState.paused = false;
    }
}
