/*
 * Modal dialog that asks for a name and accepts it only if it is non-empty and no program
 * configuration with that name exists. showDialog blocks until onOk or onCancel hides the dialog,
 * then returns name.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class NameDialog extends JDialog {
	/**
	 * Result of the last close: null after Cancel, otherwise the accepted text; closing the window
	 * any other way leaves the previous value.
	 */
	public String name = null;

	/**
	 * Guards addNotify so the inset adjustment happens only once.
	 */
	public boolean laidOut = false;

	public JPanel inputPanel = new JPanel();

	public JLabel nameLabel = new JLabel();

	public JTextField nameField = new JTextField();

	public JButton okButton = new JButton();

	public JButton cancelButton = new JButton();

	public JPanel buttonPanel = new JPanel();

	public NameDialog(JFrame frame) {
		super(frame, true);
		// Wait cursor on the owner frame while the components are built, restored at the end.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		getContentPane().setLayout(null);
		// Content size; addNotify adds the window insets to it.
		super.setSize(405, 101);
		super.setVisible(false);
		inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.X_AXIS));
		getContentPane().add(inputPanel);
		inputPanel.setBounds(12, 24, 384, 24);
		nameLabel.setText(Messages.messages.getMessage("TNAME"));
		inputPanel.add(nameLabel);
		nameLabel.setBounds(0, 4, 75, 15);
		inputPanel.add(nameField);
		nameField.setBounds(75, 2, 309, 19);
		okButton.setText(Messages.messages.getMessage("OK"));
		cancelButton.setText(Messages.messages.getMessage("CANCEL"));
		buttonPanel.setBounds(5, 60, 395, 30);
		getContentPane().add(buttonPanel);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(cancelButton);
		// One listener for both buttons, dispatching by event source.
		ActionListener listener = new ActionListener() {
			private final NameDialog dialog;

			public final void actionPerformed(ActionEvent actionEvent) {
				Object object;
				if ((object = actionEvent.getSource()) == dialog.cancelButton) {
					dialog.onCancel(actionEvent);
				} else {
					if (object == dialog.okButton) {
						dialog.onOk(actionEvent);
					}
				}
			}

			{
				dialog = NameDialog.this;
			}
		};
		cancelButton.addActionListener(listener);
		okButton.addActionListener(listener);
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public final String showDialog() {
		super.setVisible(true);
		return name;
	}

	public final void addNotify() {
		// The size is read before the peer exists, and insets are only known after
		// super.addNotify, so the dialog is grown then: insets of 23 top, 4 on the other sides
		// turn 405x101 into 413x128.
		Dimension dimension = getSize();
		super.addNotify();
		if (laidOut) {
			return;
		}
		laidOut = true;
		Insets insets = getInsets();
		super.setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
		AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height,
				this);
	}

	public final void onCancel(ActionEvent actionEvent) {
		name = null;
		super.setVisible(false);
	}

	public final void onOk(ActionEvent actionEvent) {
		name = nameField.getText();
		// Empty input shows a missing-field error and keeps the dialog open, with name reset to
		// null.
		if (name == null || name.length() == 0) {
			Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getMessage("TNAME"), "ERROR");
			name = null;
			return;
		}
		Vector vector = new Vector();
		// loadProgramConfigs fills the vector with matches for the name; a true result with at
		// least one entry means the name is taken, so the dialog stays open.
		if (AppMain.appContext.connection.dataOps.loadProgramConfigs(vector, name) && vector.size() > 0) {
			Messages.showMessage(null, true, "PRODUCT", "TCREATERROR", name, "ERROR");
			name = null;
			return;
		}
		super.setVisible(false);
	}
}
