/*
 * Asks the user for a server name in a modal dialog laid out with fixed pixel bounds. showAndGet
 * sizes and centers the dialog and shows it, and because the dialog is modal it returns only after
 * OK or Cancel hides it, yielding the trimmed text or null. The result field carries the answer
 * from the button handlers back to showAndGet, and initialized makes addNotify grow the window by
 * its insets only once until a cancel resets it.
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

// ----------------------------------------------------------------------
// Specify Server Name To Connect To dialog window.
// ----------------------------------------------------------------------

public final class ServerNameDialog extends JDialog {

public String result;
public boolean initialized    = false;

public JLabel serverNameLabel = new JLabel();
public JLabel nameLabel       = new JLabel();
public JTextField serverField = new JTextField();
public JButton okButton       = new JButton();
public JButton cancelButton   = new JButton();
public JPanel buttonPanel     = new JPanel();

public ServerNameDialog(JFrame frame) {

    super(frame, true);
    // A null layout means every component is placed by the setBounds calls below.
    getContentPane().setLayout(null);
    setSize(450,123);
    setTitle(Messages.messages.getMessage("SERVERNAMETITLE"));
    setVisible(false);

    serverNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
    serverNameLabel.setText(Messages.messages.getMessage("SERVERNAME"));
    getContentPane().add(serverNameLabel);
    serverNameLabel.setBounds(5,12,440,24);

    getContentPane().add(nameLabel);
    nameLabel.setBounds(5,48,64,24);

    getContentPane().add(serverField);
    serverField.setBounds(75,48,370,24);

    buttonPanel.setBounds(5,84,350,30);
    getContentPane().add(buttonPanel);
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancelButton);
    buttonPanel.add(Box.createHorizontalGlue());

    setVisible(false);
    nameLabel.setText(Messages.messages.getMessage("SERVERNAME1"));
    nameLabel.setFont(AppMain.boldFont);
    okButton.setText(Messages.messages.getMessage("OK"));
    cancelButton.setText(Messages.messages.getMessage("CANCEL"));

    // One listener serves both buttons; any source other than okButton counts as cancel.
    ActionListener actionListener = new ActionListener() {
        public final void actionPerformed(ActionEvent Event) {
            if (Event.getSource() == okButton)
                acceptInput();
            else
                cancelInput();
        }
    };

    okButton.addActionListener(actionListener);
    cancelButton.addActionListener(actionListener);

    addWindowListener(new WindowAdapter() {
        // The closing event's source is the dialog itself, not okButton, so closing the window
        // takes the cancel path and returns null.
        public final void windowClosing(WindowEvent Event) {
            if (Event.getSource() == okButton)
                acceptInput();
            else
                cancelInput();
        }
    });
}

public final String showAndGet() {
    resizeToFit();
    super.setVisible(true);
    return result;
}

/**
 * Size is read before super.addNotify creates the native window; on the first call the insets are
 * added so the content area keeps the designed 450 by 123, and the dialog is centered. With insets
 * of 4 left and right, 23 top and 4 bottom it becomes 458 by 150.
 */
public final void addNotify() {

    Dimension size = getSize();
    super.addNotify();

    if (initialized)
        return;
    initialized = true;

    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width,
            insets.top + insets.bottom + size.height);
    AppMain.centerDialog(insets.left + insets.right + size.width,
                    insets.top + insets.bottom + size.height,
                    this);
}

/**
 * Adds the current insets to the current size and recenters, as addNotify does but without its
 * once-only guard.
 */
public final void resizeToFit() {

    Dimension size = getSize();
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width,
            insets.top + insets.bottom + size.height);
    AppMain.centerDialog(insets.left + insets.right + size.width,
                    insets.top + insets.bottom + size.height,
                    this);
}

// accept the input

public final void acceptInput() {

    result = serverField.getText();
    result = result.trim();
    super.setVisible(false);
}

// cancel the input

public final void cancelInput() {

    // Resetting initialized lets the next addNotify repeat the inset sizing.
    result = null;
    super.setVisible(false);
    initialized = false;
}
}
