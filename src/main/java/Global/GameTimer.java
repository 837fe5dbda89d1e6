package Global;

public final class GameTimer
  implements Runnable
{
  private volatile long elapsedSeconds;
  private volatile boolean running;

  public final long getElapsedSeconds()
  {
    return elapsedSeconds;
  }

  // Resets the counter; the counting thread is started only once.
  public final synchronized void start()
  {
    elapsedSeconds = 0L;
    if (!running)
    {
      running = true;
      new Thread(this).start();
    }
  }

  /**
   * Counts one second per loop while running, until stop clears it. An interrupted sleep still
   * adds a second.
   */
  public final void run()
  {
    while (running)
    {
      try
      {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
      }
      synchronized (this)
      {
        elapsedSeconds += 1L;
      }
    }
  }

  public final void stop()
  {
    running = false;
  }

  /**
   * For 125 elapsed seconds, this returns 2 and getSeconds returns 5.
   */
  public final long getMinutes()
  {
    return elapsedSeconds / 60L;
  }

  public final long getSeconds()
  {
    return elapsedSeconds % 60L;
  }
}
