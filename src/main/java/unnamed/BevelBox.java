/*
 * Paints a one-pixel rectangular frame after the superclass paint and, when unfilled, limits
 * hit-testing to that frame. panelWidth, panelHeight, borderStyle, filled and the colour fields
 * come from BorderPanel. contains and paint read the same size, so the drawn ring and the
 * clickable ring are the same pixels.
 */
package unnamed;

import java.awt.Graphics;

/**
  Panel that draws a bevelled (styles 0 and 1, colours swapped) or plain
  (style 2) border, optionally filled. When it is not filled, only the
  border pixels count as inside the component.
*/
public class BevelBox extends BorderPanel 
{
 /**
  * For an unfilled 10x5 panel, (3,0) and (9,2) hit but (3,2) misses; points beyond the stored size
  * fall through to false.
  */
 public final boolean contains (int x, int y)
 { if (filled) return super.contains (x, y);
   else if (y==0 || y==(panelHeight-1))
   { if (x>=0 && x < panelWidth) return true;
   }
   else if (x==0 || x==(panelWidth-1))
   { if (y>=0 && y < panelHeight) return true;
   }
   return false;   
 }
 public final void paint (Graphics g)
 { super.paint (g); 
    // Clipping to the stored size keeps fills and lines inside the panel's own area.
    g.clipRect (0, 0, panelWidth, panelHeight);
    // i and j are the last pixel column and row; drawLine and drawRect include their end
    // coordinate, so a 10x5 panel is framed over 0..9 by 0..4.
    int i = panelWidth-1, j = panelHeight-1;
    switch (borderStyle)
    { case 0: if (filled)
                   { g.setColor (fillColor);
                     // Styles 0 and 1 fill only the interior from 1 inward, leaving the frame
                     // pixels for the edge colours drawn next.
                     g.fillRect (1, 1, i-1, j-1);
                   }
                   g.setColor (highlightColor);
                   g.drawLine (0, j, 0, 0);
                   g.drawLine (0, 0, i, 0);
                   g.setColor (shadowColor);
                   g.drawLine (i, 0, i, j);
                   g.drawLine (i, j, 0, j);                   
                   break;
      case 1: if (filled)
                    { g.setColor (fillColor);
                      g.fillRect (1, 1, i-1, j-1);
                    }
                    g.setColor (shadowColor);
                    g.drawLine (0, j, 0, 0);
                    g.drawLine (0, 0, i, 0);
                    g.setColor (highlightColor);
                    g.drawLine (i, 0, i, j);
                    g.drawLine (i, j, 0, j);                   
                    break;
       case 2: if (filled)
                          { g.setColor (fillColor);
                            g.fillRect (0, 0, i, j);
                          }
                          g.setColor (getForeground ());
                          g.drawRect (0, 0, i, j);
                          break;
       // Any other style value either fills the whole panel or, when unfilled, draws a plain frame
       // in the foreground colour.
       default: if (filled)
                { g.setColor (fillColor);
                  g.fillRect (0, 0, panelWidth, panelHeight);
                }             
                else 
                { g.setColor (getForeground ());
                  g.drawRect (0, 0, i, j);
                }
                break;       
    }			      
 }
}
