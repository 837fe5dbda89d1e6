/*
 * Counter thread that adds 100 to progress every 100 ms until it reaches target. Callers poll
 * isBelowTarget, and finishSoon pushes progress 50 past target so the loop exits at its next
 * check.
 */
package Auxiliary;

public final class ProgressThread extends Thread
{
    private int target = 500;
    private volatile int progress = target + 1;
    private int step = 100;
    
    public ProgressThread(int target)
    {
    	// The constructor resets progress to 0, so the field initializer's value never survives
    	// construction.
    	progress = 0;
    	this.target = target;
    }
    
    public final synchronized void finishSoon()
    {	progress = target + 50;
    }
    
    public final boolean isBelowTarget()
    {	if (progress < target) return true;
    	else return false;
    }
    
    public final void run()
    {	while (progress < target)
        {	synchronized (this)
            {	progress += step;
            }
        	try
            {	Thread.sleep(step);
            }
        	catch(Exception ex)
            {
        	}
        }
    }// end run
    
}// end class ProgressThread
