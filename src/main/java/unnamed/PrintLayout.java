/*
 * Turns one integer code into the positions of a three-point marker and three bar rectangles. The
 * first constructor takes its geometry from AppMain's static layout through applyWidths, and the
 * second receives it directly. setRotation and setSmallStep decode a code into side, direction,
 * hidden state, expansion and the offset valueA, then call updatePoints to fill dstX, dstY and
 * currentRect, and updateRects to move the bars. Callers read the results with copyPositions.
 * updateRects changes the y of rectangle objects owned by AppMain.
 */
package unnamed;

import java.awt.Rectangle;

 public final class PrintLayout 
 {
	public boolean leftSide = true;
	/**
	 * Set only by setYPosition and setExpanded; updatePoints reads it to widen the left-side
	 * offsets.
	 */
	private boolean expanded = false;
	public boolean hidden = false;
	public boolean forward = true;

	public int valueA = 85;
	public int yPos = 65;

	public int xOffset = 0;
	public int yOffset = 0;

	// screen display parameters
	public int[] startA = new int[3];
	public int[] startB = new int[3];
	public int[] endX = new int[3];
	public int[] endY = new int[3];

	public int widthAdj; 
	public int heightAdj;
	public Rectangle rectNormal = new Rectangle();
	public Rectangle rectAlt = new Rectangle();
	public double scale = 1.0;

	// visual components
	public Rectangle currentRect;
    public int[] dstX = new int[3]; 
    public int[] dstY = new int[3];
    public int limit;
	public Rectangle rectTop; 
	public Rectangle rectMid; 
	public Rectangle rectBottom; 

public PrintLayout(boolean portrait, int xOff, int yOff) {

    super();

	xOffset = xOff;
	yOffset = yOff;

	// Offsets are stored first because applyWidths subtracts yOffset.
	applyWidths(AppMain.bodyRect.width, AppMain.treeRect.width);
}

public final void applyWidths(int pgWidth, int treeWidth) {

	AppMain.scaleLayout(pgWidth, treeWidth);

	startA[0] = AppMain.sliderW[0]; startB[0] = AppMain.sliderH[0]; 
	startA[1] = AppMain.sliderW[1]; startB[1] = AppMain.sliderH[1]; 

	// Only the third entries of the start and end arrays are shifted by yOffset.
	startA[2] = AppMain.sliderW[2]; startB[2] = AppMain.sliderH[2] - yOffset; 

	endX[0] = AppMain.sliderX[0]; endY[0] = AppMain.sliderY[0]; 
	endX[1] = AppMain.sliderX[1]; endY[1] = AppMain.sliderY[1]; 

	endX[2] = AppMain.sliderX[2];	endY[2] = AppMain.sliderY[2] - yOffset; 

	widthAdj = AppMain.columnGap; heightAdj = AppMain.columnGapSmall;
	limit = AppMain.bottomY - yOffset;

	// These are references to AppMain's rectangles, not copies.
	rectNormal = AppMain.headerSmallRect; 
	rectAlt = AppMain.headerRect;

	// With a page width of 800 and a tree width of 400, scale is 2.0. A tree width of 0 gives
	// Infinity, or NaN when the page width is also 0.
	scale = ((double) pgWidth)/treeWidth;
}
public PrintLayout(
		int[] startsA, int[] startsB, int x[], int y[], int wAdj, int hAdj, int lim, 
		Rectangle defaultRect,
		Rectangle altRect, 
		double scale,
		int yyPos,
		int off1, int off2) {
    super();

	startA[0] = startsA[0]; startB[0] = startsB[0]; 
	startA[1] = startsA[1]; startB[1] = startsB[1]; 
	startA[2] = startsA[2]; startB[2] = startsB[2]; 
	
	endX[0] = x[0]; endY[0] = y[0]; 
	endX[1] = x[1]; endY[1] = y[1]; 
	endX[2] = x[2]; endY[2] = y[2]; 


	widthAdj = wAdj; heightAdj = hAdj;

	rectNormal = defaultRect; rectAlt = altRect;
	this.scale = scale;
	yPos = yyPos;

	limit = lim;

	xOffset = off1; yOffset = off2;
}
/**
 * Both arrays need at least three slots. The returned rectangle is null until updatePoints has
 * run.
 */
public final Rectangle copyPositions(int[] resultX, int[] resultY) {

	resultX[0] = dstX[0]; resultY[0] = dstY[0];
	resultX[1] = dstX[1]; resultY[1] = dstY[1];
	resultX[2] = dstX[2]; resultY[2] = dstY[2];

	return currentRect;
}
public final void setYPosition(int yy) {

	yPos = yy;
	// With limit 500 and yOffset 20, any yPos of 480 or more counts as expanded.
	if (yPos >= (limit - yOffset)) {
		expanded = true;
	} else {
		expanded = false;
	}
}
public final void setExpanded(boolean flag) {

	// Expanding pins yPos to limit; collapsing puts it on endY[2] for the left side or startB[2]
	// for the right side.
	expanded = flag;
	if (expanded) {
		yPos = limit;
	} else {
		if (leftSide) {
			yPos = endY[2];
		} else {
			yPos = startB[2];
		}
	}
}
public final void setRotation(int angle) {
        
    	// Codes strictly between -4000 and 4000 go to setSmallStep, which ignores non-negative
    	// ones; every other code is decoded as a large step.
    	if (angle > -4000 && angle < 4000) {	// small steps
    	    setSmallStep(angle);
    	    return;
    	}
		
		hidden = false;
		if (angle<0) {
			forward = false;
			angle = -angle;
		} else {
			forward = true;
		}
	    
	    // Example: -4450 sets forward to false and angle to 4450, giving n 7, x 21, remainder 250
	    // and y 22. The remainder is 300 or less, so this is the left side with valueA 250. With
	    // scale 2.0, valueA becomes 500 and yPos 44.
	    int n = angle / 600;
	    int x = n * 3;
	    int remainder = angle % 600;

	    int y = x + 1;
								
		// Remainders 301 to 599 select the right side with valueA equal to the remainder minus
		// 300; exactly 300 stays on the left.
		if (remainder > 300) {
			leftSide = false;
			valueA = (remainder - 300);
		} else {
			leftSide = true;
			valueA = remainder;
		}
		// scale
		valueA = (int) Math.round(new Double(valueA * scale).doubleValue());
		yPos = (int) Math.round(new Double(y * scale).doubleValue());

		updatePoints();
		updateRects();
}
/**
* Decodes a small negative step value into side, direction and expansion,
* multiplying its offset by the scaling factor, which depends on the page width.
*/
public final void setSmallStep(int angle) {

	// Non-negative codes return without changing anything or recomputing.
	if (angle >= 0) return;

	int abs = -angle;
	// -30 hides the left side and -50 hides the right side. Both collapse, and updatePoints then
	// leaves the previous points in place.
	if (abs == 30) {
		leftSide = true;
		hidden = true;
		setExpanded(false);
	}

	if (abs == 50) {
		leftSide = false;
		hidden = true;
		setExpanded(false);
	}

	// Ranges 100–399 mean left side, forward and collapsed, and 400–799 mean left side, backward
	// and collapsed. Adding 1000 moves to the right side and adding 2000 expands. The offset
	// within the range is scaled: -1250 with scale 2.0 gives the right side, forward, collapsed
	// and valueA 300. A code in no range, such as -900, only triggers the recompute.
	if (abs >= 100 && abs <= 399) {
		valueA = (int) Math.round(new Double((abs-100) * scale).doubleValue());
		leftSide = true;hidden = false; forward = true;
		setExpanded(false);
	}
	if (abs >= 400 && abs <= 799) {
		valueA = (int) Math.round(new Double((abs-400) * scale).doubleValue());
		leftSide = true;hidden = false; forward = false;
		setExpanded(false);
	}


	if (abs >= 2100 && abs <= 2399) {
		valueA = (int) Math.round(new Double((abs-2100) * scale).doubleValue());
		leftSide = true;hidden = false; forward = true;
		setExpanded(true);
	}
	if (abs >= 2400 && abs <= 2799) {
		valueA = (int) Math.round(new Double((abs-2400) * scale).doubleValue());
		leftSide = true;hidden = false; forward = false;
		setExpanded(true);
	}

	if (abs >= 1100 && abs <= 1399) {
		valueA = (int) Math.round(new Double((abs-1100) * scale).doubleValue());
		leftSide = false;hidden = false;forward = true;
		setExpanded(false);
	}
	if (abs >= 1400 && abs <= 1799) {
		valueA = (int) Math.round(new Double((abs-1400) * scale).doubleValue());
		leftSide = false;hidden = false;forward = false;
		setExpanded(false);
	}

	if (abs >= 3100 && abs <= 3399) {
		valueA = (int) Math.round(new Double((abs-3100) * scale).doubleValue());
		leftSide = false;hidden = false;forward = true;
		setExpanded(true);
	}
	if (abs >= 3400 && abs <= 3799) {
		valueA = (int) Math.round(new Double((abs-3400) * scale).doubleValue());
		leftSide = false;hidden = false;forward = false;
		setExpanded(true);
	}

	// Points and rectangles are recomputed for every negative code, including one that matched no
	// range.
	updatePoints();
	updateRects();
}
/**
* Moves the bar rectangles to the current y position.
*/
public final void updateRects() {

	rectTop = AppMain.barRect7;
	// The bars are AppMain's shared rectangles, so setting y moves them for every holder of those
	// objects.
	rectTop.y = yPos + yOffset;
	
	// Once the top bar reaches limit, the barRect6 and barRect3 pair replaces barRect4 and
	// barRect1.
	if (rectTop.y >= limit) {
		rectMid = AppMain.barRect6;
		rectBottom = AppMain.barRect3;
	} else {
		rectMid = AppMain.barRect4;
		rectBottom = AppMain.barRect1;
	}
	rectMid.y = rectTop.y;
	rectBottom.y = rectTop.y;
}
/**
* Computes the destination points and the current rectangle
* from the side, direction and position.
*/
public final void updatePoints() {

	// ext is nonzero only on the left side when expanded: 5 times scale rounded, so 10 at scale
	// 2.0.
	int ext = 0;

	if (leftSide) {
		currentRect = rectNormal;
	} else {
		currentRect = rectAlt;
	}

	// When hidden, dstX and dstY keep their previous values and only currentRect changes.
	if (!hidden) {
		
		if (leftSide) {
			dstX[0]=endX[0];dstX[1]=endX[1];
			dstY[0]=endY[0];dstY[1]=endY[1];
			dstX[2]=valueA + xOffset;
			dstY[2]=yPos + yOffset;

			if (expanded) 
				ext = (int) Math.round(new Double(5 * scale).doubleValue());
				
				
		} else {
			dstX[0]=startA[0];dstX[1]=startA[1];
			dstX[2]=valueA + xOffset;
			dstY[2]=yPos + yOffset;
			dstY[0]=startB[0];dstY[1]=startB[1];
		}

		// Points 0 and 1 are placed relative to point 2, overwriting the x values set above; only
		// their y values from endY or startB remain. Example: dstX[2] 100, widthAdj 20, heightAdj
		// 10, ext 0 gives 80 and 90 going forward, and 110 and 120 going backward.
		if (!forward) {
			dstX[0]= dstX[2] + heightAdj + ext;
			dstX[1]= dstX[2] + widthAdj + ext;
		} else {
			dstX[0]= dstX[2] - widthAdj - ext;
			dstX[1]= dstX[2] - heightAdj - ext;
		}
	}
}

}
