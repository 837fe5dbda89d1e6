package Utilities;

/**
 * Static helpers for angle computations in degrees.
 */
public final class AngleUtil
{
	
	/**
	 * Computes angle in degrees for vector coordinates.
	 *
	 * @param x x component.
	 * @param y y component.
	 * @return Angle in degrees.
	 */

	public static int angleOf(double x, double y)
	{
		int angle = 0;
		// When |x| is under 0.1 the vector counts as vertical and gives 270, -270 or 0.
		if (-0.1 < x && x < 0.1)
			angle = MathUtil.sign(y) * 270;
		else if (x < 0)
		{
			angle = (int) (180 *
					(MathUtil.arctan(y / x)) / Math.PI);
		}
		else if (x > 0)
		{
			angle = (int) (180 *
					(MathUtil.arctan(y / x) - Math.PI) / Math.PI);
		}
		return angle;
	}

	
	
	/**
	 * Normalizes angle to range <code>0..359</code>.
	 *
	 * @param angle Angle in degrees.
	 * @return Normalized angle.
	 */
	public static int normalizeDegrees(int angle)
	{
		// Java's % keeps the sign, so -90 stays -90 here and becomes 270 on the next line.
		int result = angle % 360;
		result = result < 0 ? result + 360 : result;
		return result;
	}
}
