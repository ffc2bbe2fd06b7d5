/*
 * A modal dialog that lets the user pick one of three storage modes from a list and returns the
 * chosen mode code. The constructor lays out panels, fills the list with three localized labels
 * and preselects the row that matches the incoming code. A selection listener then writes the code
 * for the chosen row into mode. showAndGetMode shows the dialog, blocks until the OK button hides
 * it, and returns mode.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class StorageFormDialog extends JDialog
{
  /**
   * Makes addNotify do the insets resize and centering only the first time a peer is created.
   */
  public boolean packed = false;
  public JPanel contentPanel = new JPanel();
  public JPanel optionsPanel = new JPanel();
  public JList modeList = new JList();
  public JLabel modeLabel = new JLabel();
  public JPanel buttonPanel = new JPanel();
  public JButton okButton = new JButton();
  public VectorListModel listModel = new VectorListModel();
  /**
   * Holds "1", "2" or "3" once the user picks a row; a code matching no row leaves the list
   * unselected and is returned unchanged unless a row is picked.
   */
  public String mode;
  
  public StorageFormDialog(JFrame frame, String modeStr)
  {
    super(frame, true);
    // modeStr must be non-null, since equals is called on it below.
    mode = modeStr;
    setTitle(Messages.messages.getString("STORFORM"));
    // With a null layout the content pane places contentPanel exactly at the bounds set on it.
    getContentPane().setLayout(null);
    // This is the client size; addNotify later grows it by the window insets.
    setSize(405, 137);
    setVisible(false);
    contentPanel.setAlignmentX(0.488889F);
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    getContentPane().add(contentPanel);
    contentPanel.setBounds(12, 12, 384, 120);
    optionsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    contentPanel.add(optionsPanel);
    modeLabel.setText(Messages.messages.getString("STORMOD"));
    modeLabel.setFont(AppMain.boldFont);
    optionsPanel.add(modeLabel);
    optionsPanel.add(Box.createHorizontalStrut(15));
    optionsPanel.add(modeList);
    modeList.setModel(listModel);
    modeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listModel.addItem(Messages.messages.getString("COMP"));
    listModel.addItem(Messages.messages.getString("NCOMP"));
    listModel.addItem(Messages.messages.getString("CRYPT"));
    // Mode codes map to list rows: "2" -> row 0, "1" -> row 1, "3" -> row 2
    if (mode.equals("1"))
      modeList.setSelectedIndex(1);
    else
      if (mode.equals("2"))
        modeList.setSelectedIndex(0);
      else
        if (mode.equals("3"))
          modeList.setSelectedIndex(2);
    ListSelectionListener selectionListener = new ListSelectionListener()
    {
      private final StorageFormDialog dialog;
      
      public final void valueChanged(ListSelectionEvent event)
      {
        int minSelectionIndex;
        // With single selection the minimum index is the selected row, or -1 when the selection is
        // cleared, which matches no branch and keeps mode.
        if ((minSelectionIndex = dialog.modeList.getSelectionModel().getMinSelectionIndex()) == 1)
        {
          dialog.mode = "1";
          return;
        }
        if (minSelectionIndex == 0)
        {
          dialog.mode = "2";
          return;
        }
        if (minSelectionIndex == 2)
        {
          dialog.mode = "3";
          return;
        }
      }
      
        
      {
        dialog = StorageFormDialog.this;
      }
    };
    // The listener is added after the preselection, so that selection does not rewrite mode.
    modeList.getSelectionModel().addListSelectionListener(selectionListener);
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    contentPanel.add(buttonPanel);
    buttonPanel.setBounds(0, 55, 384, 64);
    okButton.setText("OK");
    buttonPanel.add(okButton);
    okButton.setBounds(166, 5, 51, 25);
    ActionListener okListener = new ActionListener()
    {
      private final StorageFormDialog dialog;
      
      public final void actionPerformed(ActionEvent event)
      {
        
        if (event.getSource() == dialog.okButton)
          dialog.onOkClicked(event);
      }
      
        
      {
        dialog = StorageFormDialog.this;
      }
    };
    okButton.addActionListener(okListener);
  }
  
  public final String showAndGetMode(boolean visible)
  {
    // On a modal dialog setVisible(true) returns only after the dialog is hidden, so mode then
    // holds the last pick; with false it returns at once.
    super.setVisible(visible);
    return mode;
  }
  
  public final void addNotify()
  {
    // The size is read before super.addNotify. For example, 405x137 with insets of 4 left, 4
    // right, 23 top and 4 bottom becomes 413x164.
    Dimension dimension = getSize();
    super.addNotify();
    if (packed)
      return;
    packed = true;
    Insets insets = getInsets();
    setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
    // Centering uses the same enlarged size that was just set.
    AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
  }
  
  public final void onOkClicked(ActionEvent event)
  {
    // Hiding the dialog ends the blocked setVisible call inside showAndGetMode.
    super.setVisible(false);
  }
}
