/*
 * A border that draws nothing and whose insets can be replaced at any time through setInsets.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.AbstractBorder;

/**
 * An empty border whose insets can be changed after it is built.
 */
public final class PanelBorder extends AbstractBorder implements Serializable {
  private Insets insets = new Insets(0, 0, 0, 0);

  public final void setInsets(Insets insets) {
    this.insets = insets;
  }

  public final Insets getBorderInsets(Component c) {
    // Returns a copy, so changing the result does not change the border.
    return (Insets) insets.clone();
  }

  public final Insets getBorderInsets(Component c, Insets insets) {
    // Fills the caller's Insets instead of allocating new ones.
    insets.set(this.insets.top, this.insets.left, this.insets.bottom, this.insets.right);
    return insets;
  }
}
