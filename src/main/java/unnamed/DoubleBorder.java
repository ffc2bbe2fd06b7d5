/*
 * Lets a Swing CompoundBorder's inner and outer borders be read and replaced after construction,
 * by assigning its protected fields directly.
 */
package unnamed;

import java.io.Serializable;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

/**
 * Classe qui définit une bordure composée de deux autres bordures.
 */
public final class DoubleBorder extends CompoundBorder implements Serializable {

  public final void setInsideBorder(Border border) {
    // Assigning the field triggers no repaint or revalidation.
    super.insideBorder=border;
  }

  public final Border getInsideBorder() {
    return super.insideBorder;
  }

  public final void setOutsideBorder(Border border) {
    super.outsideBorder=border;
  }

  public final Border getOutsideBorder() {
    return super.outsideBorder;
  }
}
