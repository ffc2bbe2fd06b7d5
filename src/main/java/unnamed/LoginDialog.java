/*
 * Swing dialog asking for a first name, a last name and a password. Components are placed with
 * absolute pixel bounds in null layouts. addNotify enlarges the window by the frame insets once
 * and centres it. showDialog makes the dialog visible and returns confirmed; it waits for the user
 * only when the dialog is modal. OK stores the fields, uppercasing both names, while Cancel only
 * hides the dialog.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public final class LoginDialog extends JDialog {
    /**
     * Set by the first addNotify so the insets are added to the size only once, even if the peer
     * is created again.
     */
    public boolean initialized = false;

    public JPanel contentPanel = new JPanel();
    public JLabel titleLabel = new JLabel();
    public JLabel firstNameLabel = new JLabel();
    public JLabel lastNameLabel = new JLabel();
    public JLabel passwordLabel = new JLabel();
    public JTextField firstNameField = new JTextField();
    public JTextField lastNameField = new JTextField();
    public JPasswordField passwordField = new JPasswordField();
    public BevelBorder border = new BevelBorder(
            BevelBorder.RAISED);
    public JPanel buttonPanel = new JPanel();
    public JButton okButton = new JButton(Messages.messages.getMessage("OK"));
    public JButton cancelButton = new JButton(Messages.messages.getMessage("CANCEL"));

    /**
     * Filled only by onOk; until then they stay empty strings.
     */
    public String firstName = "";
    public String lastName = "";
    public String password = "";

    /**
     * True only after OK; Cancel resets it to false.
     */
    public boolean confirmed = false;

    public LoginDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // created but never used
        new JPanel();

        // With a null layout, each setBounds below gives pixel positions relative to the parent,
        // and the dialog never re-lays itself out on resize.
        getContentPane().setLayout(null);
        // Client-area size before the frame borders; addNotify adds the insets to it.
        setSize(546, 210);
        setVisible(false);
        getContentPane().add(contentPanel);
        contentPanel.setBorder(border);
        contentPanel.setLayout(null);
        contentPanel.setBounds(10, 10, 522, 153);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        contentPanel.add(titleLabel);
        titleLabel.setBounds(12, 26, 498, 12);
        contentPanel.add(firstNameLabel);
        firstNameLabel.setBounds(12, 56, 104, 20);
        contentPanel.add(firstNameField);
        firstNameField.setBounds(128, 56, 352, 20);
        contentPanel.add(lastNameLabel);
        lastNameLabel.setBounds(12, 86, 104, 20);
        contentPanel.add(lastNameField);
        lastNameField.setBounds(128, 86, 352, 20);
        contentPanel.add(passwordLabel);
        passwordLabel.setBounds(12, 116, 104, 20);
        contentPanel.add(passwordField);
        passwordField.setBounds(128, 116, 352, 20);
        titleLabel.setText(Messages.messages.getMessage("MAINUSERAD"));
        firstNameLabel.setText(Messages.messages.getMessage("FNAME"));
        lastNameLabel.setText(Messages.messages.getMessage("LNAME"));
        passwordLabel.setText(Messages.messages.getMessage("PASSWORD"));
        buttonPanel.setBounds(10, 173, 522, 30);
        getContentPane().add(buttonPanel);
        // Glue before, between and after the two buttons spreads the spare width evenly, so they
        // sit at about one third and two thirds of the row.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());

        // One listener serves both buttons and picks the handler by comparing the event source
        // with each button.
        ActionListener listener = (ActionEvent event) -> {
            Object source;
            if ((source = event.getSource()) == this.okButton)
                this.onOk(event);
            if (source == this.cancelButton)
                this.onCancel(event);
        };

        okButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
    }

    /**
     * For a modal dialog setVisible blocks until onOk or onCancel hides it, so confirmed is
     * already final; a non-modal dialog returns at once with the value from before.
     */
    public final boolean showDialog() {
        super.setVisible(true);
        return this.confirmed;
    }

    public final void addNotify() {
        // The size is read before super.addNotify because only after the native peer exists does
        // getInsets return real border widths.
        Dimension size = getSize();
        super.addNotify();

        if (initialized) return;
        initialized = true;

        Insets insets = getInsets();
        // With insets left 4, right 4, top 30 and bottom 4, the 546 by 210 size becomes 554 by
        // 244.
        setSize(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height);

        // Centres the dialog using the same inset-adjusted width and height just applied.
        AppMain.centerDialog(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height, this);
    }

    /**
     * Non-modal, with no owner and an empty title.
     */
    public LoginDialog() {
        this(null, "", false);
    }

    /**
     * Hides the dialog first, then stores the input: each name is uppercased, so smith becomes
     * SMITH, and the password chars are turned into a String.
     */
    public final void onOk(ActionEvent event) {
        super.setVisible(false);
        this.confirmed = true;
        this.firstName = firstNameField.getText().toUpperCase();
        this.lastName = lastNameField.getText().toUpperCase();
        this.password = String.copyValueOf(passwordField.getPassword());
    }

    /**
     * Leaves firstName, lastName and password as any earlier OK left them.
     */
    public final void onCancel(ActionEvent event) {
        super.setVisible(false);
        this.confirmed = false;
    }
}
