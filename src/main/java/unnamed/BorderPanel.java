package unnamed;

import java.awt.Color;
import java.beans.PropertyVetoException;
import javax.swing.JPanel;

/**
 * Panel drawn by its subclasses inside panelWidth by panelHeight, with a border style (mode),
 * an optional fill colour and the two bevel colours.
 */
public class BorderPanel extends JPanel
{
	protected int panelWidth;
	protected int panelHeight;
	protected int borderStyle = 0;
	protected boolean filled = false;
	protected Color fillColor = Color.lightGray;
	protected Color highlightColor = Color.white;
	protected Color shadowColor = Color.gray;

	public BorderPanel()
	{
		setOpaque(false);
	}

	public void setMode(int mode) throws PropertyVetoException
	{
		borderStyle = mode;
		repaint();
	}

	public int getMode()
	{
		return borderStyle;
	}

	public void setFilled(boolean value)
	{
		filled = value;
		repaint();
	}

	public void setFillColor(Color value)
	{
		fillColor = value;
		repaint();
	}

	public void reshape(int x, int y, int width, int height)
	{
		panelWidth = width;
		panelHeight = height;
		super.reshape(x, y, width, height);
	}
}
