package unnamed;

import java.awt.Color;

/**
 * Compares two colours, either of which may be null.
 */
public final class ColorEquality
{
	private ColorEquality() {}

	public static final boolean areEqual(Color a, Color b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
