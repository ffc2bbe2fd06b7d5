/*
 * The constructor fills the fields from the item, lays out a four-row label grid above OK and
 * Cancel, and shows the dialog modally. It therefore returns only after the dialog is hidden, and
 * getResult is read after that. OK copies the four values back into the item, while Cancel leaves
 * the item untouched. The icon button opens a NumberPickerDialog; its choice arrives through
 * numberSelected and is kept in icon until OK.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal editor of one item: title, subject, note and icon number (picked with
 * NumberPickerDialog). getResult gives 1 for OK, 2 for OK on an item opened for a remote
 * edit (mode 1), 3 for cancel.
 */
public final class ItemDialog extends JDialog implements ActionListener
{
	private final DocumentItem item;
	private final int mode;
	private final JFrame frame;
	private final JTextField titleField = new JTextField(30);
	private final JTextField subjectField = new JTextField(30);
	private final JTextField noteField = new JTextField(30);
	private final JButton iconButton = new JButton();
	private short icon;
	/**
	 * Starts at the cancel value, so closing the window any way other than OK yields 3.
	 */
	private int result = 3;

	public ItemDialog(JFrame frame, String description, int mode, DocumentItem item, String pending,
			int forceRemote, boolean justLink)
	{
		super(frame, description, true);
		this.frame = frame;
		this.item = item;
		this.mode = mode;
		icon = item.getStatus();
		titleField.setText(item.getDescription());
		subjectField.setText(item.getSubject());
		noteField.setText(item.getBody());
		iconButton.setText(String.valueOf(icon));
		iconButton.setActionCommand("icon");
		iconButton.addActionListener(this);
		// With justLink set, the fields are read-only and the icon button is disabled, yet OK
		// still writes the unchanged values back into the item.
		boolean editable = !justLink;
		titleField.setEditable(editable);
		subjectField.setEditable(editable);
		noteField.setEditable(editable);
		iconButton.setEnabled(editable);

		JPanel fields = new JPanel(new GridLayout(4, 2, 4, 4));
		fields.add(new JLabel(Messages.messages.getMessage("TITLE")));
		fields.add(titleField);
		fields.add(new JLabel(Messages.messages.getMessage("SUBJECT")));
		fields.add(subjectField);
		fields.add(new JLabel(Messages.messages.getMessage("NOTE")));
		fields.add(noteField);
		fields.add(new JLabel(Messages.messages.getMessage("ICON")));
		fields.add(iconButton);
		JPanel buttons = new JPanel();
		JButton ok = new JButton(Messages.messages.getMessage("OK"));
		ok.setActionCommand("ok");
		ok.addActionListener(this);
		JButton cancel = new JButton(Messages.messages.getMessage("CANCEL"));
		cancel.setActionCommand("cancel");
		cancel.addActionListener(this);
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("Center", fields);
		getContentPane().add("South", buttons);
		pack();
		setLocationRelativeTo(frame);
		// Blocks here until actionPerformed hides the dialog.
		setVisible(true);
	}

	public final void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if (cmd.equals("icon"))
		{
			// The picker gets this dialog so it can call numberSelected, and the return keeps this
			// dialog open.
			new NumberPickerDialog(this, frame, Messages.messages.getMessage("ICON"));
			return;
		}
		if (cmd.equals("ok"))
		{
			item.setTitle(titleField.getText());
			item.setSubject(subjectField.getText());
			item.setBody(noteField.getText());
			item.setStatus(icon);
			// mode 1 gives 2, and any other mode gives 1.
			result = mode == 1 ? 2 : 1;
		}
		else
			result = 3;
		setVisible(false);
	}

	/** Called by the picker with the chosen icon number. */
	public final void numberSelected(int number)
	{
		// Narrowed to short to match the item's status type, so values outside the short range
		// wrap.
		icon = (short)number;
		iconButton.setText(String.valueOf(number));
	}

	public final int getResult()
	{
		return result;
	}
}
