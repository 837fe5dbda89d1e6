/*
 * TimerTask that calls returnToNext on its loading screen each time it fires, unless that screen
 * is null.
 */
package Auxiliary;

import CalveRex.LoadingScreen2;

import java.util.TimerTask;

public final class UpdateTask extends TimerTask
{	LoadingScreen2 canvas = null;
	
	public UpdateTask(LoadingScreen2 canvas)
	{	this.canvas = canvas;
	}
	
	public final void run()
	{	if (canvas != null) canvas.returnToNext();
	}// end run
}
