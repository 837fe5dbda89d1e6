/*
 * Runnable that flips current between values[0] and values[1] every delay ms on a thread of its
 * own. The constructor starts it, readers poll getCurrent, and stopThread ends the loop at its
 * next check. startThread starts a new thread only while running is false. Until setDelay is
 * called, delay is 0 and the loop flips without pausing.
 */
package Auxiliary;

public final class ToggleThread implements Runnable {
    private int[] values;
    private int initial;
    private int current;
    private volatile boolean running = false;
    private int delay;
    
    public final boolean isRunning(){
        return running;
    }
    
    public final void setDelay(int val){
        delay = val;
    }
   
    public ToggleThread(int initial, int[] values) {
        this.initial = initial;
        this.values = values;
        current = this.initial;
        running = false;
        // The thread starts before the caller can set a delay.
        startThread();
    }
    
    public final void startThread(){
        if ((!running)){
            running = true;
            (new Thread(this)).start();
        }
    }
    
    public final void stopThread(){
        running = false;
    }
    
    public final void setCurrent(int val){
        current = val;
    }
    
    public final int getCurrent(){
        return current;
    }

    public final void run() {
        while (running){
            int newValue = 0;
            // Any current other than values[0], including a value from setCurrent, becomes
            // values[0] on the next flip.
            if (current == values[0])
                newValue = values[1];
            else
                newValue = values[0];
            
            current = newValue;
            try{
                Thread.sleep(delay);
            }catch(InterruptedException ex){
            }
        }
    }
    
}
