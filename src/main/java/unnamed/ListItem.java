/*
 * Holds one list entry's text, optional image, colors and flags, and caches the text's pixel width
 * from the font metrics passed at construction or later through measure.
 */
package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Image;
import java.io.Serializable;
import java.net.URL;

/**
 * A ListItem that stores the item's text and its color.
 */
public final class ListItem implements Serializable {
  public URL url = null;
  /**
   * Transient, so the image and the dirty flag are not serialized; a deserialized item has image
   * null and dirty false.
   */
  public transient Image image;
  public String text;

  public boolean enabled;
  public boolean selected;
  public transient boolean dirty;

  public Color color;
  public int width;

  public boolean marked;

  public Color foreground;

  public ListItem(Image image, String text, boolean sim, FontMetrics fm, boolean marked) {
    super();
    this.image = image;
    this.text = text;
    this.enabled = sim;
    this.selected = false;
    this.dirty = true;
    this.color = null;
    this.marked = marked;

    foreground = Color.black;
    measure(fm);
  }

  /**
   * The width is not recomputed on its own, so call this again after the font changes; without
   * metrics the width becomes 0.
   */
  public final void measure(FontMetrics fm) {
    if (fm != null)
      this.width = fm.stringWidth(text);
    else
      this.width = 0;
  }

  public final String toString() {
    String s = "ListItem " + text;
    if (image != null)
      s += " [Image]";
    // An item with no color, or with a black color, does not count as colored.
    if (color != null && !color.equals(Color.black))
      s += " [Colored]";
    if (enabled)
      s += " [Enabled]";
    else
      s += " [Disabled]";
    if (selected)
      s += " [Selected]";
    else
      s += " [Not Selected]";
    if (dirty)
      s += " [Dirty]";
    return s;
  }
}
