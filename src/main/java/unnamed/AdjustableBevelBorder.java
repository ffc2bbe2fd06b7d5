/*
 * A soft bevel border that starts raised and whose bevel type can be changed later. setBevelType
 * accepts only RAISED or LOWERED and throws IllegalArgumentException for any other value. The four
 * bevel colours can be read back.
 */
package unnamed;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.border.SoftBevelBorder;

public final class AdjustableBevelBorder extends SoftBevelBorder implements Serializable {

public AdjustableBevelBorder() {super(RAISED);}
public final void setBevelType(int bevelType) {

    if (bevelType!=RAISED && bevelType!=LOWERED)
		throw new IllegalArgumentException("bevelType");

    this.bevelType = bevelType;
}
public final Color getHighlightOuterColor() {return this.highlightOuter;}
public final Color getHighlightInnerColor() {return this.highlightInner;}
public final Color getShadowInnerColor() {return this.shadowInner;}
public final Color getShadowOuterColor() {return this.shadowOuter;}
}
