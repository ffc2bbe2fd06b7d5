/*
 * Holds a fixed numerator and denominator as a Number, with conversions through the double
 * quotient, a one-step reduce and text formatting. format chooses whole-number, decimal or n/d
 * text and relies on reduce, which leaves large values alone through exceedsLimit.
 */
package unnamed;

import java.io.Serializable;

public final class Fraction extends Number implements Serializable
{
	public final int numerator;
	public final int denominator;
	private int limit;

	public Fraction(int numerator, int denominator)
	{
		limit = 1000;
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public final double doubleValue()
	{
		return (double) numerator / denominator;
	}

	public final float floatValue()
	{
		return (float) numerator / denominator;
	}

	public final byte byteValue()
	{
		return (byte) (int) doubleValue();
	}

	public final int intValue()
	{
		// Conversions truncate the double quotient, so 7/2 gives 3.
		return (int) doubleValue();
	}

	public final long longValue()
	{
		return (long) doubleValue();
	}

	public final short shortValue()
	{
		return (short) (int) doubleValue();
	}

	public final Fraction invert()
	{
		return new Fraction(denominator, numerator);
	}

	public final boolean isInteger()
	{
		if (denominator == 1)
			return true;
		if (denominator != 0 && numerator % denominator == 0)
			return true;
		// 0/0 counts as an integer, but any other zero denominator does not.
		return denominator == 0 && numerator == 0;
	}

	public final String toString()
	{
		return (new StringBuffer()).append(numerator).append("/").append(denominator).toString();
	}

	public final String format(boolean decimalFormat)
	{
		if (denominator == 0 && numerator != 0)
			return toString();
		if (isInteger())
			return Integer.toString(intValue());
		// A zero numerator was already handled by isInteger, so this modulo cannot divide by zero.
		if (numerator == 1 || denominator % numerator != 0)
		{
			Fraction reduced = reduce();
			if (decimalFormat)
			{
				String decimalText;
				// Decimal text is kept only when it is shorter than five characters: 1/4 gives
				// "0.25", while 1/3 falls back to "1/3".
				if ((decimalText = Double.toString(reduced.doubleValue())).length() < 5)
					return decimalText;
				else
					return reduced.toString();
			} else
			{
				return reduced.toString();
			}
		} else
		{
			// Here the denominator is a multiple of the numerator, so 3/12 becomes 1/4 and is
			// formatted again.
			int k = denominator / numerator;
			return (new Fraction(1, k)).format(decimalFormat);
		}
	}

	private boolean exceedsLimit()
	{
		// With the limit of 1000, a smaller part above 4991 exceeds it, and the value is left
		// unreduced.
		double d = (Math.min(denominator, numerator) - 1) / 5D + 2D;
		if (d > limit)
			return true;
		else
			return false;
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof Fraction))
			return false;
		// Equality compares quotients, so 1/2 equals 2/4.
		if (doubleValue() == ((Fraction) obj).doubleValue())
			return true;
		else
			return false;
	}

	public final Fraction reduce()
	{
		// Only one division is made, so 12/18 returns 6/9 rather than 2/3. Negative parts skip the
		// loop and return this unchanged.
		if (exceedsLimit())
			return this;
		// divides by the first common divisor, skipping even numbers above 2 and multiples of 5 above 5
		for (int k = 2; k <= Math.min(denominator, numerator); k++)
			if (k % 2 == 0 && k > 2 || k % 5 == 0 && k > 5)
				continue;
			else if (denominator % k == 0 && numerator % k == 0)
				return new Fraction(numerator / k, denominator / k);

		return this;
	}
}
