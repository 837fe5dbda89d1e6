/*
 * Animates a ring of white dots. run advances a shared angle by 5 degrees every 50 ms until halt,
 * and paint, called from the owner's paint, draws dotCount dots spaced evenly around the circle at
 * the current angle. Dot size is a percentage of screen height with a floor of one pixel, and the
 * stored center is shifted right and down by half a dot.
 */
package Auxiliary;

import javax.microedition.lcdui.Graphics;

import Global.GameConstants;
import Utilities.BoardUtil;
import Utilities.ColorUtil;

public final class SpinnerThread extends Thread {
    private int angle;
    private int radius;
    private int dotCount;
    private boolean running;
    private int centerX;
    private int centerY;
    private int dotSize;
    
    public SpinnerThread(int centerX, int centerY, int radius, int dotCount) {
        this.radius = radius;
        this.dotCount = dotCount;
        this.angle = 0;
        dotSize = BoardUtil.percentOfHeight(GameConstants.sparkDotSize);
        if (dotSize < 1) dotSize = 1;
        this.centerX = centerX + (dotSize / 2);
        this.centerY = centerY + (dotSize / 2);
    }
    
    public final void start(){
        running = true;
        super.start();
    }
    
    private int dotX(int i){
        // Converts degrees to radians and truncates the offset to whole pixels.
        return (int)(radius * Math.cos(i * Math.PI / 180));
    }
    
    private int dotY(int i){
        return (int)(radius * Math.sin(i * Math.PI / 180));
    }
    
    private void drawDot(Graphics g, int x, int y){
        // The caller's colour is restored afterwards, so painting the spinner leaves the Graphics
        // colour unchanged.
        int originColor = g.getColor();
        g.setColor(ColorUtil.packRgb(255, 255, 255));
        g.fillArc(x, y, dotSize, dotSize, 0, 360);
        g.setColor(originColor);
    }
    
    public final void halt(){
        running = false;
    }
    
    public final void paint(Graphics g){
        // Dot i is placed i * 360 / dotCount degrees past the current angle; with 8 dots they are
        // 45 degrees apart.
        for (int i=0;i<dotCount;i++)
            drawDot(g, centerX + dotX(BoardUtil.wrapAdd(angle, (i * 360 / dotCount), 360)),
                       centerY + dotY(BoardUtil.wrapAdd(angle, (i * 360 / dotCount), 360)));
    }
   
    public final void run(){
        while (running){
            angle = BoardUtil.wrapAdd(angle, 5, 360);
            
            try{
                Thread.sleep(50);
            }
            catch(InterruptedException ex){}
        }
    }
}
