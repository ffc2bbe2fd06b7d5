package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

public final class ResizableView extends BevelBox {
// CONSTRUCTORS
  public ResizableView() {
    super();

    this.viewHeight = 2;
  }

// PROPERTY METHODS
  public final void setMode(int mode) throws PropertyVetoException {
    if (this.mode != mode) {
      super.setMode(mode);
      Rectangle oldRect = this.getBounds();
      int minHeight;  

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
    this.viewWidth = width;
    
    if ((height == 1) && ((this.mode == 2) || (this.mode == 3)))
      this.viewHeight = 1;
    else
      this.viewHeight = 2;                                

    super.reshape(x, y, width, this.viewHeight);
  }
  
// VIEW SIZE METHODS   
  public final Dimension getMinimumSize() {
    return new Dimension(2,1); 
  }
  
  public final Dimension getPreferredSize() {
    Dimension currentSize = getSize();
    Dimension minSize = getMinimumSize();
    
    return new Dimension(Math.max(currentSize.width, minSize.width), 
                         Math.max(currentSize.height, minSize.height));
  }
}
