/*
 * Raised bevel border whose type can be switched between raised and lowered after construction,
 * and whose four colour fields can be read back as stored.
 */
package unnamed;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.border.BevelBorder;

public final class ColoredBevelBorder extends BevelBorder implements Serializable
{
	public ColoredBevelBorder()
	{
		super(BevelBorder.RAISED);
	}

	/**
	 * Rejects any type other than RAISED or LOWERED with IllegalArgumentException before writing
	 * the inherited field.
	 */
	public final void setBevelType(int type)
	{
		if((type != BevelBorder.RAISED) && (type != BevelBorder.LOWERED))
			throw new IllegalArgumentException("bevelType");

		this.bevelType = type;
	}

	public final Color getHighlightOuterColor()
	{
		return(this.highlightOuter);
	}

	public final Color getHighlightInnerColor()
	{
		return(this.highlightInner);
	}

	public final Color getShadowInnerColor()
	{
		return(this.shadowInner);
	}

	public final Color getShadowOuterColor()
	{
		return(this.shadowOuter);
	}
}
