package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for one value: a licence key to add (LICENSE_MODE) or the heap size in megabytes for the
 * Java VM (STACK_MODE). The dialog is modal; the value is null when it is cancelled or left empty.
 */
public final class LicenseDialog extends JDialog
{
    public static final int LICENSE_MODE = 1;
    public static final int STACK_MODE = 2;

    public boolean notified = false;
    public int mode;
    public DbSession session;
    public JFrame owner;
    public String value;

    public JLabel     messageLabel = new JLabel();
    public JTextField valueField   = new JTextField();
    public JButton    okButton     = new JButton();
    public JButton    cancelButton = new JButton();
    public JPanel     buttonPanel  = new JPanel();

    public LicenseDialog(JFrame owner, DbSession session, int mode)
    {
        super(owner, true);
        this.owner = owner;
        this.session = session;
        this.mode = mode;
        getContentPane().setLayout(null);
        setSize(400, 112);
        setVisible(false);
        getContentPane().add(messageLabel);
        messageLabel.setBounds(12, 12, 376, 24);
        messageLabel.setFont(AppMain.boldFont);
        getContentPane().add(valueField);
        valueField.setBounds(12, 40, 376, 24);
        buttonPanel.setBounds(5, 76, 390, 30);
        getContentPane().add(buttonPanel);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());

        if (mode == STACK_MODE) {
            setTitle(Messages.messages.getMessage("STACKSIZE"));
            messageLabel.setText(Messages.messages.getMessage("STACKSIZETIP"));
        } else {
            setTitle(Messages.messages.getMessage("ADDLICENSE"));
            messageLabel.setText(Messages.messages.getMessage("LICKEY"));
        }
        okButton.setText(Messages.messages.getMessage("OK"));
        cancelButton.setText(Messages.messages.getMessage("CANCEL"));

        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                value = null;
                if (event.getSource() == okButton) {
                    String text = valueField.getText().trim();
                    if (text.length() > 0)
                        value = text;
                }
                setVisible(false);
            }
        };
        okButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
        valueField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                okButton.doClick();
            }
        });
    }

    public void addNotify()
    {
        Dimension size = getSize();
        super.addNotify();
        if (notified) return;
        notified = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height);
        AppMain.centerDialog(insets.left + insets.right + size.width,
                             insets.top + insets.bottom + size.height, this);
    }

    /**
     * Shows the size last saved in stacksize.txt and returns the size entered, or null.
     */
    public final String getStackSize()
    {
        File sizeFile = new File(AppMain.installDir, "stacksize.txt");
        if (sizeFile.exists()) {
            DataInputStream in = null;
            try {
                in = new DataInputStream(new FileInputStream(sizeFile));
                valueField.setText(in.readUTF());
            } catch (Exception err) {
                // no size shown
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception err) {
                        // nothing to do
                    }
                }
            }
        }
        setVisible(true);
        dispose();
        return value;
    }

    /**
     * Asks for a licence key and stores it. Returns true only when the key was stored.
     */
    public final boolean getLicense()
    {
        setVisible(true);
        dispose();
        if (value == null)
            return false;
        return addLicense(value);
    }

    /**
     * A key that does not decode to a valid key of this release is refused, and so is a key
     * already stored. Otherwise the key and, for a master key, its user keys are written.
     */
    public final boolean addLicense(String key)
    {
        LicenseKey license = new LicenseKey();
        boolean valid;
        try {
            valid = license.setKey(key);
        } catch (Exception err) {
            // text that is not an encrypted key can fail in its decoding
            valid = false;
        }
        if (!valid) {
            Messages.showMessage(owner, true, "PRODUCT", "KEYINVAL", key, "ERROR");
            return false;
        }
        if (session.dataOps.hasValue(key)) {
            Messages.showMessage(owner, true, "PRODUCT", "LICKEYDUP", key, "ERROR");
            return false;
        }
        return license.registerLicense();
    }
}
