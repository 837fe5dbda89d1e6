/*
 * Represents a decimal value as a long mantissa times ten to the power of a long exponent, and
 * uses it to compute the arctangent for MathUtil.arctan. Addition and comparison align exponents
 * by multiplying the mantissa that has the larger exponent by 10 while it stays below epsilon, and
 * otherwise divide the other mantissa by 10, which drops its low digits. Multiplication and
 * division also give up low digits so that each result fits in a long. An addition that still
 * overflows, or a zero divisor, yields a copy of the NAN sentinel.
 */
package Utilities;

public final class DecimalNumber
{
	/**
	 * Identified by both fields equalling Long.MAX_VALUE; isNaN compares against it and toString
	 * prints it as "NaN".
	 */
	private static final DecimalNumber NAN =
			new DecimalNumber(Long.MAX_VALUE, Long.MAX_VALUE);
	/**
	 * The value is mantissa times ten to the exponent, so (15, -1) is 1.5.
	 */
	public long mantissa;
	public long exponent;
	/**
	 * Each holds 19 significant digits scaled by ten to the power of -18.
	 */
	public final static DecimalNumber SQRT3 =
			new DecimalNumber(1732050807568877294L, -18);
	public final static DecimalNumber PI =
			new DecimalNumber(3141592653589793238L, -18);
	
	public final static DecimalNumber ZERO = new DecimalNumber();
	public static final DecimalNumber ONE = new DecimalNumber(1);
	
	/**
	 * Static fields initialise in textual order. HALF_PI, SIXTH_PI and TWELFTH_PI go through
	 * divide, which reads ONE and NAN, so those must stay declared above them. HALF_PI holds PI / 2.
	 */
	public final static DecimalNumber HALF_PI =
			PI.divideBy(2);
	public final static DecimalNumber SIXTH_PI = HALF_PI.divideBy(3);
	public final static DecimalNumber TWELFTH_PI = SIXTH_PI.divideBy(2);
	
	static
	{
		// values computed and discarded; multiplyBy may rescale PI's mantissa in place
		new DecimalNumber(271828182845904512L, -17);
		new DecimalNumber(2302585092994045684L, -18);
		HALF_PI.divideBy(2);
		PI.multiplyBy(2);
		PI.multiplyBy(4);
		new DecimalNumber(-6931471805599453094L, -19);
	}
	
	/**
	 * Equals Long.MAX_VALUE / 100, so a mantissa below it can be multiplied by 10 with no
	 * overflow.
	 */
	private long epsilon = 92233720368547758L;
	
	public DecimalNumber()
	{
		exponent = 0;
		mantissa = 0;
	}
	
	public DecimalNumber(long mantissa)
	{
		this.mantissa = mantissa;
		this.exponent = 0;
	}
	
	/**
	 * A zero mantissa forces exponent 0, so any zero compares equal to ZERO at once.
	 */
	private DecimalNumber(long mantissa, long exponent)
	{
		this.mantissa = mantissa;
		if (this.mantissa == 0)
			this.exponent = 0;
		else
			this.exponent = exponent;
	}
	
	private DecimalNumber(DecimalNumber number)
	{
		this.mantissa = number.mantissa;
		if (this.mantissa == 0)
			this.exponent = 0;
		else
			this.exponent = number.exponent;
	}
	
	/**
	 * Truncates toward zero: (1234, -2) becomes 123, then 12.
	 */
	public final long toLongValue()
	{
		long inexponent = this.exponent;
		long inmantissa = this.mantissa;
		while (inexponent != 0)
		{
			if (inexponent < 0)
			{
				inmantissa = inmantissa / 10;
				inexponent++;
			}
			else
			{
				inmantissa = inmantissa * 10;
				inexponent--;
			}
		}
		return inmantissa;
	}
	
	private boolean isNaN()
	{
		if (this.mantissa == NAN.mantissa &&
				this.exponent == NAN.exponent)
			return true;
		else
			return false;
	}
	
	/**
	 * normalize runs first and strips trailing zeros from this object. (1234, -2) gives "12.34",
	 * (5, -3) gives "0.005", (1234567, 0) has more than six digits and gives "1.234567E6", and
	 * (12, 2) gives "1200".
	 */
	public final String toString()
	{
		if (isNaN())
			return "NaN";
		normalize();
		String s = Long.toString(mantissa);
		boolean isMinus = false;
		int amount = s.length();
		if (mantissa < 0)
		{
			isMinus = true;
			// The sign is removed so that amount counts only digits.
			s = s.substring(1, amount);
			amount--;
		}
		StringBuffer buf = new StringBuffer();
		if (exponent < 0)
		{
			int exp = (int) (Math.abs(exponent));
			if (exp < amount)
			{
				buf.append(s.substring(0, amount - exp));
				buf.append(".");
				buf.append(s.substring(amount - exp));
			}
			else
			{
				buf.append(s);
				for (int i = 0; i < exp - amount; i++)
					buf.insert(0, "0");
				buf.insert(0, "0.");
			}
		}
		else
		if (amount + exponent > 6)
		{
			buf.append(s.charAt(0));
			if (s.length() > 1)
			{
				buf.append(".");
				buf.append(s.substring(1));
			}
			else
				buf.append(".0");
			buf.append("E" + (amount - 1 + exponent));
		}
		else
		{
			buf.append(s);
			for (int i = 0; i < exponent; i++)
				buf.append("0");
		}
		s = buf.toString();
		if (isMinus)
			s = "-" + s;
		return s;
	}
	
	/**
	 * Example: 1.5 + 2 is (15, -1) + (2, 0); the 2 is scaled to (20, -1), which gives (35, -1), or
	 * 3.5.
	 */
	private DecimalNumber add(DecimalNumber a)
	{
		if (a.isEqual(ZERO))
			return new DecimalNumber(this);
		long exp1 = this.exponent;
		long exp2 = a.exponent;
		
		long mant1 = this.mantissa;
		long mant2 = a.mantissa;
		while (exp1 != exp2)
		{
			if (exp1 > exp2)
			{
				if (Math.abs(mant1) < epsilon)
				{
					mant1 *= 10;
					exp1 = exp1 - 1;
				}
				else
				{
					mant2 /= 10;
					exp2 = exp2 + 1;
				}
			}
			else
			if (exp1 < exp2)
			{
				if (Math.abs(mant2) < epsilon)
				{
					mant2 *= 10;
					exp2 = exp2 - 1;
				}
				else
				{
					mant1 /= 10;
					exp1 = exp1 + 1;
				}
			}
		}
		// If the sum would overflow, one digit is dropped from both operands and the check is
		// tried once more.
		if ((mant1 > 0 && (mant2 > (Long.MAX_VALUE - mant1))) ||
		    (mant1 < 0 && (mant2 < (Long.MIN_VALUE - mant1))))
		{
			mant1 /= 10;
			exp1++;
			mant2 /= 10;
		}
		if ((mant1 > 0 && (mant2 > (Long.MAX_VALUE - mant1))) ||
		    (mant1 < 0 && (mant2 < (Long.MIN_VALUE - mant1))))
			return new DecimalNumber(NAN);
		else
			return new DecimalNumber(mant1 + mant2, exp1);
	}
	
	private DecimalNumber subtract(DecimalNumber a)
	{
		if (a.isEqual(ZERO))
			return new DecimalNumber(this.mantissa, this.exponent);
		// Subtraction is addition of a copy with the mantissa negated.
		return this.add(new DecimalNumber(-a.mantissa, a.exponent));
	}
	
	final public DecimalNumber multiplyBy(long a)
	{
		return this.multiply(new DecimalNumber(a, 0));
	}
	
	/**
	 * The signs are removed so that the loop compares magnitudes. The larger mantissa is divided
	 * by 10 until Long.MAX_VALUE divided by the smaller one is at least the larger, so the product
	 * fits. This rescales the fields of this and a in place, and the signs are restored afterward.
	 * Example: (2, 0) times (3, -1) needs no scaling and gives (6, -1).
	 */
	private DecimalNumber multiply(DecimalNumber a)
	{
		if (a.isEqual(ZERO) || this.isEqual(ZERO))
			return new DecimalNumber(ZERO);
		if (a.isEqual(ONE))
			return new DecimalNumber(this);
		
		boolean thisMantissaSign = (this.mantissa < 0);
		if (thisMantissaSign)
			this.mantissa = -this.mantissa;
		
		boolean aMantissaSign = (a.mantissa < 0);
		if (aMantissaSign)
			a.mantissa = -a.mantissa;
		
		// scale down the larger operand until the product fits in a long
		while (true)
		{
			if (a.mantissa > this.mantissa)
			{
				if (Long.MAX_VALUE / this.mantissa < a.mantissa)
				{
					a.mantissa = a.mantissa / 10;
					a.exponent += 1;
				}
				else
					break;
			}
			else
			{
				if (Long.MAX_VALUE / a.mantissa < this.mantissa)
				{
					this.mantissa = this.mantissa / 10;
					this.exponent += 1;
				}
				else
					break;
			}
		}				
		
		if (thisMantissaSign)
			this.mantissa = -this.mantissa;
		
		if (aMantissaSign)
			a.mantissa = -a.mantissa;
		
		long newExponent = this.exponent + a.exponent;
		long newMantissa = this.mantissa * a.mantissa;
		
		return new DecimalNumber(newMantissa, newExponent);
	}
	
	final public DecimalNumber divideBy(long a)
	{
		return this.divide(new DecimalNumber(a, 0));
	}
	
	
	/**
	 * Long division. For 1 / 4: part 0, then part 2 at exponent -1, then part 25 at exponent -2
	 * with remainder 0, which gives 0.25.
	 */
	private DecimalNumber divide(DecimalNumber a)
	{
		if (a.isEqual(ONE))
			return new DecimalNumber(this);
		
		long exp1 = this.exponent;
		long exp2 = a.exponent;
		
		long mant2 = a.mantissa;
		if (mant2 == 0)
			return new DecimalNumber(NAN);
		
		long mant1 = this.mantissa;
		if (mant1 == 0)
			return new DecimalNumber(ZERO);
		
		long part, tempm;
		tempm = 0;
		
		// long division, one decimal digit per step
		while (true)
		{          
			part = tempm + mant1 / mant2;
			mant1 = mant1 % mant2;
			// Stops at a zero remainder or once part passes about a tenth of Long.MAX_VALUE, so
			// the next part * 10 still fits.
			if (mant1 == 0 || (Math.abs(part) > 10*(Long.MAX_VALUE/100)))
				break;
			// A remainder that large would overflow if multiplied by 10, so the divisor is
			// shortened instead.
			if (Math.abs(mant1) > 10*(Long.MAX_VALUE/100))
			{
				mant2 = mant2 / 10;
				exp2 = exp2 + 1;
			}
			else
			{
				mant1 *= 10l;
				exp1--;
			}

			tempm = part*10l;
			
		}				
		exp1 = exp1 - exp2;
		DecimalNumber result =
				new DecimalNumber(part, exp1);
		result.normalize();
		
		return result;
	}
	
	/**
	 * Example: (1200, 0) becomes (12, 2). The early return is needed because 0 % 10 is 0, so the
	 * loop would never end.
	 */
	private void normalize()
	{
		if (mantissa == 0)
			return;
		while (mantissa % 10 == 0)
		{
			mantissa /= 10;
			exponent++;
		}
	}
	
	/**
	 * Aligns the exponents as add does, then compares the mantissas; digits dropped during
	 * alignment can make close values compare as not greater.
	 */
	private boolean isGreaterThan(DecimalNumber a)
	{
		long exp1 = this.exponent;
		long exp2 = a.exponent;
		long mant1 = this.mantissa;
		long mant2 = a.mantissa;
		while (exp1 != exp2)
		{
			if (exp1 > exp2)
			{
				if (Math.abs(mant1) < epsilon)
				{
					mant1 *= 10;
					exp1--;
				}
				else
				{
					mant2 /= 10;
					exp2++;
				}
			}
			else
			if (exp1 < exp2)
			{
				if (Math.abs(mant2) < epsilon)
				{
					mant2 *= 10;
					exp2--;
				}
				else
				{
					mant1 /= 10;
					exp1++;
				}
			}
		}
		
		if (mant1 > mant2)
			return true;
		else
			return false;
	}
	
	private boolean isLessThan(DecimalNumber a)
	{
		long exp1 = this.exponent;
		long exp2 = a.exponent;
		long mant1 = this.mantissa;
		long mant2 = a.mantissa;
		while (exp1 != exp2)
		{
			if (exp1 > exp2)
			{
				if (Math.abs(mant1) < epsilon)
				{
					mant1 *= 10;
					exp1--;
				}
				else
				{
					mant2 /= 10;
					exp2++;
				}
			}
			else
			if (exp1 < exp2)
			{
				if (Math.abs(mant2) < epsilon)
				{
					mant2 *= 10;
					exp2--;
				}
				else
				{
					mant1 /= 10;
					exp1++;
				}
			}
		}
		
		if (mant1 < mant2)
			return true;
		else
			return false;
	}
	
	private boolean isEqual(DecimalNumber a)
	{
		long exp1 = this.exponent;
		long exp2 = a.exponent;
		long mant1 = this.mantissa;
		long mant2 = a.mantissa;
		
		if ((mant1 == 0) && (mant2 == 0))
			return true;
		
		if (mant1 == mant2 && exp1 == exp2)
			return true;
		long exponentGap = exp1 - exp2;
		// Values whose exponents differ by more than 20 are reported unequal without aligning
		// them.
		if (exponentGap < -20l || exponentGap > 20l)
			return false;
		while (exp1 != exp2)
		{
			if (exp1 > exp2)
			{
				if (Math.abs(mant1) < epsilon)
				{
					mant1 *= 10;
					exp1--;
				}
				else
				{
					mant2 /= 10;
					exp2++;
				}
			}
			else
			if (exp1 < exp2)
			{
				if (Math.abs(mant2) < epsilon)
				{
					mant2 *= 10;
					exp2--;
				}
				else
				{
					mant1 /= 10;
					exp1++;
				}
			}
		}
		
		if (mant1 == mant2)
			return true;
		else
			return false;
	}
	
	private DecimalNumber negate()
	{
		return new DecimalNumber(-this.mantissa, this.exponent);
	}
	
	public static DecimalNumber arctan(DecimalNumber x)
	{
		boolean wasNegative = false;
		boolean hasAddition = false;
		int additionCount = 0;
		
		// Range reduction: odd symmetry for negatives, atan(x) = HALF_PI - atan(1/x) above 1, then
		// pi/6 steps until x is at most TWELFTH_PI.
		if (x.isLessThan(ZERO))
		{
			x = x.negate();
			wasNegative = true;
		}
		
		if (x.isGreaterThan(ONE))
		{
			// For x above 1 the reciprocal is used, which brings the argument into 0..1.
			x = ONE.divide(x);
			hasAddition = true;
		}
		
		// atan(x) = pi/6 + atan((x * sqrt3 - 1) / (x + sqrt3))
		while (x.isGreaterThan(TWELFTH_PI))
		{
			additionCount++;
			DecimalNumber temp2 = x.add(SQRT3);
			DecimalNumber temp4 = ONE.divide(temp2);  
			// multiply may shorten the mantissas of both x and the shared SQRT3 in place when
			// their product would not fit.
			DecimalNumber xSQRT3= x.multiply(SQRT3);
			DecimalNumber temp3 = xSQRT3.subtract(ONE);
			x = temp3.multiply(temp4);   
		}
		
		// The approximation below computes x times (coeffNumerator / (x² + coeffShift) +
		// coeffConstant - coeffSquare * x²) on the reduced argument.
		DecimalNumber coeffNumerator = new DecimalNumber(55913709L, -8L);
		DecimalNumber coeffConstant = new DecimalNumber(60310579L, -8L);
		DecimalNumber coeffSquare = new DecimalNumber(5160454L, -8L);
		DecimalNumber coeffShift = new DecimalNumber(14087812L, -7L);
		
		DecimalNumber x2 = x.multiply(x);
		
		
		DecimalNumber t = (coeffNumerator.divide(x2.add(coeffShift))).add(coeffConstant).subtract(x2.multiply(coeffSquare));
		DecimalNumber u = t.multiply(x);
		
		// The reductions are undone in reverse order: one SIXTH_PI per step, then reflection
		// through HALF_PI, then the sign.
		while (additionCount > 0)
		{
			u = u.add(SIXTH_PI);
			additionCount--;
		}
		
		if (hasAddition)
			u = HALF_PI.subtract(u);
		
		if (wasNegative)
			u = u.negate();
		
		return u;
	}
	
}
