/*
 * Builds a modal dialog that lists each FileStorage entry of the given vector as an
 * author-and-region row in a table, with an OK button that disposes it. The constructor places a
 * vertical BoxLayout column inside a null-layout content pane, fills tableModel row by row and
 * sets its columns last. When the window is first realized, addNotify grows it by the frame insets
 * once and hands the result to AppMain.centerDialog.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** Dialog that reports a list of users. */
public final class AdminListDialog extends JDialog {
  public JPanel contentPanel = new JPanel();
  public JPanel messagePanel = new JPanel();
  public JLabel messageLabel = new JLabel();

  public JPanel questionPanel = new JPanel();
  public JLabel questionLabel = new JLabel();

  public JPanel tablePanel = new JPanel();
  public JScrollPane scrollPane = new JScrollPane();
  public JTable table = new JTable();
  public ResultTableModel tableModel = new ResultTableModel();

  public JPanel buttonPanel = new JPanel();
  public JButton okButton = new JButton();

  /**
   * Set by the first addNotify so later calls, such as a re-show after dispose, do not add the
   * insets to the size again.
   */
  public boolean sized = false;

  public AdminListDialog(JFrame parent, Vector whoseAdmin) {
    // Passing true makes the dialog modal, so showing it blocks the caller until the OK handler
    // disposes it.
    super(parent, true);

    super.setTitle (Messages.messages.getFormattedMessage("PRODUCT", Messages.version));
    // With a null layout nothing sizes contentPanel, which is why its bounds are set by hand.
    getContentPane().setLayout(null);
    setSize(425, 290);
    setVisible(false);

    contentPanel.setAlignmentX (0.498765f);
    contentPanel.setLayout(new BoxLayout (contentPanel, BoxLayout.Y_AXIS));
    getContentPane().add (contentPanel);
    contentPanel.setBounds (0, 0, 420, 280);

    messagePanel.setAlignmentY (0.466667f);
    messagePanel.setLayout (new BoxLayout (messagePanel, BoxLayout.X_AXIS));
    contentPanel.add (Box.createVerticalStrut (15));
    contentPanel.add (messagePanel);

    messageLabel.setText (Messages.messages.getString("ERUSER"));
    messageLabel.setFont (AppMain.boldFont);
    messagePanel.add (messageLabel);

    questionPanel.setAlignmentY (0.466667f);
    questionPanel.setLayout (new BoxLayout (questionPanel, BoxLayout.X_AXIS));
    contentPanel.add (questionPanel);

    questionLabel.setText (Messages.messages.getString("ASKADM"));
    contentPanel.add (Box.createVerticalStrut (10));
    questionPanel.add (questionLabel);

    scrollPane.setOpaque (true);
    table.setModel (tableModel);
    scrollPane.getViewport().add (table);
    tablePanel.add (scrollPane);

    // Explicitly resizing the viewport.
    Dimension preferredSize = new Dimension (400, 150);
    // The scroll pane has no other size hint, so this gives the table a fixed 400 by 150 area.
    scrollPane.setPreferredSize (preferredSize);

    contentPanel.add (Box.createVerticalStrut (15));
    contentPanel.add (tablePanel);

    buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 5, 5));
    okButton.setText ("OK");
    okButton.setActionCommand ("OK");
    buttonPanel.add (okButton);

    contentPanel.add (Box.createVerticalStrut (5));
    contentPanel.add (buttonPanel);

    // We put each data entry as a single cell with delimiters
    int usersToManage = whoseAdmin.size();
    // An empty vector skips both the first-entry step and the loop, leaving a table with columns
    // and no rows.
    int entry = 0;
    if (entry < usersToManage) {
      FileStorage original = (FileStorage) whoseAdmin.elementAt (entry);
      // For example, author "SMITH" and region "X" give the row text "SMITH X".
      String formatted = original.getAuthor() + " " + original.getRegion();
      tableModel.addRowsDelimited (formatted, 0, false, ",");
    }

    // Starts at 1 because entry 0 was already added through addRowsDelimited.
    for (entry=1; entry < usersToManage; entry++) {
      FileStorage original = (FileStorage) whoseAdmin.elementAt (entry);
      String formatted = original.getAuthor() + " " + original.getRegion();
      tableModel.addRow (formatted);
    }

    // Columns come from the LISTADM message with "," as the delimiter, after all rows are in.
    tableModel.setColumns (Messages.messages.getString("LISTADM"), ",");

    ActionListener bL = new ActionListener(){
      public void actionPerformed(ActionEvent e){
        if(e.getSource() == okButton){
          try{
            // Any exception from dispose is ignored, so the button press ends silently.
            dispose();
          }catch(Exception ex){
            //Error while executing
          }
        }
      }
    };

    okButton.addActionListener(bL);
  }  // constructor

  /** Display the dialog box. */
  public void setVisible(boolean visible) {
    if (visible) {
      // The fixed position is applied only when showing, not when hiding.
      setLocation(50, 50);
    }

    super.setVisible(visible);
  }  // setVisible

  /** Centers the dialog box on the screen. */
  public void addNotify() {
    // Record the size of the window prior to calling parent's addNotify.
    Dimension size = getSize();

    // The size is read before super.addNotify so the insets are added to the designed 425 by 290
    // size.
    super.addNotify();

    if (sized)
      return;

    sized = true;

    // Adjust size of frame according to the insets
    Insets insets = getInsets();
    // For example, insets of 4 on each side, 23 on top and 4 on the bottom turn 425 by 290 into
    // 433 by 317.
    setSize(insets.left + insets.right  + size.width,
            insets.top  + insets.bottom + size.height);

    // Center the window on the screen
    AppMain.centerDialog (insets.left + insets.right  + size.width,
                          insets.top  + insets.bottom + size.height, this);
  }  // addNotify
}  // class AdminListDialog
