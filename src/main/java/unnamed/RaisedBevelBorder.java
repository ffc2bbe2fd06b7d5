/*
 * A Swing BevelBorder fixed to the RAISED style that exposes its four stored colours. With only a
 * type given, those fields stay null, so the inherited painting takes its colours from the
 * component.
 */
package unnamed;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.border.BevelBorder;

/*
 * A Border:
 *
 * RaisedBevelBorder
 *
 */

public final class RaisedBevelBorder extends javax.swing.border.BevelBorder
	implements Serializable
{

	/**
	 * Creates a Bevel Border with a raised appearance.
	 */
	public RaisedBevelBorder() {
		super(BevelBorder.RAISED);
	}

	public final Color getHighlightOuterColor()
	{
		return this.highlightOuter;
	}
	public final Color getHighlightInnerColor()
	{
		return this.highlightInner;
	}
	public final Color getShadowInnerColor()
	{
		return this.shadowInner;
	}
	public final Color getShadowOuterColor()
	{
		return this.shadowOuter;
	}
}
