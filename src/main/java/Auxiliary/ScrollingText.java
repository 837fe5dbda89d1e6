/*
 * Thread that moves a block of text lines vertically by step pixels every sleepMs, requesting a
 * canvas repaint each time, until the offset passes target. Callers set the canvas, left edge,
 * speed, sleep time, target and, if wanted, the start offset before start. The canvas's own paint
 * should call paint, which draws each line lineHeight below the last from the current offset.
 * Without setOffset, text with upward set starts one text height above the screen and moves down;
 * other text starts at the screen's bottom edge and moves up.
 */
package Auxiliary;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import BribeTo.ScreenProfile;

public final class ScrollingText extends Thread {
    private int offset;
    private int target;
    private int step;
    /**
     * Each line advances by twice the font height.
     */
    private int lineHeight = BitmapFont.getHeight() * 2;
    private Canvas canvas;
    private int left;
    private int speed;
    private volatile boolean running = false;
    private int sleepMs;
    private String[] lines = null;
    private boolean upward;
    
    public ScrollingText(){
        // -9999 is the sentinel for an unset offset, so setOffset(-9999) counts as unset.
        offset = -9999;// Marks the offset as not set
    }
    
    public final void setOffset(int val){
        offset = val;
    }
    
    public final void start(){
        // Upward text adds speed and other text subtracts it, whether or not setOffset was called.
        step = upward ? speed : -speed;
        
        if (offset == -9999){// Offset not set, start outside the screen
            if (upward){
                offset = -textHeight();
                step = speed;
            }
            else {
                offset = ScreenProfile.screenHeight;
                step = -speed;
            }
        }
            
        running = true;
        super.start();
    }
    
    public final void halt(){
        running = false;
    }
    
    public final void setCanvas(Canvas ref){
        canvas = ref;
    }
    
    public final void setLeft(int left){
        this.left = left;
    }
    
    public final void setSpeed(int val){
        speed = val;
    }
    
    public final void setSleepMs(int val){
        sleepMs = val;
    }
    
    public final void run(){
        while (running){
            canvas.repaint();
            
            offset += step;
            try{
                Thread.sleep(sleepMs);
            }
            catch(InterruptedException ex){}
            
            // With upward set the thread keeps running while offset < target, otherwise while
            // offset > target; for example, from -60 with speed 4 and target 100 it stops after 40
            // steps, when offset reaches 100.
            if (upward)
                running = running & (offset < target);
            else
                running = running & (offset > target);
        }
    }
    
    public final void setTarget(int val){
        target = val;
    }
    
    private int textHeight(){
        // Total height of all lines, used as the start offset above the screen when none was set.
        return lines.length * lineHeight;
    }
    
    public ScrollingText(String[] lines, boolean upward) {
        this();
        
        this.lines = lines;
        this.upward = upward;
    }
    
    public final void paint(Graphics g){
        int lineOffset = offset;
        
        for (int i=0;i<lines.length;i++){
            BitmapFont.drawText(g, lines[i], left, lineOffset);
            
            lineOffset += lineHeight;
        }
    }
}
