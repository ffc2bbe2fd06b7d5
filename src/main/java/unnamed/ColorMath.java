package unnamed;

import java.awt.Color;

/**
 * Colours of a raised 3D edge drawn around a background colour: lit at the top left, shaded at
 * the bottom right.
 */
public final class ColorMath
{
	private ColorMath() {}

	public static final Color topLeftEdge(Color background)
	{
		return background.brighter();
	}

	public static final Color bottomRightEdge(Color background)
	{
		return background.darker();
	}

	/** Moves the colour the given fraction (0 to 1) of the way towards white. */
	public static final Color tint(Color color, double fraction)
	{
		return new Color(color.getRed() + (int) ((255 - color.getRed()) * fraction),
				color.getGreen() + (int) ((255 - color.getGreen()) * fraction),
				color.getBlue() + (int) ((255 - color.getBlue()) * fraction));
	}
}
