/*
 * Modal dialog that asks whether to check mail for the desktop or for all, and reports the answer
 * as an int. The constructor places every component at fixed pixel positions. addNotify grows the
 * window by its insets once the native window exists. showDialog blocks while the modal dialog is
 * shown. onYes or onNo, reached through the button listeners, set choice and hide the dialog, and
 * showDialog then returns that value.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

final public class CheckMailDialog extends javax.swing.JDialog {
	public JPanel panel = new JPanel();
	public JLabel messageLabel = new JLabel();
	public JRadioButton desktopRadio = new JRadioButton();
	public JRadioButton allRadio = new JRadioButton();
	public JButton yesButton = new JButton();
	public JButton noButton = new JButton();
	/**
	 * 0 for desktop, 1 for all, 2 when answered with no.
	 */
	private int choice = 2;
	/**
	 * Guards addNotify so that the inset growth and the centering happen only once.
	 */
	public boolean notified = false;
	public javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();

	/**
	 * @param owner java.awt.Frame
	 */
	public CheckMailDialog(java.awt.Frame owner) {
		// The third argument makes the dialog modal, which is what lets showDialog wait for the
		// answer.
		super(owner, Messages.messages.getString("CHKMAIL"), true);
		try {
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			layoutComponents();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public CheckMailDialog() {
		this(null);
		try {
			layoutComponents();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * With null layouts each position comes only from its setBounds rectangle. desktopRadio is
	 * preselected after both radios join the group, so one option is marked from the start.
	 */
	private void layoutComponents() throws Exception {
		panel.setLayout(null);
		getContentPane().setLayout(null);
		panel.setBounds(new Rectangle(10, 10, 320, 145));
		this.setSize(340,165);
		setVisible(false);
		messageLabel.setText(Messages.messages.getString("CHKMAIL1"));
		messageLabel.setBounds(new Rectangle(5, 5, 310, 20));
		desktopRadio.setText(Messages.messages.getString("CHKMAILDESKTOP"));
		desktopRadio.setBounds(new Rectangle(20, 35, 205, 20));
		desktopRadio.addItemListener(new ItemChangeListener(this));
		desktopRadio.addActionListener(new EditorActionListener(this));
		allRadio.setText(Messages.messages.getString("CHKMAILALL"));
		allRadio.setBounds(new Rectangle(20, 65, 205, 20));
		allRadio.addActionListener(new ViewerActionListener(this));
		yesButton.setBounds(new Rectangle(13, 105, 73, 25));
		yesButton.setText(Messages.messages.getString("YES"));
		yesButton.addActionListener(new ActionHandler(this));
		noButton.setBounds(new Rectangle(169, 105, 73, 25));
		noButton.setText(Messages.messages.getString("NO"));
		noButton.addActionListener(new NoActionListener(this));
		panel.add(messageLabel, null);
		panel.add(yesButton);
		panel.add(noButton);
		panel.add(allRadio);
		panel.add(desktopRadio);
		getContentPane().add(panel, null);
		group.add(allRadio);
		group.add(desktopRadio);
		desktopRadio.setSelected(true);
	}
	/**
	 * On the first call the dialog is enlarged by its insets and centered.
	 */
	public final void addNotify() {
		// The size is read before super.addNotify because insets are known only once the native
		// window exists. With insets of 4, 4, 23 and 4, the 340 by 165 size becomes 348 by 192, so
		// the content area keeps its full size.
		Dimension d = getSize();
		super.addNotify();
		if (notified)
			return;
		notified = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height, this);
	}
	/**
	 * Shows or hides the dialog and returns the current choice.
	 */
	public final int showDialog(boolean value) {
		super.setVisible(value);
		return choice;
	}
	/**
	 * @param e
	 */
	public final void onYes(ActionEvent e) {
		// The button group keeps one radio selected, so one of the two assignments runs.
		if (allRadio.isSelected())
			choice = 1;
		if (desktopRadio.isSelected())
			choice = 0;
		super.setVisible(false);
	}
	/**
	 * @param e
	 */
	public final void onNo(ActionEvent e) {
		choice = 2;
		super.setVisible(false);
	}
}
