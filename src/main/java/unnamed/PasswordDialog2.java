/*
 * Shows a modal password prompt with a centred message, a labelled password field and an OK
 * button, all placed at fixed pixel positions. Pressing OK and closing the window both run
 * confirm. Confirm copies the typed characters into the public password field and hides the
 * dialog, so a caller that shows it blocks until then and reads password afterwards. The laidOut
 * flag lets addNotify add the window insets to the size only once, and confirm clears it again.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

public final class PasswordDialog2 extends JDialog {
	/**
	 * Set by addNotify after its first inset adjustment and cleared by confirm, so the next
	 * addNotify adjusts again.
	 */
	public boolean laidOut;
	public JLabel promptLabel;
	public JLabel passwordLabel;
	public JPasswordField passwordField;
	/**
	 * Stays null until confirm runs; after that it holds the typed text, or an empty string if
	 * nothing was typed.
	 */
	public String password;
	public JButton okButton;
	public JPanel buttonPanel;

	public PasswordDialog2(JFrame jframe) {
		// The true argument makes the dialog modal.
		super(jframe, true);
		laidOut = false;
		promptLabel = new JLabel();
		passwordLabel = new JLabel();
		passwordField = new JPasswordField();
		okButton = new JButton();
		buttonPanel = new JPanel();
		// With no layout manager, every component below needs explicit bounds, and 400x123 is the
		// content size before insets are added.
		getContentPane().setLayout(null);
		setSize(400, 123);
		// This call goes through the override below, and with false it skips resizeToContent.
		setVisible(false);
		promptLabel.setHorizontalAlignment(SwingConstants.CENTER);
		promptLabel.setText(Messages.messages.getString("PSWENTER"));
		getContentPane().add(promptLabel);
		promptLabel.setBounds(12, 12, 385, 24);
		getContentPane().add(passwordLabel);
		passwordLabel.setBounds(12, 48, 124, 24);
		getContentPane().add(passwordField);
		passwordField.setBounds(140, 48, 192, 24);
		buttonPanel.setBounds(5, 84, 350, 30);
		getContentPane().add(buttonPanel);
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createHorizontalGlue());
		setVisible(false);
		passwordLabel.setText(Messages.messages.getString("PASSWORD"));
		passwordLabel.setFont(AppMain.boldFont);
		okButton.setText(Messages.messages.getString("OK"));
		// Closing the window below also confirms, so whatever is in the field is taken either way;
		// no path cancels.
		ActionListener actionlistener = new java.awt.event.ActionListener() {
			private final PasswordDialog2 outer;

			public final void actionPerformed(ActionEvent actionevent) {
				if (actionevent.getSource() == outer.okButton)
					outer.confirm();
			}

			 {
				outer = PasswordDialog2.this;
			}
		};
		okButton.addActionListener(actionlistener);
		addWindowListener(new WindowAdapter() {
			private final PasswordDialog2 outer;

			public final void windowClosing(WindowEvent windowevent) {
				if (windowevent.getSource() == outer)
					outer.confirm();
			}

			 {
				outer = PasswordDialog2.this;
			}
		});
	}

	/**
	 * Resizing and centring happen before super.setVisible, so the dialog appears at its final
	 * size and place.
	 */
	public final void setVisible(boolean flag) {
		if (flag)
			resizeToContent();
		super.setVisible(flag);
	}

	public final void addNotify() {
		// The size is read before the peer exists, because getInsets only reports real borders
		// after super.addNotify.
		Dimension dimension = getSize();
		super.addNotify();
		if (laidOut)
			return;
		laidOut = true;
		Insets insets = getInsets();
		setSize(insets.left + insets.right + dimension.width, insets.top
				+ insets.bottom + dimension.height);
		AppMain.centerDialog(insets.left + insets.right + dimension.width,
				insets.top + insets.bottom + dimension.height, this);
	}

	/**
	 * Adds the insets to whatever size the dialog has now, with no laidOut check, and then centres
	 * it; for example 400x123 with insets of 4 left, 4 right, 30 top and 4 bottom becomes 408x157.
	 */
	public final void resizeToContent() {
		Dimension dimension = getSize();
		Insets insets = getInsets();
		setSize(insets.left + insets.right + dimension.width, insets.top
				+ insets.bottom + dimension.height);
		AppMain.centerDialog(insets.left + insets.right + dimension.width,
				insets.top + insets.bottom + dimension.height, this);
	}

	public final void confirm() {
		password = String.copyValueOf(passwordField.getPassword());
		// Calling super skips the override's resize step, and hiding the modal dialog lets the
		// blocked caller continue.
		super.setVisible(false);
		laidOut = false;
	}
}
