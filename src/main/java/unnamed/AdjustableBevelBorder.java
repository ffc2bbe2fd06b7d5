package unnamed;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.border.SoftBevelBorder;

public final class AdjustableBevelBorder extends SoftBevelBorder implements Serializable {

public AdjustableBevelBorder() {super(RAISED);}
public final void setBevelType(int bevelType) {

    // Only RAISED (0) and LOWERED (1) are accepted.
    if (bevelType!=0 && bevelType!=1)
		throw new IllegalArgumentException("bevelType");

    this.bevelType = bevelType;
}
public final Color getHighlightOuterColor() {return this.highlightOuter;}
public final Color getHighlightInnerColor() {return this.highlightInner;}
public final Color getShadowInnerColor() {return this.shadowInner;}
public final Color getShadowOuterColor() {return this.shadowOuter;}
}
