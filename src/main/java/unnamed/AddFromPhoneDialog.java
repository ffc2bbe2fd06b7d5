/*
 * Shows a modal dialog where the user types a first and last name, and optionally an attribute,
 * using fixed pixel positions. Pressing OK checks that both names are filled in and writes them in
 * upper case into phoneEntry through setDriverClass and setSchema. It then calls retrieve; if that
 * throws DataException, an AddEditDialog in update mode is opened for the same entry. The phone
 * book button fills both name fields from a PhonebookDialog selection. After the dialog hides,
 * callers read cancelled, the getters or buildRecord.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class AddFromPhoneDialog extends JDialog implements ActionListener
{

    /**
     * Set by addNotify so that the inset correction and the centering run only once, even if the
     * native peer is created again.
     */
    public boolean sizedOnce = false;
    /**
     * Starts true and is cleared only on the OK path once both names are present; Cancel and a
     * declined edit dialog set it back to true.
     */
    public boolean cancelled = true;
    public JLabel titleLabel = new JLabel();
    public JLabel firstNameLabel = new JLabel();
    public JTextField firstNameField = new JTextField(15);
    public JLabel lastNameLabel = new JLabel();
    public JTextField lastNameField = new JTextField(20);
    public JLabel attributLabel = new JLabel();
    public JLabel exAttribLabel = new JLabel();
    public JTextField attributField = new JTextField();
    public JButton phoneBookButton = new JButton();
    public JButton okButton = new JButton();
    public JButton cancelButton = new JButton();
    public JPanel buttonPanel = new JPanel();
    /**
     * Created with the dialog from the shared application connection; the OK handler writes the
     * names into this object and then retrieves it.
     */
    public ProductBase phoneEntry = ProductBase.create(AppMain.appContext.connection);



    /**
     * The dialog is modal because true is passed to JDialog; small leaves out the attribute row,
     * and titkey is the message key for the window title.
     */
    public AddFromPhoneDialog(JFrame parent, boolean small, String titkey)
    {
        super(parent, true);
        layoutDialog(small, titkey);
    }


    public final void layoutDialog(boolean small, String titkey)
    {
        // With a null layout every component is placed by setBounds; 436 by 194 is the content
        // size, which addNotify later enlarges by the window insets.
        getContentPane().setLayout(null);
        setSize(436, 194);

        setVisible(false);

        setTitle(Messages.messages.getMessage(titkey));

        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);

        titleLabel.setText(Messages.messages.getMessage("ADDFROMPHONE"));
        titleLabel.setFont(AppMain.boldFont);
        getContentPane().add(titleLabel);
        titleLabel.setBounds(12, 12, 410, 24);

        firstNameLabel.setText(Messages.messages.getMessage("FNAME"));
        firstNameLabel.setFont(AppMain.boldFont);
        getContentPane().add(firstNameLabel);
        firstNameLabel.setBounds(12, 48, 84, 24);

        getContentPane().add(firstNameField);
        firstNameField.setBounds(108, 48, 312, 24);

        lastNameLabel.setText(Messages.messages.getMessage("LNAME"));
        lastNameLabel.setFont(AppMain.boldFont);
        getContentPane().add(lastNameLabel);
        lastNameLabel.setBounds(12, 84, 84, 24);

        getContentPane().add(lastNameField);
        lastNameField.setBounds(108, 84, 312, 24);

        // When small is true the attribute row is never added, but attributField still exists and
        // buildRecord reads its text, which is empty by default.
        if(!small)
        {
            attributLabel.setText(Messages.messages.getMessage("ATTRIBUT"));
            attributLabel.setFont(AppMain.boldFont);
            getContentPane().add(attributLabel);
            attributLabel.setBounds(12, 120, 84, 24);
            getContentPane().add(attributField);
            attributField.setBounds(108, 120, 156, 24);

            exAttribLabel.setText(Messages.messages.getMessage("EXATTRIB"));
            getContentPane().add(exAttribLabel);
            exAttribLabel.setBounds(276, 120, 156, 24);
        }

        phoneBookButton.setText(Messages.messages.getMessage("PHONEBOOK"));
        okButton.setText(Messages.messages.getMessage("OK"));
        cancelButton.setText(Messages.messages.getMessage("CANCEL"));

        // The panel fills the bottom row, and the glue between the buttons spreads them across the
        // 426-pixel width.
        buttonPanel.setBounds(5, 156, 426, 30);
        getContentPane().add(buttonPanel);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(phoneBookButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(cancelButton);

        cancelButton.addActionListener(this);
        okButton.addActionListener(this);
        phoneBookButton.addActionListener(this);

        // These strings are the ones actionPerformed compares against, so each must match its
        // branch there.
        okButton.setActionCommand("OK");
        phoneBookButton.setActionCommand("dirbut");
        cancelButton.setActionCommand("cancel");

        setVisible(false);
    }


    public void setVisible(boolean flag)
    {
        super.setVisible(flag);
    }


    /**
     * The size is read before super.addNotify because the insets are known only once the peer
     * exists. The window then grows by the insets so the content area stays 436 by 194; for
     * example, side insets of 4 each with top 30 and bottom 4 give 444 by 228. The window is then
     * centered.
     */
    public void addNotify()
    {
        Dimension dim = getSize();
        super.addNotify();
        if(sizedOnce)
            return;
        sizedOnce = true;
        Insets ins = getInsets();

        setSize(ins.left + ins.right + dim.width, ins.top + ins.bottom + dim.height);
        AppMain.centerDialog(ins.left + ins.right + dim.width, ins.top + ins.bottom + dim.height, this);
    }


    /**
     * The first name goes upper-cased into the comment, the last name upper-cased into the label,
     * and the attribute unchanged into the note, while the alias is a single space. A null text
     * becomes a single space, but an empty text stays empty.
     */
    public TableStorage buildRecord()
    {
        TableStorage table = TableStorage.create(AppMain.appContext.connection);

        String s = firstNameField.getText();
        if(s != null)
            table.setComment(s.toUpperCase());
        else
            table.setComment(" ");

        s = lastNameField.getText();
        if(s != null)
            table.setLabel(s.toUpperCase());
        else
            table.setLabel(" ");

        s = attributField.getText();
        if(s != null)
            table.setNote(s);
        else
            table.setNote(" ");

        table.setAlias(" ");

        return table;
    }


    /**
     * Returns the catalog value held by phoneEntry, not the text typed into firstNameField.
     */
    public String getFirstName()
    {
        return phoneEntry.getCatalog();
    }


    /**
     * Returns the url value held by phoneEntry, not the text typed into lastNameField.
     */
    public String getLastName()
    {
        return phoneEntry.getUrl();
    }


    public void actionPerformed(ActionEvent ev)
    {
        String cmd = ev.getActionCommand();
        if(cmd.equals("OK"))
        {

            // --- Commit first name changes. -----------------------------------
            String s = firstNameField.getText();
            // An empty first name shows the MISFIELD message and returns with the dialog still
            // open and cancelled unchanged.
            if(s == null || s.length() == 0)
            {
                Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getMessage("FNAME"), "ERROR");
                return;
            }
            // The stored value is upper case; for example "anne" becomes "ANNE".
            phoneEntry.setDriverClass(s.toUpperCase());

            // --- Commit last name changes. ------------------------------------
            s = lastNameField.getText();
            // Only the first name has been written into phoneEntry at this point, so an empty last
            // name leaves a half-filled entry behind.
            if(s == null || s.length() == 0)
            {
                Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getMessage("LNAME"), "ERROR");
                return;
            }
            // Cleared before the retrieve; it is set back to true if the edit dialog is declined.
            cancelled = false;
            phoneEntry.setSchema(s.toUpperCase());

            try
            {
                // If retrieve succeeds, the dialog simply hides with cancelled false; a
                // DataException leads to the edit dialog below instead of an error message.
                phoneEntry.retrieve();
            }
            catch(DataException ae)
            {	
            	// The wait cursor covers only the construction of AddEditDialog and is reset
            	// before showDialog blocks.
            	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            	AddEditDialog ed = new AddEditDialog(AppMain.mainFrame, AddEditDialog.UPDATE_MODE, phoneEntry, AppMain.appContext.connection);
            	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            		
            	// If showDialog returns false, cancelled goes back to true; in both cases the edit
            	// dialog is disposed and this dialog is hidden.
            	if(!ed.showDialog())
            	{
            		cancelled = true;
            	}
            	ed.dispose();
            }

            setVisible(false);
        }
        else if(cmd.equals("cancel"))
        {
            cancelled = true;
            setVisible(false);
        }
        else if(cmd.equals("dirbut"))
        {
            // The wait cursor covers only the construction of the phone book dialog. showModal
            // then blocks, and a null result leaves both name fields unchanged.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            PhonebookDialog pbd = new PhonebookDialog(AppMain.mainFrame, PhonebookDialog.MODE_SELECT_PERSON, " ", AppMain.appContext.connection);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            ProductBase phb = pbd.showModal();

            if(phb != null)
            {
                // The selected entry's url goes into the first name field and its catalog into the
                // last name field.
                firstNameField.setText(phb.getUrl());
                lastNameField.setText(phb.getCatalog());
            }
        }
    }
}
