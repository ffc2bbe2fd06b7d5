/*
 * A Swing line border fixed to black whose protected line colour and corner setting can be read
 * from outside.
 */
package unnamed;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.border.LineBorder;

public final class RoundedLineBorder extends LineBorder
  implements Serializable
{
  public RoundedLineBorder()
  {
    // LineBorder's colour-only constructor gives thickness 1 and square corners.
    super(Color.black);
  }

  public final Color getLineColor()
  {
    return lineColor;
  }

  public final boolean getRoundedCorners()
  {
    return roundedCorners;
  }
}
