package Utilities;

import Global.GameState;
import Global.SoundPaths;
import Cynolia.SexHuntMidlet;
import BribeTo.ScreenProfile;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Centralized sound playback helper used by gameplay actions.
 */
public final class SoundUtil
{
	private static Player[] players;
	
	/**
	 * Loads all configured sound players from resource files.
	 */
							   public static void init()
	{
		loadPlayers(Object.class);
	}
	
	
	/**
	 * Loads and initializes sound players by configured path list.
	 *
	 * @param cls Class used as resource loader source.
	 */
							private static void loadPlayers(Class cls)
	{
		// An entry stays null when its resource is missing or its player cannot be created, and
		// playSound skips it. Paths start with ScreenProfile.resourceFolder, so the profile must
		// be applied first.
		players = new Player[SoundPaths.soundFiles.length];
		for (int i = 0; i < players.length; i++)
		{
			players[i] = null;
			try
			{
				InputStream stream = cls.
						getClass().getResourceAsStream
						(ScreenProfile.resourceFolder +
						 SoundPaths.soundFiles[i]);
				players[i] = null;
				if (stream != null)
				{
					players[i] = Manager.createPlayer
							(stream, "audio/midi");
				}
			}
			catch (Exception ex)
			{
				players[i] = null;
			}
		}
	}
	
	
	/**
	 * Triggers vibration for requested duration.
	 *
	 * @param duration Duration in milliseconds.
	 */
		   public static void vibrate(int duration)
	{
		SexHuntMidlet.getInstance() .getDisplay().vibrate(duration);
	}
	
	
	/**
	 * Starts playback of selected sound if sounds are enabled.
	 *
	 * @param index Sound index.
	 */
	   public static void playSound(int index)
	{
		// Plays only while GameState.sound is 1. init must have run, and an out-of-range
		// index is not caught here.
		if (GameState.sound == 1)
		{
			try
			{
				if (players[index] != null)
				{
					// setMediaTime is called only on players past UNREALIZED.
					if (players[index].getState() !=
							Player.UNREALIZED)
					{
						players[index].setMediaTime(-1);
					}
					players[index].start();
				}
			}
			catch (MediaException ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
}
