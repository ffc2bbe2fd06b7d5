/*
 * Lets the user pick up to ten entries from an AttributeList and choose between a reply on the
 * same item or by email. Each of the first ten entries gets a pre-checked box labelled with its
 * full name, and slots with no entry are blanked and disabled. showDialog blocks while the modal
 * dialog is visible. The two buttons are wired to listener objects built with this dialog, while
 * onReply and onCancel fill or clear result before hiding it. Afterwards the caller reads the
 * returned list, which is null when cancelled or when nothing was checked, and reads sameItem for
 * the chosen reply mode.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public final class ReplyDialog extends JDialog {
  public JLabel replyToLabel = new JLabel();
  public JCheckBox itemCheck0 = new JCheckBox();
  public JCheckBox itemCheck1 = new JCheckBox();
  public JCheckBox itemCheck2 = new JCheckBox();
  public JCheckBox itemCheck3 = new JCheckBox();
  public JCheckBox itemCheck4 = new JCheckBox();
  public JCheckBox itemCheck5 = new JCheckBox();
  public JCheckBox itemCheck6 = new JCheckBox();
  public JCheckBox itemCheck7 = new JCheckBox();
  public JCheckBox itemCheck8 = new JCheckBox();
  public JCheckBox itemCheck9 = new JCheckBox();
  public JLabel withLabel = new JLabel();
  /**
   * Groups the two radio buttons so that choosing one deselects the other.
   */
  public ButtonGroup replyGroup = new ButtonGroup();
  public JRadioButton emailRadio = new JRadioButton();
  public JRadioButton sameItemRadio = new JRadioButton();
  public JButton replyBodyButton = new JButton();
  public JButton cancelButton = new JButton();
  /**
   * Guards addNotify so the insets are added and the dialog centred only once.
   */
  public boolean notified = false;

  public AttributeList selection;
  /**
   * Stays null until onReply finds at least one checked entry; onCancel sets it back to null.
   */
  public AttributeList result = null;
  /**
   * Carries the caller's reply mode into the initial radio selection and, after onReply, holds the
   * mode the user chose.
   */
  public boolean sameItem = false;
  /**
   * Entry count taken at construction; onReply reads only the slots below it.
   */
  public int itemCount;

  public ReplyDialog(Frame parent, AttributeList selection, boolean sameItemAvail) {
    super(parent, Messages.messages.getString("REPLYTITLE"), true);
    this.selection = selection;
    itemCount = selection.getCount();
    sameItem = sameItemAvail;
    try {
      // Closing through the window frame disposes the dialog without touching result, so
      // showDialog then returns whatever result held before.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      buildLayout();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public ReplyDialog() {
    // An empty list leaves all ten check boxes blank and disabled.
    this(null, new AttributeList(), true);
  }

  private void buildLayout() throws Exception {
    getContentPane().setLayout(null);
    setSize(410, 360);
    setVisible(false);
    replyToLabel.setText(Messages.messages.getString("REPLYTO"));
    replyToLabel.setBounds(new Rectangle(11, 37, 386, 26));
    getContentPane().add(replyToLabel, null);

    PersonName16 item = null;

    // We only need to do this ten times.  For each possible
    // selected data item, we select to show it.
    item = selection.getEntry(0);
    // The else branch handles a slot for which getEntry returns null, leaving that box blank,
    // unchecked and disabled.
    if (item != null) {
      itemCheck0.setText(item.fullName()); //get title
      itemCheck0.setSelected(true); //select box
    }
    else {
      itemCheck0.setText("");
      itemCheck0.setEnabled(false);
    }
    // Boxes alternate between x 12 and x 226, filling two columns of five rows spaced 25 pixels
    // apart, from y 70 down to y 170.
    itemCheck0.setBounds(new Rectangle(12, 70, 180, 23));
    getContentPane().add(itemCheck0);

    item = selection.getEntry(1);
    if (item != null) {
      itemCheck1.setText(item.fullName()); //get title
      itemCheck1.setSelected(true); //select box
    }
    else {
      itemCheck1.setText("");
      itemCheck1.setEnabled(false);
    }
    itemCheck1.setBounds(new Rectangle(226, 70, 180, 23));
    getContentPane().add(itemCheck1);

    item = selection.getEntry(2);
    if (item != null) {
      itemCheck2.setText(item.fullName()); //get title
      itemCheck2.setSelected(true); //select box
    }
    else {
      itemCheck2.setText("");
      itemCheck2.setEnabled(false);
    }
    itemCheck2.setBounds(new Rectangle(12, 95, 180, 23));
    getContentPane().add(itemCheck2);

    item = selection.getEntry(3);
    if (item != null) {
      itemCheck3.setText(item.fullName()); //get title
      itemCheck3.setSelected(true); //select box
    }
    else {
      itemCheck3.setText("");
      itemCheck3.setEnabled(false);
    }
    itemCheck3.setBounds(new Rectangle(226, 95, 180, 23));
    getContentPane().add(itemCheck3);

    item = selection.getEntry(4);
    if (item != null) {
      itemCheck4.setText(item.fullName()); //get title
      itemCheck4.setSelected(true); //select box
    }
    else {
      itemCheck4.setText("");
      itemCheck4.setEnabled(false);
    }
    itemCheck4.setBounds(new Rectangle(12, 120, 180, 23));
    getContentPane().add(itemCheck4);

    item = selection.getEntry(5);
    if (item != null) {
      itemCheck5.setText(item.fullName()); //get title
      itemCheck5.setSelected(true); //select box
    }
    else {
      itemCheck5.setText("");
      itemCheck5.setEnabled(false);
    }
    itemCheck5.setBounds(new Rectangle(226, 120, 180, 23));
    getContentPane().add(itemCheck5);

    item = selection.getEntry(6);
    if (item != null) {
      itemCheck6.setText(item.fullName()); //get title
      itemCheck6.setSelected(true); //select box
    }
    else {
      itemCheck6.setText("");
      itemCheck6.setEnabled(false);
    }
    itemCheck6.setBounds(new Rectangle(12, 145, 180, 23));
    getContentPane().add(itemCheck6);

    item = selection.getEntry(7);
    if (item != null) {
      itemCheck7.setText(item.fullName()); //get title
      itemCheck7.setSelected(true); //select box
    }
    else {
      itemCheck7.setText("");
      itemCheck7.setEnabled(false);
    }
    itemCheck7.setBounds(new Rectangle(226, 145, 180, 23));
    getContentPane().add(itemCheck7);

    item = selection.getEntry(8);
    if (item != null) {
      itemCheck8.setText(item.fullName()); //get title
      itemCheck8.setSelected(true); //select box
    }
    else {
      itemCheck8.setText("");
      itemCheck8.setEnabled(false);
    }
    itemCheck8.setBounds(new Rectangle(12, 170, 180, 23));
    getContentPane().add(itemCheck8);

    item = selection.getEntry(9);
    if (item != null) {
      itemCheck9.setText(item.fullName()); //get title
      itemCheck9.setSelected(true); //select box
    }
    else {
      itemCheck9.setText("");
      itemCheck9.setEnabled(false);
    }
    itemCheck9.setBounds(new Rectangle(226, 170, 180, 23));
    getContentPane().add(itemCheck9);

    withLabel.setText(Messages.messages.getString("REPLYWITH"));
    withLabel.setBounds(new Rectangle(12, 221, 225, 15));
    getContentPane().add(withLabel);

    sameItemRadio.setText(Messages.messages.getString("REPLYSAMEITEM"));
    sameItemRadio.setBounds(new Rectangle(19, 255, 195, 23));
    replyGroup.add(sameItemRadio);
    getContentPane().add(sameItemRadio);

    emailRadio.setText(Messages.messages.getString("EMAILMESSAGE"));
    emailRadio.setBounds(new Rectangle(227, 255, 195, 23));
    replyGroup.add(emailRadio);
    getContentPane().add(emailRadio);

    // Email is preselected when the same-item reply is not offered, otherwise same item is
    // preselected; the same-item button stays enabled in both cases.
    if (!sameItem) {
      emailRadio.setSelected(true);
    }
    else {
      sameItemRadio.setSelected(true);
    }

    replyBodyButton.setBounds(new Rectangle(10, 312, 220, 25));
    replyBodyButton.setText(Messages.messages.getString("REPLYBODY"));
    replyBodyButton.addActionListener(new EventForwarder(this));

    cancelButton.setBounds(new Rectangle(275, 312, 106, 25));
    cancelButton.setText(Messages.messages.getString("CANCEL"));
    cancelButton.addActionListener(new ActionForwarder7(this));

    getContentPane().add(replyBodyButton);
    getContentPane().add(cancelButton);

  }

  /**
   * Because the dialog is modal, setVisible(true) returns only after a handler hides it, so the
   * value returned is the one that handler left; passing false just hides the dialog and returns
   * the current result.
   */
  public final AttributeList showDialog(boolean flag) {
    super.setVisible(flag);
    return result;
  }

  public final void onReply(ActionEvent actionevent) {
    // The list is created only when null, so a second reply on the same dialog adds to the entries
    // kept from the first.
    if (result == null)
    result = new AttributeList();
    PersonName16 item = null;

    // The itemCount test keeps lookups inside the list; with three entries only slots 0 to 2 are
    // read.
    if (itemCount > 0 && itemCheck0.isSelected()) {
      item = selection.getEntry(0);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 1 && itemCheck1.isSelected()) {
      item = selection.getEntry(1);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 2 && itemCheck2.isSelected()) {
      item = selection.getEntry(2);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 3 && itemCheck3.isSelected()) {
      item = selection.getEntry(3);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 4 && itemCheck4.isSelected()) {
      item = selection.getEntry(4);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 5 && itemCheck5.isSelected()) {
      item = selection.getEntry(5);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 6 && itemCheck6.isSelected()) {
      item = selection.getEntry(6);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 7 && itemCheck7.isSelected()) {
      item = selection.getEntry(7);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 8 && itemCheck8.isSelected()) {
      item = selection.getEntry(8);//find item
      result.addEntry(item); //add
    }

    if (itemCount > 9 && itemCheck9.isSelected()) {
      item = selection.getEntry(9);//find item
      result.addEntry(item); //add
    }

    // An empty selection is reported as null, the same as a cancel.
    if (result.getCount() <= 0) {
      result = null;
    }
    // The reply mode is recorded even when result has just become null.
    if (sameItemRadio.isSelected()) {
      sameItem = true;
    }
    else {
      sameItem = false;
    }
    super.setVisible(false);
  }

  public final void onCancel(ActionEvent actionevent) {
    // Clears any earlier selection so showDialog returns null after a cancel.
    result = null;
    super.setVisible(false);
  }

  public final void addNotify() {
    // The size is read before the peer exists, so adding the insets afterwards keeps the full 410
    // by 360 content area inside the frame.
    Dimension dimension = getSize();
    super.addNotify();

    if (notified) return;
    notified = true;
    Insets insets = getInsets();
    setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
    AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
  }
}
