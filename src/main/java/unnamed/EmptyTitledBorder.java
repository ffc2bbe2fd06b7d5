package unnamed;

import java.io.Serializable;

import javax.swing.border.TitledBorder;

/**
 * A titled border with an empty title.
 */
public final class EmptyTitledBorder extends TitledBorder implements Serializable {
  /**
   * Creates an empty titled border.
   */
  public EmptyTitledBorder() {
    // An empty title draws the border line with no caption.
    super("");
  }
}
