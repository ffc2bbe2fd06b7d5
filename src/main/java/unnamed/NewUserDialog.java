/*
 * Collects a first and last name in a modal dialog, plus a company when built with addPhone. The
 * caller shows the dialog, which blocks until onOk or onCancel hides it, and then reads cancelled
 * and the public name fields. onOk refuses to close while either name is empty and stores both
 * names upper-cased and trimmed. addNotify widens the window by its insets once and centers it.
 */
package unnamed;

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

public final class NewUserDialog extends JDialog {
  public String firstName = null;
  public String lastName = null;
  public String company = null;
  /**
   * Starts true, so closing the window before any successful OK still reads as cancelled.
   */
  public boolean cancelled = true;
  public boolean addNotifyDone = false;
  public JLabel firstNameLabel = new JLabel();
  public JTextField firstNameField = new JTextField();
  public JLabel lastNameLabel = new JLabel();
  public JTextField lastNameField = new JTextField();
  public JLabel companyLabel = new JLabel();
  public JTextField companyField = new JTextField();
  public JButton okButton = new JButton();
  public JButton cancelButton = new JButton();
  public JLabel optionLabel = new JLabel();
  public JPanel buttonPanel = new JPanel();

  public NewUserDialog(JFrame parent, boolean addPhone) {
    super(parent, true);
      // With no layout manager, each setBounds call fixes a position in pixels; 409 by 193 is the
      // content size that addNotify later widens by the insets.
      getContentPane().setLayout(null);
    setSize(409, 193);
    setVisible(false);
    if (addPhone) {
      setTitle(Messages.messages.getMessage("ADDPHONE"));
    } else {
      setTitle(Messages.messages.getMessage("NEWUSER0"));
    }
      firstNameLabel.setText(Messages.messages.getMessage("FNAME"));
    getContentPane().add(firstNameLabel);
    firstNameLabel.setBounds(12, 24, 96, 24);
      getContentPane().add(firstNameField);
    firstNameField.setBounds(120, 24, 276, 24);
      lastNameLabel.setText(Messages.messages.getMessage("LNAME"));
    getContentPane().add(lastNameLabel);
    lastNameLabel.setBounds(12, 60, 96, 24);
      getContentPane().add(lastNameField);
    lastNameField.setBounds(120, 60, 276, 24);
    // Only addPhone adds the company row and option label; without it companyField stays off
    // screen and empty, so onOk stores company as "".
    if (addPhone) {
      companyLabel.setText(Messages.messages.getMessage("COMPANY"));
      getContentPane().add(companyLabel);
      companyLabel.setBounds(12, 96, 96, 24);
        getContentPane().add(companyField);
      companyField.setBounds(120, 96, 276, 24);
        optionLabel.setText(Messages.messages.getMessage("OPTTXT"));
      getContentPane().add(optionLabel);
      optionLabel.setBounds(12, 120, 108, 24);
    }
      okButton.setText(Messages.messages.getMessage("OK"));
    cancelButton.setText(Messages.messages.getMessage("CANCEL"));
    buttonPanel.setBounds(5, 156, 390, 30);
    getContentPane().add(buttonPanel);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(cancelButton);
    // One listener serves both buttons and dispatches on the event source.
    ActionListener actionListener = new ActionListener() {
      public final void actionPerformed(ActionEvent e) {
               Object src = e.getSource();
         if (src == okButton) {
         onOk(e);
         } else
         if (src == cancelButton) {
         onCancel(e);
            }
      }
    };
    okButton.addActionListener(actionListener);
    cancelButton.addActionListener(actionListener);
  }
  public final void setVisible(boolean b) {
    super.setVisible(b);
  }
  public final void addNotify() {
    // The size is read before super.addNotify because the insets are only known once the peer
    // exists; insets of 4 per side and 23 on top turn 409 by 193 into 417 by 220.
    Dimension d = getSize();
    super.addNotify();
    if (addNotifyDone) {
      return;
    }
    addNotifyDone = true;
    // resize to accomodate insets
    Insets insets = getInsets();
    setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
      AppMain.centerDialog(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height, this);
  }
  public final void onOk(ActionEvent e) {
    firstName = firstNameField.getText();
    // Emptiness is tested before trimming, so a field holding only spaces passes and is stored as
    // "".
    if (firstName == null || firstName.length() == 0) {
      Messages.showMessage((JFrame) null, true, "PRODUCT", "MISFIELD",
                       Messages.messages.getMessage("FNAME"),
                       "ERROR");
      return;
    }
    firstName = firstName.toUpperCase().trim();
    lastName = lastNameField.getText();
    if (lastName == null || lastName.length() == 0) {
      Messages.showMessage((JFrame) null, true, "PRODUCT", "MISFIELD",
                       Messages.messages.getMessage("LNAME"),
                       "ERROR");
      return;
    }
    lastName = lastName.toUpperCase().trim();
    // Company is stored as typed: it is not required, not upper-cased and not trimmed.
    company = companyField.getText();
    // Reached only after both names passed their checks, so a failed check keeps the dialog open
    // with cancelled unchanged.
    cancelled = false;
    setVisible(false);
  }
  public final void onCancel(ActionEvent e) {
    cancelled = true;
    setVisible(false);
  }
}
