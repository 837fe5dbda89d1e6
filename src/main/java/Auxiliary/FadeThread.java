/*
 * Fades an Enemy out on its own thread. After a 2 s pause, it masks the alpha of the enemy's
 * pixels with a value that drops by 20 every 200 ms, then hides the enemy and drops the reference.
 * halt ends the fading early, but the enemy is hidden all the same.
 */
package Auxiliary;

import Characters.Enemy;

public final class FadeThread extends Thread {
    private int delay;
    private Enemy subject;
    private int fadeStep;
    private int alpha;
    private boolean running;
    
    public final void start(){
        running = true;
        super.start();
    }
    
    public final void halt(){
        running = false;
    }
    
    public FadeThread(Enemy enemy) {
        this.delay = 2000;
        this.fadeStep = 20;
        this.alpha = 255;
        this.subject = enemy;
    }
    
    private void applyAlpha(){
        int[] pixels = subject.getPixels();
        for (int i=0;i<pixels.length;i++){
            pixels[i] &= 0x00FFFFFF |
                        (alpha << 24);
        }
        subject.setPixels(pixels);
    }
    
    private static void pause(int milliseconds)
    {	try
        {	Thread.sleep(milliseconds);
        }
    	catch (InterruptedException ex)
    	{
        }
    }
    
    public final void run(){
        pause(delay);
        
        // Starting from 255, passes run with alpha 255, 235, ... 15, thirteen in all (about 2.6
        // s), before alpha turns negative and the loop stops.
        while (running && (alpha > 0)){
            applyAlpha();
            alpha -= fadeStep;
            pause(200);
        }
        
        subject.setVisible(false);
        subject = null;
        running = false;
    }
}
