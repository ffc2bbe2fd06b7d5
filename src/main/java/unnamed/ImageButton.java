/*
 * Clicks reach the listeners that addActionListener chained through AWTEventMulticaster, but only
 * while the button is enabled. paint fills a light gray 3D rectangle, sunken when raised is false,
 * and then a triangle inside the area left by the insets. The triangle is black, or gray when the
 * button is disabled. Changing the insets or the raised state repaints at once.
 */
package unnamed;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A small AWT button that draws an arrow (0 up, 1 right, 2 left, 3 down) inside a 3D edge and
 * fires an action event when clicked.
 */
public final class ImageButton extends Canvas
{
	/**
	 * Any value other than 0, 1 or 2 draws the down-pointing arrow.
	 */
	private final int direction;
	private boolean raised = true;
	private Insets insets = new Insets(2, 2, 2, 2);
	private ActionListener actionListener;

	public ImageButton(int direction)
	{
		this.direction = direction;
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (isEnabled() && actionListener != null)
					actionListener.actionPerformed(new ActionEvent(ImageButton.this, ActionEvent.ACTION_PERFORMED, "click"));
			}
		});
	}

	public final void addActionListener(ActionListener l)
	{
		// AWTEventMulticaster.add returns the new listener itself when the chain is empty, so a
		// single listener gets no wrapper.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public final void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public final void setRaised(boolean raised) throws java.beans.PropertyVetoException
	{
		this.raised = raised;
		repaint();
	}

	public final void setInsets(int top, int left, int bottom, int right)
	{
		insets = new Insets(top, left, bottom, right);
		repaint();
	}

	public final Dimension getPreferredSize()
	{
		return new Dimension(16, 16);
	}

	public final void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(Color.lightGray);
		g.fill3DRect(0, 0, d.width, d.height, raised);
		g.setColor(isEnabled() ? Color.black : Color.gray);
		// With the 16 by 16 preferred size and the default insets of 2, w and h are 12 and x and y
		// are 2, so direction 1 gives the points (2,2), (14,8) and (2,14).
		int w = d.width - insets.left - insets.right;
		int h = d.height - insets.top - insets.bottom;
		int x = insets.left, y = insets.top;
		int[] xs, ys;
		if (direction == 0) {
			xs = new int[] { x, x + w / 2, x + w }; ys = new int[] { y + h, y, y + h };
		} else if (direction == 1) {
			xs = new int[] { x, x + w, x }; ys = new int[] { y, y + h / 2, y + h };
		} else if (direction == 2) {
			xs = new int[] { x + w, x, x + w }; ys = new int[] { y, y + h / 2, y + h };
		} else {
			xs = new int[] { x, x + w / 2, x + w }; ys = new int[] { y, y + h, y };
		}
		g.fillPolygon(xs, ys, 3);
	}
}
