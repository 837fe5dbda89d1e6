/*
 * Holds the MIDI resource paths for the game's sounds as an indexed array, with a shared
 * currentSound index that starts at the first entry.
 */
package Global;

public final class SoundPaths
{
  public static String[] soundFiles = { 
    "/pistol.mid", "/machinegun.mid", "/recharge.mid", "/shortgun.mid", "/rocketprojector.mid", "/enemydie.mid", "/step.mid", "/misfire.mid", "/sexsound.mid", "/foundammo.mid" };
  public static int currentSound = 0;
}
