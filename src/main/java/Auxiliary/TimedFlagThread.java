package Auxiliary;

import Global.GameState;

public final class TimedFlagThread extends Thread {
    private int duration;
    
    public TimedFlagThread(int duration){
        this.duration = duration;
    }
    
    /**
     * Holds GameState.justFired true for duration ms, then clears it, even if the sleep is
     * interrupted.
     */
    public final void run(){
        GameState.justFired = true;
        try{
            Thread.sleep(duration);
        }
        catch(InterruptedException ex){}
        GameState.justFired = false;
    }
    
}
