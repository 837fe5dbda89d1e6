package Utilities;

import java.util.Date;
import java.util.Random;

/**
 * Centralized access to pseudo-random values.
 */
public final class RandomUtil
{
	/**
	 * Seeded from the current time, so sequences differ between runs.
	 */
	private static Random random =
			new Random(new Date().getTime());
	
	
	
	/**
	 * Returns random integer in range <code>0 .. maxValue - 1</code>.
	 *
	 * @param maxValue Exclusive upper bound.
	 * @return Random integer value.
	 */
		   public static int randomInt(int maxValue)
	{
		// maxValue must be positive, otherwise nextInt throws.
		return random.nextInt(maxValue);
	}
	
}
