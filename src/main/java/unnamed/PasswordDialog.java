/*
 * Modal dialog that asks for a password twice and accepts it only when both entries match. The
 * constructor places every control at fixed pixel positions, takes all visible texts from Messages
 * by key, and routes both the OK button and the window-closing event to checkPassword.
 * checkPassword stores the first field's text in the public password field, shows an error for
 * empty, longer-than-20-character or two-space input, and hides the dialog only when the
 * confirmation field matches. addNotify grows the window once by its decoration insets and centers
 * it.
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

/**
 *	UI class of a password dialog.
 */
public final class PasswordDialog extends JDialog
{

    // non-UI variables...
    public boolean notified  =  false;
    /**
     * Written by every checkPassword call, including rejected ones, so it holds the last text
     * typed in the first field rather than a confirmed value; null until the first check runs.
     */
    public String password;

    // UI controls
    public JLabel			messageLabel	= new JLabel();
    public JLabel			repeatLabel 	= new JLabel();
    public JLabel			passwordLabel	= new JLabel();
    public JPasswordField	passwordField	= new JPasswordField();
    public JLabel			confirmLabel	= new JLabel();
    public JPasswordField	confirmField  	= new JPasswordField();
    public JButton			okButton		= new JButton();
    public JPanel			buttonPanel		= new JPanel();

    //Constructor
    public PasswordDialog (JFrame owner, String message)
    {
        // Because the dialog is modal, a caller's setVisible(true) blocks until checkPassword
        // hides it.
        super(owner, true);		// true makes the dialog modal.
        // With a null layout each component is placed only by its setBounds call; the 400x169 size
        // is the content area before addNotify adds the insets.
        getContentPane().setLayout(null);
        setSize(400, 169);
        setVisible(false);
        messageLabel.setHorizontalAlignment(JLabel.CENTER);
        getContentPane().add(messageLabel);
        messageLabel.setBounds(12, 12, 374, 24);
        repeatLabel.setHorizontalAlignment(JLabel.CENTER);
        getContentPane().add(repeatLabel);
        repeatLabel.setBounds(12, 36, 374, 24);
        getContentPane().add(passwordLabel);
        passwordLabel.setBounds(12, 60, 215, 24);
        getContentPane().add(passwordField);
        passwordField.setBounds(228, 60, 168, 24);
        getContentPane().add(confirmLabel);
        confirmLabel.setBounds(12, 96, 215, 24);
        getContentPane().add(confirmField);
        confirmField.setBounds(228, 96, 168, 24);
        // Glue on both sides of the button inside this X-axis box centers OK horizontally in the
        // panel.
        buttonPanel.setBounds(5, 132, 354, 30);
        getContentPane().add(buttonPanel);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());

        // The constructor argument is a message key, not the text shown.
        messageLabel.setText( Messages.messages.getMessage(message) );
        repeatLabel.setText( Messages.messages.getMessage("PSWCONF2") );

        passwordLabel.setText( Messages.messages.getMessage("PASSWORD") );
        passwordLabel.setFont(AppMain.boldFont);

        confirmLabel.setText( Messages.messages.getMessage("PSWCONF1") );
        confirmLabel.setFont(AppMain.boldFont);

        okButton.setText( Messages.messages.getMessage("OK") );

        ActionListener dlg_actionListener =
            new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        Object object = event.getSource();
                        if (object == okButton)
                            checkPassword();
                    }
                };

        okButton.addActionListener(dlg_actionListener);

        WindowAdapter dlg_windowListener = new java.awt.event.WindowAdapter()
            {
                // Closing the window runs the same validation as OK, so error messages appear on
                // close too.
                public void windowClosing(WindowEvent event)
                {
                    Object object = event.getSource();
                    if (object == PasswordDialog.this)
                        checkPassword();
                }
            };
        this.addWindowListener(dlg_windowListener);
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
    }

    /**
     * The size is read before super.addNotify because insets are only known once the native peer
     * exists; notified keeps a repeated addNotify from adding the insets a second time.
     */
    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        super.addNotify();

        if (notified) return;

        notified = true;

        // Grow the dialog by its insets and position it.
        Insets insets = getInsets();
        // Example: insets of 4 left, 4 right, 23 top and 4 bottom turn 400x169 into 408x196.
        setSize(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height);
		AppMain.centerDialog(insets.left + insets.right + size.width,
                             insets.top + insets.bottom + size.height, this);
    }


    public void checkPassword()
    {
        password = String.copyValueOf( passwordField.getPassword() );

        if ( password == null  ||  password.length() == 0 )
        {
            Messages.showMessage(null, true, "PRODUCT", "PSWINV", " ", "ERROR");
            return;
        }
        // Entries of 21 or more characters are rejected.
        if ( password.length() > 20 )
        {
            Messages.showMessage(null, true, "PRODUCT", "PSWLEN", " ", "ERROR");
            return;
        }

        // Only a value of exactly two spaces matches here; other blank strings pass.
        if ( password.equals("  ") )
        {
            Messages.showMessage(null, true, "PRODUCT", "PSWINV", " ", "ERROR");
            return;
        }

        String confirm = String.copyValueOf( confirmField.getPassword() );
        // The dialog is hidden only on a match, which is what releases the modal caller.
        if ( password.equals(confirm) )
            super.setVisible(false);
        else
        {
            Messages.showMessage(null, true, "PRODUCT", "PSWMMCT", " ", "ERROR");

          // Both fields are cleared after a mismatch, so the user must type both again.
          confirmField.setText("");
          passwordField.setText("");
        }
    }
}
