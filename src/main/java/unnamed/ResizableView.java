/*
 * Bevel panel whose height stays at one or two whatever height callers ask for. reshape enforces
 * this, and setMode reapplies it when the mode changes.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

public final class ResizableView extends BevelBox {
// CONSTRUCTORS
  public ResizableView() {
    super();

    this.panelHeight = 2;
  }

// PROPERTY METHODS
  public final void setMode(int mode) throws PropertyVetoException {
    if (this.borderStyle != mode) {
      super.setMode(mode);
      Rectangle oldRect = this.getBounds();
      int minHeight;  

      // A current height of 1 is passed on as the request, so reshape can keep it if the border
      // style allows. Any other height becomes 2.
      if (oldRect.height == 1)
        minHeight = 1;
      else  
        minHeight = 2;
      
      this.reshape(oldRect.x, oldRect.y, oldRect.width, minHeight);
      this.validate();
    }
  }

// METHODS  
  public final void reshape(int x, int y, int width, int height) {
    this.panelWidth = width;
    
    // Height 1 is kept only for border styles 2 and 3, and every other request becomes 2, so
    // reshape(0, 0, 100, 50) yields a 100 by 2 panel.
    if ((height == 1) && ((this.borderStyle == 2) || (this.borderStyle == 3)))
      this.panelHeight = 1;
    else
      this.panelHeight = 2;                                

    super.reshape(x, y, width, this.panelHeight);
  }
  
// VIEW SIZE METHODS   
  public final Dimension getMinimumSize() {
    return new Dimension(2,1); 
  }
  
  /**
   * Never smaller than the 2 by 1 minimum in either direction.
   */
  public final Dimension getPreferredSize() {
    Dimension currentSize = getSize();
    Dimension minSize = getMinimumSize();
    
    return new Dimension(Math.max(currentSize.width, minSize.width), 
                         Math.max(currentSize.height, minSize.height));
  }
}
