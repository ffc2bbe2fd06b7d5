/*
 * Shows a modal grid of one hundred icon buttons, numbered 0 to 99 in ten rows, inside a vertical
 * scroll pane. Clicking a button hides the dialog and passes its number to the owning ItemDialog
 * through numberSelected. The dialog is modal and shown from the constructor, so the constructor
 * returns only after the dialog is hidden.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public final class NumberPickerDialog extends JDialog
{
	private final ItemDialog owner;

	public NumberPickerDialog(ItemDialog itemDialog, JFrame frame, String caption)
	{
		super(frame, caption, true);
		owner = itemDialog;
		JPanel dialogContent = (JPanel) getContentPane();
		dialogContent.setLayout(new BorderLayout());
		JPanel scrollContent = new JPanel();
		scrollContent.setLayout(new BoxLayout(scrollContent, BoxLayout.Y_AXIS));
		Point viewPosition = new Point(0, 0);
		JPanel buttonPanel = createButtonRow(0);
		scrollContent.add(buttonPanel);
		// rows for 0..99, ten buttons each
		for (int numberBase = 10;; numberBase += 10)
		{
			if (numberBase > 90)
			{
				// Preferred height is ten times one row, and the dialog is made about half that
				// tall, so roughly five rows show at once and the rest scroll.
				Dimension maxSize = buttonPanel.getMinimumSize();
				maxSize.height *= 10;
				scrollContent.setPreferredSize(maxSize);
				JScrollPane scrollPane = new JScrollPane(scrollContent, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// Starts the view at the top row.
				scrollPane.getViewport().setViewPosition(viewPosition);
				dialogContent.add("Center", scrollPane);
				AppMain.centerDialog(maxSize.width + 30, maxSize.height / 2 + 30, this);
				setVisible(true);
				return;
			}
			buttonPanel = createButtonRow(numberBase);
			scrollContent.add(buttonPanel);
		}
	}

	public final JButton createNumberButton(int value)
	{
		Dimension buttonSize = new Dimension(50, 60);
		String label = (new StringBuffer()).append(" ").append(value).toString();
		final Integer selectedNumber = new Integer(value);
		// The icon is taken at index value, so iconList must hold entries for 0 to 99.
		JButton button = new JButton(label, AppMain.iconList[value]);
		button.setFont(AppMain.smallFont);
		button.setMaximumSize(buttonSize);
		button.setMinimumSize(buttonSize);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.addActionListener(new ActionListener()
		{
			private final NumberPickerDialog outer;
			private final Integer boxedNumber;

			public final void actionPerformed(ActionEvent e)
			{
				// Hiding first ends the modal wait before the owner receives the number.
				outer.setVisible(false);
				NumberPickerDialog.getOwner(outer).numberSelected(boxedNumber.intValue());
			}

			{
				// The instance initializer copies the dialog and the boxed number into the
				// listener's fields.
				outer = NumberPickerDialog.this;
				boxedNumber = selectedNumber;
			}
		});
		return button;
	}

	public final JPanel createButtonRow(int base)
	{
		JPanel buttonRow = new JPanel();
		buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.X_AXIS));
		JButton button = new JButton();
		for (int i = 0; i < 10; i++)
		{
			button = createNumberButton(base + i);
			buttonRow.add(button);
		}

		// Setting the maximum size to the minimum stops BoxLayout from stretching rows to fill the
		// panel.
		buttonRow.setMaximumSize(buttonRow.getMinimumSize());
		return buttonRow;
	}

	public static final ItemDialog getOwner(NumberPickerDialog numberpickerdialog)
	{
		return numberpickerdialog.owner;
	}
}
