/*
 * Shows a modal dialog where the user edits database connection settings and writes them to a file
 * named connex.dat in a chosen directory. The constructor copies a DatabaseSettings object into
 * absolutely positioned fields, decrypting the stored password, and wires the OK, Cancel, Browse
 * and Help buttons. OK runs saveConnection, which checks the save directory and the numeric field,
 * builds a fresh DatabaseSettings from the widgets, re-encrypts the password and calls its save
 * method on a data stream. Browse only fills the directory field, and addNotify enlarges and
 * centres the window once its borders are known.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class ConnectionDialog extends JDialog {
    /**
     * Set by the first addNotify so the window is grown by its border insets only once, even if
     * the native peer is created again.
     */
    public boolean insetsApplied = false;
    public JLabel connectLabel = new JLabel();
    public JLabel driverLabel = new JLabel();
    public JTextField driverField = new JTextField();
    public JLabel driverExampleLabel = new JLabel();
    public JLabel urlLabel = new JLabel();
    public JTextField urlField = new JTextField();
    public JLabel urlExampleLabel = new JLabel();
    public JLabel qualifierLabel = new JLabel();
    public JTextField qualifierField = new JTextField();
    public JLabel qualifierExampleLabel = new JLabel();
    public JLabel driverPathLabel = new JLabel();
    public JTextField driverPathField = new JTextField();
    public JLabel dbTypeLabel = new JLabel();
    public JRadioButton cloudscapeButton = new JRadioButton();
    public JRadioButton db2Button = new JRadioButton();
    public JRadioButton sqlServerButton = new JRadioButton();
    public JRadioButton oracleButton = new JRadioButton();
    public JRadioButton postgresqlButton = new JRadioButton();
    public JRadioButton instantDbButton = new JRadioButton();
    public JRadioButton mysqlButton = new JRadioButton();
    public JRadioButton hsqlButton = new JRadioButton();
    public ButtonGroup dbTypeGroup = new ButtonGroup();
    public JTextField timeoutField = new JTextField();
    public JLabel timeoutLabel = new JLabel();
    public JLabel userIdLabel = new JLabel();
    public JTextField userIdField = new JTextField();
    public JLabel passwordLabel = new JLabel();
    public JPasswordField passwordField = new JPasswordField();
    public JLabel saveDirLabel = new JLabel();
    public JTextField saveDirField = new JTextField();
    public JButton browseButton = new JButton();
    public JLabel explanationLabel1 = new JLabel();
    public JLabel explanationLabel2 = new JLabel();
    public JButton okButton = new JButton();
    public JButton cancelButton = new JButton();
    public JPanel buttonPanel = new JPanel();
    public JPanel browsePanel = new JPanel();

    /**
     * Builds the dialog and fills each field from settings. The save directory field starts empty,
     * so the user must fill it before OK can succeed.
     */
    public ConnectionDialog(JFrame parent, DatabaseSettings settings) {
        // Passing true makes the dialog modal, so a caller's setVisible(true) blocks until OK or
        // Cancel hides it.
        super(parent, true);

        setTitle(Messages.messages.getString("SVCONNECTTITLE"));
        // With a null layout every component needs explicit bounds. The 580 by 450 size is later
        // enlarged by addNotify to allow for window borders.
        getContentPane().setLayout(null);
        setSize(580, 450);
        setVisible(false);

        connectLabel.setText(Messages.messages.getString("SVCONNECTLAB"));
        connectLabel.setFont(AppMain.boldFont);
        add(connectLabel);
        connectLabel.setBounds(12, 7, 570, 20);

        driverLabel.setText(Messages.messages.getString("DBDRIVER"));
        add(driverLabel);
        driverLabel.setBounds(12, 30, 138, 20);

        add(driverField);
        driverField.setBounds(162, 30, 360, 20);

        driverField.setText(settings.driverClass);

        driverExampleLabel.setText(Messages.messages.getString("DRIVEREX"));
        add(driverExampleLabel);
        driverExampleLabel.setBounds(12, 50, 550, 15);
        driverExampleLabel.setFont(AppMain.smallFont);

        urlLabel.setText(Messages.messages.getString("URLCON"));
        add(urlLabel);
        urlLabel.setBounds(12, 75, 138, 20);

        add(urlField);
        urlField.setBounds(162, 75, 360, 20);
        urlField.setText(settings.url);

        urlExampleLabel.setText(Messages.messages.getString("URLEX"));
        add(urlExampleLabel);
        urlExampleLabel.setBounds(12, 95, 550, 15);
        urlExampleLabel.setFont(AppMain.smallFont);

        qualifierLabel.setText(Messages.messages.getString("QUALIFIER"));
        add(qualifierLabel);
        qualifierLabel.setBounds(12, 115, 138, 20);

        add(qualifierField);
        qualifierField.setBounds(162, 115, 360, 20);
        // The qualifier field shows databaseName and the driver path field below shows serverName.
        // saveConnection writes each back to the same settings field.
        qualifierField.setText(settings.databaseName);

        qualifierExampleLabel.setText(Messages.messages.getString("QUALIFIEREX"));
        add(qualifierExampleLabel);
        qualifierExampleLabel.setBounds(12, 135, 550, 15);
        qualifierExampleLabel.setFont(AppMain.smallFont);

        driverPathLabel.setText(Messages.messages.getString("DRIVERPATH"));
        driverPathLabel.setHorizontalAlignment(SwingConstants.LEFT);
        add(driverPathLabel);
        driverPathLabel.setBounds(12, 155, 550, 20);

        add(driverPathField);
        driverPathField.setBounds(12, 180, 550, 20);
        driverPathField.setText(settings.serverName);

        dbTypeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        add(dbTypeLabel);
        dbTypeLabel.setBounds(12, 205, 150, 20);
        dbTypeLabel.setText(Messages.messages.getString("DBINTER"));

        cloudscapeButton.setText("Cloudscape");
        add(cloudscapeButton);
        cloudscapeButton.setBounds(12, 230, 120, 20);
        
        db2Button.setText("Db2");
        add(db2Button);
        db2Button.setBounds(172, 230, 120, 20);

        sqlServerButton.setText("Sqlserver");
        add(sqlServerButton);
        sqlServerButton.setBounds(302, 230, 120, 20);

        hsqlButton.setText("Hsql");
        add(hsqlButton);
        hsqlButton.setBounds(432, 230, 120, 20);

        oracleButton.setText("Oracle");
        add(oracleButton);
        oracleButton.setBounds(12, 245, 110, 30);

        postgresqlButton.setText("postgresql");
        add(postgresqlButton);
        postgresqlButton.setBounds(172, 245, 120, 30);
        
        instantDbButton.setText("Instantdb");
        add(instantDbButton);
        instantDbButton.setBounds(302, 245, 120, 30);
        
        mysqlButton.setText("Mysql");
        add(mysqlButton);
        mysqlButton.setBounds(432, 245, 120, 30);

        // Grouping makes the eight buttons mutually exclusive, so saveConnection sees at most one
        // of them selected.
        dbTypeGroup.add(cloudscapeButton);
        dbTypeGroup.add(db2Button);
        dbTypeGroup.add(sqlServerButton);
        dbTypeGroup.add(hsqlButton);
        dbTypeGroup.add(oracleButton);
        dbTypeGroup.add(postgresqlButton);
        dbTypeGroup.add(instantDbButton);
        dbTypeGroup.add(mysqlButton);

        // Selects the button whose vendor matches settings.databaseType, with derby mapped to the
        // Cloudscape button. If the type matches none of the eight vendors, no button starts
        // selected.
        if (settings.databaseType == DatabaseVendor.db2) {
            db2Button.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.derby) {
            cloudscapeButton.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.sqlServer) {
            sqlServerButton.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.hsql) {
            hsqlButton.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.oracle) {
            oracleButton.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.postgreSql) {
            postgresqlButton.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.instantDb) {
            instantDbButton.setSelected(true);
        }
        if (settings.databaseType == DatabaseVendor.mysql) {
            mysqlButton.setSelected(true);
        }
        
        add(timeoutLabel);
        add(timeoutField);

        timeoutLabel.setText(Messages.messages.getString("QTIMEOUT"));
        // The numeric field holds settings.version as text. saveConnection parses it back into
        // version and rejects non-numbers and negatives.
        timeoutField.setText(settings.version + "");
        timeoutLabel.setBounds(12, 275, 280, 20);
        timeoutField.setBounds(302, 275, 60, 20);

        userIdLabel.setText(Messages.messages.getString("USERID"));
        add(userIdLabel);
        userIdLabel.setBounds(12, 300, 84, 20);

        add(userIdField);
        userIdField.setBounds(108, 300, 132, 20);
        userIdField.setText(settings.user);

        passwordLabel.setText(Messages.messages.getString("PASSWORD"));
        add(passwordLabel);
        passwordLabel.setBounds(252, 300, 96, 20);

        add(passwordField);
        passwordField.setBounds(372, 300, 120, 20);

        // Only a non-empty stored password is decrypted, because saveConnection stores an empty
        // password without encrypting it.
        if (settings.password != null && settings.password.length() > 0) {
            passwordField.setText(PbeCodec.decryptString(settings.password));
        }

        saveDirLabel.setText(Messages.messages.getString("SAVEDIR"));
        add(saveDirLabel);
        saveDirLabel.setBounds(5, 330, 215, 20);

        add(saveDirField);
        saveDirField.setBounds(224, 330, 210, 20);
        browseButton.setText(Messages.messages.getString("PARCOUR"));
        // Glue on both sides of the Browse button centres it inside the absolutely placed panel.
        browsePanel.setLayout(new BoxLayout(browsePanel, BoxLayout.X_AXIS));

        browsePanel.setBounds(442, 325, 126, 30);
        browsePanel.setOpaque(false);

        add(browsePanel);
        browsePanel.add(Box.createHorizontalGlue());
        browsePanel.add(browseButton);
        browsePanel.add(Box.createHorizontalGlue());

        explanationLabel1.setText(Messages.messages.getString("SVEXPL1"));
        explanationLabel1.setFont(AppMain.boldFont);
        add(explanationLabel1);
        explanationLabel1.setBounds(12, 360, 480, 15);
        explanationLabel1.setFont(AppMain.smallFont);

        explanationLabel2.setText(Messages.messages.getString("SVEXPL2"));
        explanationLabel2.setFont(AppMain.boldFont);
        add(explanationLabel2);
        explanationLabel2.setBounds(12, 375, 480, 15);
        explanationLabel2.setFont(AppMain.smallFont);

        okButton.setText(Messages.messages.getString("OK"));
        cancelButton.setText(Messages.messages.getString("CANCEL"));

        buttonPanel.setBounds(5, 405, 550, 30);

        add(buttonPanel);

        // Glue between OK, Cancel and Help spreads the three buttons evenly across the 550-pixel
        // strip.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(cancelButton);

        AbstractButton helpButton = new JButton(Messages.messages.getString("HELP"));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(helpButton);
        buttonPanel.add(Box.createHorizontalGlue());

        // Help opens the save_con.htm page through AppMain and does not go through the shared
        // listener below.
        helpButton.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AppMain.openHelp("save_con.htm");
            }
        });

        // One listener serves OK, Cancel and Browse and dispatches on the event source by
        // identity.
        ActionListener buttonAction = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                Object source = event.getSource();

                if (source == okButton) {
                    saveConnection(event);
                } else if (source == cancelButton) {
                    cancel(event);
                } else if (source == browseButton) {
                    browseDirectory(event);
                }
            }};

        okButton.addActionListener(buttonAction);
        cancelButton.addActionListener(buttonAction);
        browseButton.addActionListener(buttonAction);
    }

    @Override
    public final void setVisible(boolean b) {
        super.setVisible(b);
    }

    /**
     * Reads the size before super.addNotify creates the native peer, because insets are only known
     * once the peer exists. It then grows the window so the 580 by 450 area excludes the borders,
     * and centres it. For example, insets of left 4, right 4, top 24 and bottom 4 give a window of
     * 588 by 478.
     */
    public final void addNotify() {
        Dimension size = getSize();
        super.addNotify();

        // Without this guard a later addNotify would add the insets again and grow the window each
        // time.
        if (insetsApplied) {
            return;
        }

        insetsApplied = true;

        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
            insets.top + insets.bottom + size.height);

        AppMain.centerDialog(insets.left + insets.right + size.width,
            insets.top + insets.bottom + size.height, this);
    }

    /**
     * Opens a directories-only chooser titled from the resources and copies the result into
     * saveDirField. On Cancel or close the field is left unchanged.
     */
    public final void browseDirectory(ActionEvent event) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        chooser.setDialogTitle(Messages.messages.getString("SELDIR1"));

        int retval = chooser.showDialog(this, Messages.messages.getString("OK"));

        if (retval == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            // If the chooser returns something that is not an existing directory, such as a newly
            // typed name, its parent is used. A non-directory selection base/new puts base into
            // the field.
            String dn = ((selectedFile).isDirectory()) ? (selectedFile).getPath()
                    : (selectedFile).getParent();
            saveDirField.setText(dn);
        }
    }

    /**
     * Checks the form, writes it to connex.dat in the chosen directory and hides the dialog. Each
     * failed check shows a message and returns with the dialog still open and nothing written.
     */
    public final void saveConnection(ActionEvent event) {
        String sdir = saveDirField.getText();

        // A null or empty directory is rejected before any other field is read, and the message
        // names the SAVEDIR field.
        if (sdir == null || sdir.length() == 0) {
            Messages.showMessage(null, true, "PRODUCT", "MISFIELD",
                Messages.messages.getString("SAVEDIR"), "ERROR");
            return;
        }

        // The file name is fixed, so saving into the same directory again overwrites the earlier
        // connection file.
        File file = new File(sdir, "connex.dat");

        DatabaseSettings settings = new DatabaseSettings();
        settings.driverClass = driverField.getText();
        settings.url = urlField.getText();
        settings.password = passwordField.getText();

        // Only a non-empty password is encrypted, so an empty field is stored as an empty string.
        // This matches the check in the constructor.
        if (settings.password != null && settings.password.length() > 0) {
            settings.password = PbeCodec.encryptString(settings.password);
        }

        settings.user = userIdField.getText();
        settings.databaseName = qualifierField.getText();


        // Non-numeric text raises NumberFormatException and is reported against the field. For
        // example, "30" gives version 30, while "3O" or an empty field is rejected.
        try {
            Integer dummyIntObject = new Integer(timeoutField.getText());

            settings.version = Integer.parseInt(timeoutField.getText());
        } catch (NumberFormatException nfe) {
            Messages.showMessage(null, true, "PRODUCT", "MISFIELD",
                Messages.messages.getString("QTIMEOUT"), "ERROR");

            return;
        }

        // Zero is accepted; only negative numbers such as -5 are rejected.
        if (settings.version < 0) {
            Messages.showMessage(null, true, "PRODUCT", "MISFIELD",
                Messages.messages.getString("QTIMEOUT"), "ERROR");

            return;
        }
        // If no radio button is selected, databaseType keeps the value the new DatabaseSettings
        // object starts with.
        if (cloudscapeButton.isSelected())
            settings.databaseType = DatabaseVendor.derby;
        if (db2Button.isSelected())
            settings.databaseType = DatabaseVendor.db2;
        if (sqlServerButton.isSelected())
            settings.databaseType = DatabaseVendor.sqlServer;
        if (oracleButton.isSelected())
            settings.databaseType = DatabaseVendor.oracle;
        if (postgresqlButton.isSelected())
            settings.databaseType = DatabaseVendor.postgreSql;
        if (instantDbButton.isSelected())
            settings.databaseType = DatabaseVendor.instantDb;
        if(hsqlButton.isSelected())
            settings.databaseType = DatabaseVendor.hsql;
        if(mysqlButton.isSelected())
            settings.databaseType = DatabaseVendor.mysql;
        settings.serverName = driverPathField.getText();

        // Try-with-resources closes the stream whether save succeeds or throws. Any failure,
        // including an unwritable directory, is reported, but the dialog is still hidden below.
        try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))) {

            settings.save(stream);
        } catch (Exception e) {
            Messages.reportException(e, "UPDATE", "Logdata");
        }

        // Reached after every save attempt, whether it succeeded or its error was reported. Hiding
        // the modal dialog returns control to the caller.
        super.setVisible(false);
    }

    /**
     * Hides the dialog without reading or writing any field.
     */
    public final void cancel(ActionEvent event) {
        super.setVisible(false);
    }
}
