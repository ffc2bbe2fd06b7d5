/*
 * Keeps an integer clamped between a minimum and a maximum and shows it in a text field. The up
 * and down buttons move the value by the increment, and pressing Enter in the field reads the
 * typed number. The text field and both buttons send their events to actionPerformed, which sets
 * the new value and then passes an event on to the registered listeners.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Text field for an integer between minimum and maximum, stepped by increment with two arrow
 * buttons. Each change of the value fires an ActionEvent to the registered listeners.
 */
public class NumericTextField extends JPanel implements ActionListener
{
	protected JTextField textField = new JTextField();
	protected int minimum = 0;
	protected int maximum = Integer.MAX_VALUE;
	protected int increment = 1;
	protected int value = 0;
	protected int columns = 4;
	/**
	 * Becomes true once the component is shown on screen, in addNotify.
	 */
	protected boolean initialized = false;
	/**
	 * setValue sets this, and only setModified clears it.
	 */
	protected boolean modified = false;
	protected boolean autoRefresh = true;
	private final Vector listeners = new Vector();

	public NumericTextField()
	{
		setLayout(new BorderLayout());
		textField.setText(String.valueOf(value));
		textField.setActionCommand("text");
		textField.addActionListener(this);
		JButton up = new JButton("+");
		up.setActionCommand("up");
		up.addActionListener(this);
		JButton down = new JButton("-");
		down.setActionCommand("down");
		down.addActionListener(this);
		JPanel arrows = new JPanel(new GridLayout(2, 1));
		arrows.add(up);
		arrows.add(down);
		add("Center", textField);
		add("East", arrows);
	}

	public void setMinimum(int minimumValue) throws PropertyVetoException
	{
		minimum = minimumValue;
		if (value < minimum)
			setValue(minimum);
	}

	public void setMaximum(int maximumValue) throws PropertyVetoException
	{
		maximum = maximumValue;
		if (value > maximum)
			setValue(maximum);
	}

	public int getValue()
	{
		return value;
	}

	/** Sets the value, kept within minimum and maximum. */
	public void setValue(int newValue) throws PropertyVetoException
	{
		// Clamps the new value, so with the range 0..10, setValue(15) stores 10 and setValue(-3)
		// stores 0.
		value = Math.max(minimum, Math.min(maximum, newValue));
		textField.setText(String.valueOf(value));
		modified = true;
	}

	public void setAutoRefresh(boolean value)
	{
		autoRefresh = value;
	}

	public void setModified(boolean value)
	{
		modified = value;
	}

	public boolean isModified()
	{
		return modified;
	}

	public void addActionListener(ActionListener listener)
	{
		listeners.addElement(listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		listeners.removeElement(listener);
	}

	public void addNotify()
	{
		// The column count is set before super.addNotify, so the field already has its width when
		// the component is added.
		textField.setColumns(columns);
		super.addNotify();
		initialized = true;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Starts from the current value, so text that cannot be parsed rewrites the old value back
		// into the field.
		int next = value;
		if (e.getActionCommand().equals("up"))
			next = value + increment;
		else if (e.getActionCommand().equals("down"))
			next = value - increment;
		else
		{
			try
			{
				next = Integer.parseInt(textField.getText().trim());
			}
			catch (NumberFormatException ex)
			{
			}
		}
		try
		{
			// setText inside setValue does not fire an action event, so this call does not lead
			// back into actionPerformed.
			setValue(next);
		}
		catch (PropertyVetoException ex)
		{
			return;
		}
		// The command is the clamped value as text. Listeners are notified even when clamping left
		// the value unchanged, for example when "+" is pressed at the maximum.
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(value));
		for (int i = 0; i < listeners.size(); i++)
			((ActionListener)listeners.elementAt(i)).actionPerformed(event);
	}
}
