/*
 * Shows a modal dialog with a read-only, two-column table of tag names and values, and an OK
 * button that only hides it. A caller fills it through showTable, which hands the row array to the
 * inner TagTableModel and makes the dialog visible. How many rows appear comes from the dialog's
 * rowCount field, not from the array length. rowCount therefore has to be set, at most the array
 * length, before any rows are shown.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public final class ImageInfoDialog extends JDialog {
  public JTable table;
  public TagTableModel tableModel;
  public JPanel buttonPanel;
  public JScrollPane scrollPane;
  /**
   * Row count reported by the table model; it starts at zero, so no rows appear until a caller
   * sets it.
   */
  public int rowCount;
  /**
   * Guards addNotify so the insets adjustment and centering happen only once.
   */
  public boolean notified;

  public ImageInfoDialog(Frame parent) {
    super(parent, Messages.messages.getString("IMAGEINF"), true); //modal
    table = new JTable();
    buttonPanel = new JPanel();
    rowCount = 0;
    notified = false;

    try {
      buildLayout();
    }
    catch (Exception e) {
      // Layout errors are printed and swallowed, and the dialog stays with whatever components
      // were added before the failure.
      e.printStackTrace();
    }
  }

  public ImageInfoDialog() {
    this((Frame)null);
  }

  //build and arrange the component
  private void buildLayout() throws Exception {
    tableModel = new TagTableModel();
    // A null layout means each component is placed by the explicit bounds set below.
    getContentPane().setLayout(null);
    setSize(630, 245);
    table.setModel(tableModel);
    // configureColumns looks columns up by their header text, so the model has to be on the table
    // first.
    scrollPane = tableModel.configureColumns(table);
    getContentPane().add(scrollPane);
    scrollPane.setBounds(5, 5, 610, 180);
    scrollPane.getViewport().add(table);
    buttonPanel.setBounds(5, 200, 610, 30);
    getContentPane().add(buttonPanel);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    JButton okButton = new JButton(Messages.messages.getString("OK"));
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalGlue());

    okButton.addActionListener(new ActionListener()
    {
      public final void actionPerformed(ActionEvent event)
      {
        setVisible(false);
      }
    });
    okButton.setEnabled(true);
  }

  //set the rows
  public final void showTable(Object[][] rows) {
    // Rows are stored before setVisible because a modal setVisible(true) blocks; validate and
    // repaint run only once the dialog has been hidden.
    tableModel.rows = rows;
    setVisible(true);
    table.validate();
    scrollPane.repaint();
  }

  //center the view
  public final void addNotify() {
    // The size is read before super.addNotify creates the peer, and the insets are then added to
    // it. A 630 by 245 size with 4-pixel side insets and a 23-pixel top becomes 638 pixels wide,
    // keeping the full content area inside the frame.
    Dimension d = getSize();
    super.addNotify();

    if (notified)
      return;

    notified = true;
    Insets insets = getInsets();
    setSize(
            insets.left + insets.right + d.width,
            insets.top + insets.bottom + d.height);
    AppMain.centerDialog(
            insets.left + insets.right + d.width,
            insets.top + insets.bottom + d.height,
            this);
  }

  public final class TagTableModel extends AbstractTableModel {
    public Object[][] rows;                         //save the table for imagerinfo
    public final String[] headers;
    private final ImageInfoDialog owner;

    {
      owner = ImageInfoDialog.this;
      rows = (Object[][])null;
      headers = new String[] { Messages.messages.getString("TAGNAME"), Messages.messages.getString("TAGVALUE") };
    }

    public final int getColumnCount() {
      return 2;
    }

    public final String getColumnName(int i) {
      return headers[i];
    }

    public final int getRowCount() {
      // Null rows report zero; otherwise getValueAt is asked for indexes 0 to rowCount minus 1 of
      // the array.
      if (rows != null) return owner.rowCount;
      else return 0;
    }

    public final Object getValueAt(int i, int j) {
      switch(j) {
        case 0:
          return rows[i][0];
        case 1:
          return rows[i][1];
      }
      return "   ";
    }

    public final boolean isCellEditable(int i, int j) {
      return false;
    }

    public final JScrollPane configureColumns(JTable table) {
      table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      // getColumn matches header values, so these two keys have to be the same ones used to build
      // headers.
      TableColumn col = table.getColumn(Messages.messages.getString("TAGNAME"));
      col.setPreferredWidth(270);
      col = table.getColumn(Messages.messages.getString("TAGVALUE"));
      col.setPreferredWidth(340);
      JScrollPane jTableView = new JScrollPane();
      jTableView.setOpaque(true);
      jTableView.getViewport().add(table);
      return jTableView;
    }
  }
}
