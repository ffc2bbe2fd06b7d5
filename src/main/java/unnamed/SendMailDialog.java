/*
 * Shows a modal dialog for addressing a mail: a subject and up to five recipients, each picked
 * from the phonebook. The constructor lays out every component with absolute bounds. All buttons
 * share one listener that dispatches by event source. showAndGetResult seeds an AttributeList with
 * a blank primary entry and four blank extra entries and then shows the dialog. Each phonebook
 * pick overwrites the primary entry (the To row) or extra entries 0 to 3 (the other four rows).
 * Send validates and hides the dialog, returning the filled list. Cancel returns null.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public final class SendMailDialog extends JDialog
{

    /**
     * isSend only chooses the caption of the send button. A non-empty subject is shown read-only,
     * and an empty or null one gets an editable field. address and contacts are passed on
     * unchanged to each phonebook dialog.
     */
    public SendMailDialog(JFrame owner, String subject, String address, boolean isSend, DbSession contacts)
    {
        super(owner, true);
        result = new AttributeList();
        sizeAdjusted = false;
        subjectLabel = new JLabel();
        subjectField = new JTextField();
        subjectValueLabel = new JLabel();
        toLabel = new JLabel();
        toPanel = new JPanel();
        toName = new JLabel();
        toAddress = new JLabel();
        toPhoneBookButton = new JButton();
        panelBorder = new ColoredBevelBorder();
        instructionLabel = new JLabel();
        ccLabel = new JLabel();
        ccPanel = new JPanel();
        ccName = new JLabel();
        ccAddress = new JLabel();
        ccPhoneBookButton = new JButton();
        bccPanel = new JPanel();
        bccName = new JLabel();
        bccAddress = new JLabel();
        bccPhoneBookButton = new JButton();
        recipientPanel4 = new JPanel();
        recipient4Name = new JLabel();
        recipient4Address = new JLabel();
        recipient4PhoneBookButton = new JButton();
        recipientPanel5 = new JPanel();
        recipient5Name = new JLabel();
        recipient5Address = new JLabel();
        recipient5PhoneBookButton = new JButton();
        buttonPanel = new JPanel();
        sendButton = new JButton();
        cancelButton = new JButton();
        // Every selected recipient is stamped with this single time, the moment the dialog was
        // built, not the moment of selection.
        createdDate = new Date();
        this.address = address;
        this.contacts = contacts;
        setTitle(Messages.messages.getString("SENDMAILTITLE"));
        this.subject = subject;
        getContentPane().setLayout(null);
        // This is the intended content size. addNotify later enlarges the window by the frame
        // insets so the absolutely placed components still fit.
        setSize(532, 370);
        setVisible(false);
        subjectLabel.setText(Messages.messages.getString("MAILSUBJECT"));
        getContentPane().add(subjectLabel);
        subjectLabel.setBounds(12, 5, 200, 20);
        String str;
        if(!isSend)
            str = Messages.messages.getString("MESBODY1");
        else
            str = Messages.messages.getString("SENDMESS");
        // With a fixed subject the hidden text field still receives the text, because onSend
        // always reads the subject from the field, visible or not.
        if(subject != null && subject.length() != 0)
        {
            subjectValueLabel.setBounds(12, 28, 516, 20);
            subjectValueLabel.setFont(AppMain.inputFont);
            subjectField.setVisible(false);
            subjectValueLabel.setText(subject);
            subjectField.setText(subject);
            getContentPane().add(subjectValueLabel);
        } else
        {
            subjectField.setBounds(12, 28, 516, 20);
            subjectValueLabel.setVisible(false);
            getContentPane().add(subjectField);
        }
        toLabel.setText(Messages.messages.getString("TO"));
        getContentPane().add(toLabel);
        toLabel.setBounds(12, 55, 60, 20);
        toPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        // All five recipient panels share this one border object, so the LOWERED bevel type set
        // below applies to every panel, including those that got the border earlier.
        toPanel.setBorder(panelBorder);
        toPanel.setLayout(null);
        getContentPane().add(toPanel);
        toPanel.setBounds(12, 81, 516, 30);
        toName.setText("");
        toPanel.add(toName);
        toName.setBounds(12, 5, 150, 20);
        toAddress.setText("");
        toPanel.add(toAddress);
        toAddress.setBounds(192, 5, 232, 20);
        toPhoneBookButton.setText(Messages.messages.getString("PHONEBOOK"));
        toPanel.add(toPhoneBookButton);
        toPhoneBookButton.setBounds(408, 3, 108, 24);
        panelBorder.setBevelType(BevelBorder.LOWERED);
        ccLabel.setText(Messages.messages.getString("CCOPY"));
        getContentPane().add(ccLabel);
        ccLabel.setBounds(12, 127, 120, 20);
        ccPanel.setBorder(panelBorder);
        ccPanel.setLayout(null);
        getContentPane().add(ccPanel);
        ccPanel.setBounds(12, 151, 516, 30);
        ccName.setText("");
        ccPanel.add(ccName);
        ccName.setBounds(12, 5, 150, 20);
        ccAddress.setText("");
        ccPanel.add(ccAddress);
        ccAddress.setBounds(192, 5, 232, 20);
        ccPhoneBookButton.setText(Messages.messages.getString("PHONEBOOK"));
        ccPanel.add(ccPhoneBookButton);
        ccPhoneBookButton.setBounds(408, 3, 108, 24);
        bccPanel.setBorder(panelBorder);
        bccPanel.setLayout(null);
        getContentPane().add(bccPanel);
        bccPanel.setBounds(12, 187, 516, 30);
        bccName.setText("");
        bccPanel.add(bccName);
        bccName.setBounds(12, 5, 150, 20);
        bccAddress.setText("");
        bccPanel.add(bccAddress);
        bccAddress.setBounds(192, 5, 232, 20);
        bccPhoneBookButton.setText(Messages.messages.getString("PHONEBOOK"));
        bccPanel.add(bccPhoneBookButton);
        bccPhoneBookButton.setBounds(408, 3, 108, 24);
        recipientPanel4.setBorder(panelBorder);
        recipientPanel4.setLayout(null);
        getContentPane().add(recipientPanel4);
        recipientPanel4.setBounds(12, 223, 516, 30);
        recipient4Name.setText("");
        recipientPanel4.add(recipient4Name);
        recipient4Name.setBounds(12, 5, 150, 20);
        recipient4Address.setText("");
        recipientPanel4.add(recipient4Address);
        recipient4Address.setBounds(192, 5, 232, 20);
        recipient4PhoneBookButton.setText(Messages.messages.getString("PHONEBOOK"));
        recipientPanel4.add(recipient4PhoneBookButton);
        recipient4PhoneBookButton.setBounds(408, 3, 108, 24);
        recipientPanel5.setBorder(panelBorder);
        recipientPanel5.setLayout(null);
        getContentPane().add(recipientPanel5);
        recipientPanel5.setBounds(12, 259, 516, 30);
        recipient5Name.setText("");
        recipientPanel5.add(recipient5Name);
        recipient5Name.setBounds(12, 5, 150, 20);
        recipient5Address.setText("");
        recipientPanel5.add(recipient5Address);
        recipient5Address.setBounds(192, 5, 232, 20);
        recipient5PhoneBookButton.setText(Messages.messages.getString("PHONEBOOK"));
        recipientPanel5.add(recipient5PhoneBookButton);
        recipient5PhoneBookButton.setBounds(408, 3, 108, 24);
        instructionLabel.setText(Messages.messages.getString("INSTRUCTPB"));
        getContentPane().add(instructionLabel);
        instructionLabel.setBounds(12, 297, 372, 20);
        buttonPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        getContentPane().add(buttonPanel);
        buttonPanel.setBounds(12, 323, 516, 36);
        buttonPanel.add(Box.createHorizontalGlue());
        // The caption is the message resource selected earlier from the isSend flag.
        sendButton.setText(str);
        buttonPanel.add(sendButton);
        buttonPanel.add(Box.createHorizontalGlue());
        cancelButton.setText(Messages.messages.getString("CANCEL"));
        buttonPanel.add(cancelButton);
        buttonPanel.add(Box.createHorizontalGlue());
        ActionListener listener = new ActionListener()
        {

            // The five phonebook buttons map to indices 0 to 4 top to bottom (To, Cc, Bcc, row 4,
            // row 5). Any other source is ignored.
            public final void actionPerformed(ActionEvent e)
            {
                Object source = e.getSource();
                if(source == sendButton)
                {
                    onSend(e);
                    return;
                }
                if(source == cancelButton)
                {
                    onCancel(e);
                    return;
                }
                if(source == toPhoneBookButton)
                {
                    fillRecipient(0);
                    return;
                }
                if(source == ccPhoneBookButton)
                {
                    fillRecipient(1);
                    return;
                }
                if(source == bccPhoneBookButton)
                {
                    fillRecipient(2);
                    return;
                }
                if(source == recipient4PhoneBookButton)
                {
                    fillRecipient(3);
                    return;
                }
                if(source == recipient5PhoneBookButton)
                    fillRecipient(4);
            }
        };
        sendButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
        recipient5PhoneBookButton.addActionListener(listener);
        recipient4PhoneBookButton.addActionListener(listener);
        bccPhoneBookButton.addActionListener(listener);
        ccPhoneBookButton.addActionListener(listener);
        toPhoneBookButton.addActionListener(listener);
    }

    /**
     * The primary entry and four extra entries match the To row and the four indices 1 to 4 that
     * fillRecipient stores with setEntry 0 to 3. Because the dialog is modal, setVisible(true)
     * blocks until send or cancel hides it. The return value is then the filled list, or null
     * after cancel.
     */
    public final AttributeList showAndGetResult()
    {
        result.primaryEntry = new PersonName16();
        for(int j = 1; j <= 4; j++)
        {
            PersonName16 value = new PersonName16();
            result.addEntry(value);
        }

        super.setVisible(true);
        return result;
    }

    /**
     * The size is read before super.addNotify creates the native peer, since only after that do
     * the insets become known. The flag stops a second addNotify from enlarging the window again.
     * Example: a 532 by 370 design with insets of 4 on each side and 23 on top grows to 540 by 397
     * and is centered at that size.
     */
    public final void addNotify()
    {
        Dimension size = getSize();
        super.addNotify();
        if(sizeAdjusted)
            return;
        sizeAdjusted = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
        AppMain.centerDialog(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height, this);
    }

    /**
     * Opens the phonebook in mail-selection mode and reads its personName once setVisible returns.
     * A null selection leaves the row and the result unchanged. Index 0 replaces the primary
     * entry, indices 1 to 4 replace extra entries 0 to 3, and any other index only stamps the
     * time.
     */
    public final void fillRecipient(int index)
    {
        PhonebookDialog dlg = new PhonebookDialog(AppMain.mainFrame, PhonebookDialog.MODE_SELECT_MAIL, address, contacts);
        dlg.setVisible(true);
        PersonName16 value = dlg.personName;
        if(value == null)
            return;
        value.timestamp = createdDate;
        switch(index)
        {
        default:
            break;

        case 0:
            // The left label shows title and given name separated by a space, and the right label
            // shows the contact's displayName.
            toName.setText(new StringBuffer().append(value.title).append(" ").append(value.givenName).toString());
            toAddress.setText(value.displayName());
            result.primaryEntry = value;
            break;

        case 1:
            ccName.setText(new StringBuffer().append(value.title).append(" ").append(value.givenName).toString());
            ccAddress.setText(value.displayName());
            result.setEntry(0, value);
            break;

        case 2:
            bccName.setText(new StringBuffer().append(value.title).append(" ").append(value.givenName).toString());
            bccAddress.setText(value.displayName());
            result.setEntry(1, value);
            break;

        case 3:
            recipient4Name.setText(new StringBuffer().append(value.title).append(" ").append(value.givenName).toString());
            recipient4Address.setText(value.displayName());
            result.setEntry(2, value);
            break;

        case 4:
            recipient5Name.setText(new StringBuffer().append(value.title).append(" ").append(value.givenName).toString());
            recipient5Address.setText(value.displayName());
            result.setEntry(3, value);
            break;
        }
    }

    /**
     * The To address is checked first, then the subject. Either one missing shows an error and
     * leaves the dialog open for correction. Only a complete form copies the subject into
     * result.label and hides the dialog.
     */
    public final void onSend(ActionEvent e)
    {
        PersonName16 value = result.primaryEntry;
        String addr = value.displayName();
        subject = subjectField.getText();
        if(addr == null || addr.length() <= 0)
        {
            Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("TO"), "ERROR");
            return;
        } else
        {
            if(subject == null || subject.length() <= 0)
            {
                Messages.showMessage(null, true, "PRODUCT", "MISFIELD", Messages.messages.getString("MAILSUBJECT"), "ERROR");
                return;
            }
            result.label = subject;
            super.setVisible(false);
            return;
        }
    }

    public final void onCancel(ActionEvent e)
    {
        // Nulling the result before hiding is how showAndGetResult tells its caller that the
        // dialog was cancelled.
        result = null;
        super.setVisible(false);
    }

    /**
     * This is replaced by a fresh list in showAndGetResult, updated by each phonebook pick, and
     * set to null on cancel.
     */
    public AttributeList result;
    public String address;
    public String subject;
    public DbSession contacts;
    /**
     * This guards addNotify so that the inset enlargement and centering happen only once per
     * dialog.
     */
    public boolean sizeAdjusted;
    public JLabel subjectLabel;
    public JTextField subjectField;
    public JLabel subjectValueLabel;
    public JLabel toLabel;
    public JPanel toPanel;
    public JLabel toName;
    public JLabel toAddress;
    public JButton toPhoneBookButton;
    public ColoredBevelBorder panelBorder;
    public JLabel instructionLabel;
    public JLabel ccLabel;
    public JPanel ccPanel;
    public JLabel ccName;
    public JLabel ccAddress;
    public JButton ccPhoneBookButton;
    public JPanel bccPanel;
    public JLabel bccName;
    public JLabel bccAddress;
    public JButton bccPhoneBookButton;
    public JPanel recipientPanel4;
    public JLabel recipient4Name;
    public JLabel recipient4Address;
    public JButton recipient4PhoneBookButton;
    public JPanel recipientPanel5;
    public JLabel recipient5Name;
    public JLabel recipient5Address;
    public JButton recipient5PhoneBookButton;
    public JPanel buttonPanel;
    public JButton sendButton;
    public JButton cancelButton;
    public Date createdDate;
}
