/*
 * Modal dialog that shows a Vector of result rows in a table, with actions chosen by mode: 0 is a
 * full query result that can be opened or edited, 1 picks a subject, 2 removes access requests, 3
 * is a mail list with send-all and delete. The constructor builds the table model, labels and
 * layout, then wires one listener that dispatches on the event source. showDialog blocks until a
 * handler hides the dialog, then closes the session's cursor and second session and returns
 * selectedIndex. Handlers change the shared items vector in place and reassign it to the model's
 * rows before revalidating the table.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public final class ResultListDialog extends JDialog

{
  
  public DbSession session;
  /**
   * The switch handles values 0 to 3, which set the title, table model kind and button labels. The
   * handlers branch on the same values.
   */
  public int mode;
  public Vector items;
  /**
   * Starts as the caller's current row and is what showDialog returns; handlers overwrite it
   * before hiding the dialog.
   */
  public int selectedIndex = -1;

  public ItemTableModel tableModel;

  /**
   * Makes the resize and centering in addNotify run only once, even if addNotify is called again.
   */
  public boolean notified = false;
  public ListSelectionModel selectionModel;
  public JScrollPane scrollPane;
  public JTable table = new JTable();

  public JButton openButton = new JButton();
  public JButton closeButton = new JButton();
  public JButton detailsButton = new JButton();
  public JButton sendAllButton = new JButton();
  public JButton nextButton = new JButton();

  public JPanel buttonPanel = new JPanel();

  public ResultListDialog(JFrame parent,Vector items,String queryName,
      int current,int mode,DbSession session)
  {
    // The true flag makes the dialog modal, which is why setVisible(true) in showDialog does not
    // return until a handler hides it.
    super(parent,true);

    this.session = session;
    this.items = items;
    this.selectedIndex = current;
    this.mode = mode;

    // With no layout manager, every child below is placed by setBounds.
    getContentPane().setLayout(null);
    setSize(620,330);
    setVisible(false);

    nextButton.setText(Messages.messages.getMessage("NEXT"));
    switch (this.mode) {
      case 0: // full list
        setTitle(Messages.messages.getFormattedMessage("QUERYRESULT",queryName));
        tableModel = new ItemTableModel(ItemTableModel.MODE_FULL);
        openButton.setText(Messages.messages.getMessage("OPENITEM"));
        closeButton.setText(Messages.messages.getMessage("CLOSEW"));
        detailsButton.setText(Messages.messages.getMessage("MDETAILS"));
        break;
      case 1: // subject dialog
        setTitle(Messages.messages.getMessage("LISTADDBOX"));
        tableModel = new ItemTableModel(ItemTableModel.MODE_SUBJECT);
        closeButton.setText(Messages.messages.getMessage("CANCEL"));
        detailsButton.setText(Messages.messages.getMessage("SELBUT"));
        break;
      case 2: // access requests
        setTitle(Messages.messages.getMessage("LISTADDBOX"));
        tableModel = new ItemTableModel(ItemTableModel.MODE_SUBJECT);
        closeButton.setText(Messages.messages.getMessage("CLOSEW"));
        detailsButton.setText(Messages.messages.getMessage("REMOPER"));
        break;
      case 3: // maillist
        setTitle(Messages.messages.getMessage("SENDMAIL"));
        tableModel = new ItemTableModel(ItemTableModel.MODE_SIMPLE);
        sendAllButton.setText(Messages.messages.getMessage("SENDALL"));
        closeButton.setText(Messages.messages.getMessage("CLOSEW"));
        detailsButton.setText(Messages.messages.getFormattedMessage("DELETE", ""));
        break;
    }

    table.setModel(tableModel);
    // configureTable returns the scroll pane that is added to the content pane; the table goes
    // into its viewport further down.
    scrollPane = tableModel.configureTable(table);
    selectionModel = table.getSelectionModel();

    getContentPane().add(scrollPane);
    // The model receives the selection model and the open and details buttons. Both buttons are
    // disabled below, and this dialog never enables them, so enabling them on selection is left to
    // the model.
    tableModel.bindControls(selectionModel,openButton,detailsButton);
    // The model shares this Vector rather than a copy, so later edits to items show in the table
    // after revalidate.
    tableModel.rows = this.items;

    // display panel
    scrollPane.setBounds(12,12,596,276);
    scrollPane.getViewport().add(table);
    table.setBounds(0,0,593,273);

    // bottom button panel
    buttonPanel.setBounds(5,300,610,30);
    getContentPane().add(buttonPanel);
    buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
    // In the other modes openButton exists and has a listener but is never added to the panel.
    if (this.mode == 0) {
      buttonPanel.add(openButton); // open button only for the full listing
    }
    if (this.mode == 3) {
      buttonPanel.add(sendAllButton); // send-all button only for the mail list
    }
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(closeButton);
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(detailsButton);
    AbstractButton helpButton = new JButton(Messages.messages.getMessage("HELP"));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(helpButton);
    buttonPanel.add(Box.createHorizontalGlue());

    // Only mode 0 has a help page; in the other modes the help button does nothing.
    helpButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (mode == 0) AppMain.openHelp("query_re.htm");
      }
    });

    // The mail list has no paging, so refresh is only reachable in modes 0 to 2.
    if (this.mode != 3) {
      buttonPanel.add(nextButton);

      // Next is enabled only when the loaded rows reach session.dbAccess.getPageSize(); with a
      // page size of 50 and 20 rows loaded it stays disabled.
      if (this.items.size() < session.dbAccess.getPageSize()) {
        nextButton.setEnabled(false);
      } else {
        nextButton.setEnabled(true);
      }
    }

    openButton.setEnabled(false);
    detailsButton.setEnabled(false);

    // preselect current row
    tableModel.selectRow(this.selectedIndex);

    // listen for button events
    ActionListener buttonListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        // Send-all maps to reload and Next maps to refresh; the names do not match the buttons.
        Object source = ae.getSource();
        if (source == openButton) onOpenItem(ae);
        else if (source == closeButton) onClose(ae);
        else if (source == detailsButton) onDetails(ae);
        else if (source == sendAllButton) reload(ae);
        else if (source == nextButton) refresh(ae);
      }
    };

    openButton.addActionListener(buttonListener);
    closeButton.addActionListener(buttonListener);
    detailsButton.addActionListener(buttonListener);
    sendAllButton.addActionListener(buttonListener);
    nextButton.addActionListener(buttonListener);
  }

  /**
   * Returns only after the dialog is hidden. It then closes the paged cursor, disconnects the
   * second pooled session and returns the chosen row, which is -1 after a close in any mode but 0.
   */
  public int showDialog() {
    super.setVisible(true);
    session.dataOps.closeCursor();
    session.dbAccess.disconnectSecondSession();
    return selectedIndex;
  }

  // component positioning
  public void addNotify() {
    // The size is read before super.addNotify because insets are known only once the peer exists.
    // The 620x330 set in the constructor is treated as the content area and grown by the insets;
    // insets of 30 on top and 4 on each other side give 628x364.
    Dimension size = getSize();
    super.addNotify();
    if (notified) {
      return;
    }
    notified = true;
    Insets insets = getInsets();
    setSize(insets.left + insets.right + size.width,
        insets.top + insets.bottom + size.height);
    AppMain.centerDialog(insets.left + insets.right + size.width,
        insets.top + insets.bottom + size.height, this);
  }

  /**
   * Resends the outbox under a wait cursor on the main frame, not on this dialog. The list is then
   * emptied rather than refetched, so the table shows no rows.
   */
  public void reload(ActionEvent ae) {
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); // tell user we are busy
    AppMain.appContext.resendOutbox();
    AppMain.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); // back to the normal cursor

    items.clear();

    tableModel.rows = items;
    table.revalidate();
    selectionModel.clearSelection();

    detailsButton.setEnabled(false);
  }

  /**
   * Replaces the current page with the next one in the same items vector. Mode 0 fetches items;
   * modes 1 and 2 fetch through fetchMoreTelems.
   */
  public void refresh(ActionEvent ae) {

    items.removeAllElements();

    if (mode == 0) {
      session.dataOps.fetchMoreItems(items);
    } else {
      session.dataOps.fetchMoreTelems(items);
    }

    // Uses the same rule as the constructor: a short page means no further rows, and a full page
    // keeps Next enabled.
    if (items.size() < session.dbAccess.getPageSize()) {
      nextButton.setEnabled(false);
    } else {
      nextButton.setEnabled(true);
    }

    tableModel.rows = items;
    table.revalidate();
    selectionModel.clearSelection();

  }

  public void onOpenItem(ActionEvent ae) {

    // get selected item and open it
    int selected = selectionModel.getMinSelectionIndex();
    // getMinSelectionIndex returns -1 when nothing is selected.
    if (selected <= -1)
      return;

    // In mode 0 each row is a FieldSet whose target names the document to open.
    FieldSet set = (FieldSet)items.elementAt(selected);

      // the desktop's own item where it is the pressed icon or lies in it; null after findDocument reported the failure
      DocumentItem item = AppMain.findDocument(set.getTarget(),session);
      if (item == null)
        return;
      item.canAccess();                                       // read data from the db
      // The model's selectedRow is stored, not the selection index read above, and it is stored
      // before hiding so showDialog returns it.
      selectedIndex = tableModel.selectedRow;
      super.setVisible(false);
      AppMain.appContext.openItem(item,null,item.hasAccess(),
          null,ProcessWatcher.MODE_MONITOR);

  }

  /**
   * Mode 0 hands back the model's current row so the caller can keep its position; every other
   * mode returns -1, meaning nothing was chosen.
   */
  public void onClose(ActionEvent ae) {

    selectedIndex = tableModel.selectedRow;
    if (mode != 0)
      selectedIndex = -1;
    super.setVisible(false);

  }

  /**
   * One button with a different action per mode: 0 edits the item, 1 accepts the selected row, 2
   * deletes an access request, 3 deletes a mail entry. Modes 0, 1 and 3 return early. Mode 2 falls
   * through to the shared row removal at the end after a successful delete.
   */
  public void onDetails(ActionEvent ae) {

    int selected;
    FieldSet set;
    AbstractRecord2 _item;
    DataRecordAccess adapter;

    // full list
    selected = selectionModel.getMinSelectionIndex();
    if ((selected > -1) && (mode == 0)) {
      set = (FieldSet)items.elementAt(selected);

      DocumentItem item = AppMain.findDocument(set.getTarget(),session);
      if (item == null)
        return;
      item.canAccess();                                       // read data from the db
      selectedIndex = tableModel.selectedRow;
      super.setVisible(false);

      // The edit runs on a key session from the pool, and the label session is released right
      // after, whether or not the edit was saved. The item is reopened in monitor mode only when
      // editItem returns true.
      boolean bsave = AppMain.appContext.editItem(item,null,AppMain.mainFrame,
          session.dbAccess.acquireKeySession(),null,false,false,0);
      session.dbAccess.releaseLabelSession();

      if (bsave) { // edited
        AppMain.appContext.openItem(item,null,item.hasAccess(),
            null,ProcessWatcher.MODE_MONITOR);
      }

      return;
    }

    // subject dialog
    if ((selected > -1) && (mode == 1)) {
      // Unlike modes 0 and 3, mode 1 returns the raw selection index rather than the model's
      // selectedRow.
      selectedIndex = selected;
      super.setVisible(false);
      return;
    }

    // access requests
    if ((selected > -1) && (mode == 2)) {
      // In mode 2 rows are AbstractRecord2. The adapter identifies the request by server name,
      // user name and the row's suffix as the code.
      _item = (AbstractRecord2)items.elementAt(selected);
      adapter = DatabaseAdapter.createAdapter(session);
      adapter.setComment(AppMain.userSettings.serverName);
      adapter.setDescription(AppMain.userSettings.userName);
      adapter.setCode(_item.getSuffix());

      try {
        adapter.remove();                                     // delete the selected access request
        session.dbAccess.commitTransaction(adapter.getHandle(), "admbox");
      } catch (DataException ex) {
        // The transaction is committed on failure as well, so the handle is ended on both paths.
        // On failure the row stays in the list and the error dialog names the key.
        session.dbAccess.commitTransaction(adapter.getHandle(), "admbox");
        new ErrorDialog(ex,"DELETEDATA","admbox key "
            + adapter.getCode());
        adapter = null;
        return;
      }
    }

    // delete mail entry
    if ((selected > -1) && (mode == 3)) {
      // The folder node is removed by the same index as the table row, so the folder content and
      // items must be in the same order. The node is removed before deleteChildren runs.
      DocumentItem item = ((NodeList)AppMain.currentFolder.content).removeNode(selected,false);

      try {
        item.deleteChildren(false);
      } catch (Exception e) {
        Messages.showMessage(null,true,"PRODUCT","OPFAIL","","ERROR");
        return;
      }

      items.removeElementAt(selected);
      tableModel.rows = items;
      table.revalidate();
      selectionModel.clearSelection();

      detailsButton.setEnabled(false);

      return;
    }

    // Reached after a successful access-request delete, so the deleted row leaves the list and the
    // selection is cleared.
    items.removeElementAt(selected);
    tableModel.rows = items;
    table.revalidate();
    selectionModel.clearSelection();

    detailsButton.setEnabled(false);

  }

}
