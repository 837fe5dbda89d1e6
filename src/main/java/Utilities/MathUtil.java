package Utilities;

/**
 * Math helpers used by gameplay computations without platform-specific APIs.
 */
public final class MathUtil
{
	
	/**
	 * Computes squared value of argument.
	 *
	 * @param value Source value.
	 * @return Squared value.
	 */
	public static double square(double value)
	{
		return value * value;
	}
	
	
	/**
	 * Returns sign of value as one of <code>-1</code>, <code>0</code>, or
	 * <code>1</code>.
	 *
	 * @param value Source value.
	 * @return Sign value.
	 */
	public static int sign(double value)
	{
		int result = 0;
		if (value > 0)
			result = 1;
		if (value < 0)
			result = -1;
		return result;
	}
	
	
	/**
	 * Computes arctangent using {@link DecimalNumber} arithmetic.
	 *
	 * <p>Input and output are kept in <code>1/10000</code> precision.</p>
	 *
	 * @param value Input value.
	 * @return Arctangent value.
	 */
			   public static double arctan(double value)
	{
		// Input and result are truncated to four decimals, so 0.12345 is evaluated as 0.1234. The
		// result is in radians.
		return (DecimalNumber.arctan(new DecimalNumber((long)(10000 * value))
				.divideBy(10000))).multiplyBy(10000).toLongValue() / 10000.0;
	}
}
