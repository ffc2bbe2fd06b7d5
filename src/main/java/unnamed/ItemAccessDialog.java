/*
 * Shows a modal table of access-right records whose title, button labels, layout, queries and help
 * page depend on the mode passed in. The constructor builds the buttons and one tab per letter A
 * to Z, picks the tab for the prefix's first letter and calls selectTab, which places the table
 * and buttons and calls refreshList. refreshList and onNext load rows into the shared items Vector
 * through AppMain.appContext.connection.dataOps and hand it to tableModel, so a table row index is
 * also an index into items. One listener routes button clicks to the on* handlers. onOpen sets
 * result, which showAndGetSelection returns after the modal dialog closes.
 */
package unnamed;

import java.awt.BorderLayout;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class ItemAccessDialog
    extends JDialog
{
    /**
     * Index of the tab chosen last through the tab change listener; the first tab chosen in the
     * constructor is not stored here.
     */
    public int selectedTab;
    public int mode;
    /**
     * Item opened by onOpen and returned by showAndGetSelection; stays null unless an open
     * succeeds.
     */
    public DocumentItem result;
    /**
     * Row object taken by onOpen just before it tries to open that row, kept even when the open
     * fails.
     */
    public DbItem selectedAccess;
    /**
     * User name and prefix last given to refreshList; onRemove, onNext and onChangeOwner reuse
     * them when they reload the table model.
     */
    public String userName;
    public String prefix;
    public JLabel ownerNameLabel;
    /**
     * Set by the first addNotify so the window insets are added to the size only once.
     */
    public boolean sizeAdjusted;
    public FileListTableModel tableModel;
    public ListSelectionModel selectionModel;
    public JScrollPane tableScrollPane;
    public JTable table;
    public JButton openButton;
    public JButton removeButton;
    public JButton closeButton;
    public JButton changeOwnerButton;
    public JButton nextButton;
    public JPanel buttonPanel;
    public PanelBorder panelBorder;
    public JTabbedPane tabs;
    /**
     * One panel per tab, indexed like letters: index 0 is A and index 25 is Z.
     */
    public JPanel tabPanels[];
    public String letters;
    /**
     * Rows from the last query, in table order; the handlers index it with the table's selection
     * index.
     */
    public Vector items;
    
    /**
     * i is the mode, s the user name and s1 the prefix; s1 must not be null because it is
     * upper-cased before any check.
     */
    public ItemAccessDialog(JFrame frame, int i, String s, String s1)
    {
        super(frame, true);
        // The letter tabs sit below their pages.
        tabs = new JTabbedPane(JTabbedPane.BOTTOM);
        tabPanels = new JPanel[26];
        letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        items = new Vector();
        result = null;
        selectedAccess = null;
        sizeAdjusted = false;
        table = new JTable();
        openButton = new JButton();
        removeButton = new JButton();
        closeButton = new JButton();
        changeOwnerButton = new JButton();
        nextButton = new JButton();
        buttonPanel = new JPanel();
        panelBorder = new PanelBorder();
        mode = i;
        // Upper-casing lets the prefix's first letter be looked up in letters.
        prefix = s1.toUpperCase();
        userName = s;
        // The table model gets the same mode and the shared connection.
        tableModel = new FileListTableModel(mode, AppMain.appContext.connection);
        // Each mode sets its own title and open-button label; only MODE_THREE hides the remove
        // button.
        if(mode == FileListTableModel.MODE_ONE)
        {
            setTitle(Messages.messages.getMessage("RDIALTITLE2"));
            openButton.setText(Messages.messages.getMessage("OPEN"));
        } else
        if(mode == FileListTableModel.MODE_THREE)
        {
            setTitle(Messages.messages.getMessage("RDIALTITLE3"));
            openButton.setText(Messages.messages.getMessage("SELBUT"));
            removeButton.setVisible(false);
        } else
        if(mode == FileListTableModel.MODE_TWO)
        {
            setTitle(Messages.messages.getMessage("RDIALTITLE1"));
            openButton.setText(Messages.messages.getMessage("ACCESSRIGHT"));
        }
        // With the null layout of MODE_ONE and MODE_THREE, selectTab places the table and buttons
        // on the content pane by setBounds; MODE_TWO shows them inside the tab panels instead.
        if(mode == FileListTableModel.MODE_ONE || mode == FileListTableModel.MODE_THREE)
            getContentPane().setLayout(null);
        else
            getContentPane().setLayout(new BorderLayout());
        // 630 by 360 is the wanted client size; addNotify later adds the window insets to it.
        setSize(630, 360);
        setVisible(false);
        table.setModel(tableModel);
        tableScrollPane = tableModel.createTablePane(table);
        selectionModel = table.getSelectionModel();
        tableScrollPane.setBounds(12, 12, 600, 240);
        table.setBounds(0, 0, 597, 237);
        tableModel.bindSelection(selectionModel, openButton, removeButton, changeOwnerButton);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(openButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(closeButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(removeButton);
        // The change-owner button is added only in MODE_TWO, and it starts disabled.
        if(mode == FileListTableModel.MODE_TWO)
        {
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(changeOwnerButton);
            changeOwnerButton.setText(Messages.messages.getMessage("CHOWNER"));
            changeOwnerButton.setEnabled(false);
        }
        AbstractButton abstractbutton = new JButton(Messages.messages.getMessage("HELP"));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(abstractbutton);
        buttonPanel.add(Box.createHorizontalGlue());
        // The help page depends on the mode; any other mode opens nothing.
        abstractbutton.addActionListener(new ActionListener() {
            
            public final void actionPerformed(ActionEvent e)
            {
                if(mode == FileListTableModel.MODE_ONE)
                    AppMain.openHelp("open0010.htm");
                else
                if(mode == FileListTableModel.MODE_TWO)
                    AppMain.openHelp("mana0011.htm");
                else
                if(mode == FileListTableModel.MODE_THREE)
                    AppMain.openHelp("share_an.htm");
            }
        });
        buttonPanel.add(nextButton);
        nextButton.setText(Messages.messages.getMessage("NEXT"));
        removeButton.setText(Messages.messages.getMessage("REMOPER"));
        closeButton.setText(Messages.messages.getMessage("CLOSEW"));
        // The next button is set later by refreshList, which runs through selectTab below, from
        // the number of rows returned.
        openButton.setEnabled(false);
        removeButton.setEnabled(false);
        nextButton.setEnabled(false);
        ownerNameLabel = new JLabel();
        ownerNameLabel.setText(Messages.messages.getMessage("COWNERNAME"));
        ownerNameLabel.setFont(AppMain.smallFont);
        getContentPane().add("Center", tabs);
        tabs.setFont(AppMain.boldFont);
        // Tab titles are one-letter substrings of letters; for example, j = 0 gives A and j = 25
        // gives Z.
        for(int j = 0; j < 26; j++)
        {
            tabPanels[j] = new JPanel();
            tabs.addTab(letters.substring(j, j + 1), null, tabPanels[j], null);
        }
        
        // Example: prefix BOOK gives B, found at index 1, so the second tab is selected.
        int k = 0;
        if(prefix != null && prefix.length() > 0)
        {
            String s2 = prefix.substring(0, 1);
            k = letters.indexOf(s2);
        }
        // A prefix that does not start with A-Z falls back to the first tab
        if(k < 0)
            k = 0;
        // The tab is selected before the change listener is added, so this first selection fires
        // no stateChanged and selectTab is called directly.
        tabs.setSelectedIndex(k);
        selectTab(k);
        ChangeListener changelistener = new ChangeListener() {
            
            // A new tab reloads the list, so old row indices no longer match; the selection and
            // the remove and change-owner buttons are reset.
            public final void stateChanged(ChangeEvent changeevent)
            {
                selectedTab = tabs.getSelectedIndex();
                selectTab(selectedTab);
                selectionModel.clearSelection();
                changeOwnerButton.setEnabled(false);
                removeButton.setEnabled(false);
            }
        };
        tabs.addChangeListener(changelistener);
        // A single listener serves all five buttons and dispatches on the event source.
        ActionListener actionlistener = new ActionListener() {
            
                public final void actionPerformed(ActionEvent actionevent)
                {
                    Object obj = actionevent.getSource();
                    if(obj == openButton)
                        onOpen(actionevent);
                    else
                    if(obj == removeButton)
                        onRemove(actionevent);
                    else
                    if(obj == closeButton)
                        onClose(actionevent);
                    else
                    if(obj == changeOwnerButton)
                        onChangeOwner(actionevent);
                    else
                    if(obj == nextButton)
                        onNext(actionevent);
                }
            
        }
;
        openButton.addActionListener(actionlistener);
        removeButton.addActionListener(actionlistener);
        closeButton.addActionListener(actionlistener);
        changeOwnerButton.addActionListener(actionlistener);
        nextButton.addActionListener(actionlistener);
    }
    
    /**
     * In MODE_ONE and MODE_THREE the tab index only reaches refreshList, which ignores it in those
     * modes.
     */
    public final void selectTab(int i)
    {
        if(mode == FileListTableModel.MODE_ONE || mode == FileListTableModel.MODE_THREE)
        {
            buttonPanel.setBounds(15, 300, 610, 30);
            getContentPane().add(tableScrollPane);
            getContentPane().add(buttonPanel);
            refreshList(userName, prefix, i);
            return;
        } else
        {
            // The wait cursor shows while the list loads.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            refreshList(userName, prefix, i);
            buttonPanel.setBounds(10, 260, 610, 30);
            ownerNameLabel.setBounds(10, 290, 610, 20);
            // Adding the shared scroll pane, button panel and label to this tab's panel removes
            // them from the previous tab's panel, since a Swing component has only one parent.
            JPanel jpanel = tabPanels[i];
            jpanel.setLayout(null);
            jpanel.setBorder(panelBorder);
            jpanel.setBounds(6, 6, 566, 295);
            jpanel.add(tableScrollPane);
            jpanel.add(buttonPanel);
            jpanel.add(ownerNameLabel);
            tabPanels[i].repaint();
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
    }
    
    /**
     * Each mode runs its own query into items and gets back a row count, or -1, which leaves the
     * table model unchanged. Next is enabled when the count reaches the page size. For example,
     * with a page size of 50, a count of 50 enables it and 49 disables it.
     */
    public final void refreshList(String s, String s1, int i)
    {
        int j = -1;
        userName = s;
        prefix = s1;
        if(mode == FileListTableModel.MODE_ONE)
        {
            j = AppMain.appContext.connection.dataOps.queryAccessRightsByTypeOrName(items, s, s1, "f");
            if(j >= AppMain.appContext.connection.dbAccess.getPageSize())
                nextButton.setEnabled(true);
            else
                nextButton.setEnabled(false);
        } else
        if(mode == FileListTableModel.MODE_TWO)
        {
            // Only MODE_TWO uses the tab index, turning it into its letter (2 gives C); s and s1
            // are not used by this query.
            String s2 = letters.substring(i, i + 1);
            j = AppMain.appContext.connection.dataOps.queryAccessRightsByCodeAndName(items, "o", s2);
            if(j >= AppMain.appContext.connection.dbAccess.getPageSize())
                nextButton.setEnabled(true);
            else
                nextButton.setEnabled(false);
        } else
        if(mode == FileListTableModel.MODE_THREE)
        {
            j = AppMain.appContext.connection.dataOps.queryAccessRightsByCodeNameAndType(items, s, s1, "o", "p");
            if(j >= AppMain.appContext.connection.dbAccess.getPageSize())
                nextButton.setEnabled(true);
            else
                nextButton.setEnabled(false);
        }
        if(j != -1)
            tableModel.setItems(items, s, s1);
    }
    
    /**
     * Because the dialog is modal, super.setVisible(true) returns only after the dialog is hidden,
     * so the data cursor is closed once it closes; hiding closes it as well.
     */
    public final void setVisible(boolean flag)
    {
        super.setVisible(flag);
        AppMain.appContext.connection.dataOps.closeCursor();
    }
    
    /**
     * Shows the dialog, waits for it to close, closes the data cursor and returns result, which
     * stays null unless onOpen opened an item.
     */
    public final DocumentItem showAndGetSelection()
    {
        super.setVisible(true);
        AppMain.appContext.connection.dataOps.closeCursor();
        return result;
    }
    
    /**
     * The size is read before super.addNotify because the insets are known only once the native
     * peer exists. Example: 630 by 360 with left, right, top and bottom insets of 4, 4, 23 and 4
     * becomes 638 by 387 and is centred at that size.
     */
    public final void addNotify()
    {
        Dimension dimension = getSize();
        super.addNotify();
        if(sizeAdjusted)   
        {
            return;
        } else   
        {
            sizeAdjusted = true;
            Insets insets = getInsets();
            setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
            AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
            return;
        }
    }
    
    /**
     * Uses the lowest selected row, or -1 when none is selected. A failed open shows a warning and
     * keeps the dialog open. A successful open hides the dialog, which ends the modal wait in
     * showAndGetSelection.
     */
    public final void onOpen(ActionEvent actionevent)
    {
        int i = selectionModel.getMinSelectionIndex();
        if(i >= 0)
        {
            selectedAccess = tableModel.getItem(i);
            result = tableModel.openItem(i);
            if(result == null)
            {
                Messages.showMessage(null, true, "PRODUCT", "OPFAIL", " ", "WARNING");
                return;
            }
            super.setVisible(false);
        }
    }
    
    /**
     * Selection and buttons are reset before any work starts. If the item can be opened, the user
     * confirms, its children are deleted, and each access right found for its key is deleted and
     * committed. Otherwise only the access rights are processed, with no confirmation.
     */
    public final void onRemove(ActionEvent actionevent)
    {
        int i = selectionModel.getMinSelectionIndex();
        selectionModel.clearSelection();
        openButton.setEnabled(false);
        removeButton.setEnabled(false);
        changeOwnerButton.setEnabled(false);
        if(i >= 0)
        {
            DocumentItem documentitem = tableModel.openItem(i);
            if(documentitem != null)
            {
                String s1 = documentitem.getKeyValue();
                Vector vector = new Vector();
                DbItem dbitem = null;
                // The rights are queried before the question is asked, so vector and l are filled
                // even when the user cancels.
                int l = AppMain.appContext.connection.dataOps.queryAccessRightsByElement(vector, s1);
                try
                {
                    // Cancelling returns with the selection already cleared and the list
                    // unchanged.
                    if(Messages.askYesNo(null, true, "PRODUCT", "ASKDELETE", documentitem.getDescription(), "WARNING") == Messages.cancelCode)
                        return;
                    documentitem.deleteChildren(false);
                    // Each right is committed on its own. A failure partway leaves the earlier
                    // rights deleted and committed, while only the failing one is rolled back.
                    for(int i1 = 0; i1 < l; i1++)
                    {
                        dbitem = (DbItem)vector.elementAt(i1);
                        dbitem.delete();
                        AppMain.appContext.connection.dbAccess.commitTransaction(dbitem.getData(), "accesright");
                    }
                    
                }
                catch(DataException accessexception)
                {
                    // dbitem is still null when the failure comes before any right was processed,
                    // for example from deleteChildren, and then no rollback is made.
                    if(dbitem != null)
                        AppMain.appContext.connection.dbAccess.rollbackTransaction(dbitem.getData(), "accesright");
                    new ErrorDialog(accessexception, "ERRACC", " ");
                    Object obj = null;
                    Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
                    return;
                }
            } else
            {
                // Without an openable item, the key comes from the row's own DbItem.
                DbItem dbitem2 = tableModel.getItem(i);
                if(dbitem2 != null)
                {
                    String s = dbitem2.getAccessKey();
                    Vector vector1 = new Vector();
                    DbItem dbitem3 = null;
                    int l1 = AppMain.appContext.connection.dataOps.queryAccessRightsByElement(vector1, s);
                    try
                    {
                        for(int j1 = 0; j1 < l1; j1++)
                        {
                            dbitem3 = (DbItem)vector1.elementAt(j1);
                            dbitem3.delete();
                            AppMain.appContext.connection.dbAccess.commitTransaction(dbitem3.getData(), "accesright");
                        }

                    }
                    catch(DataException accessexception1)
                    {
                        AppMain.appContext.connection.dbAccess.rollbackTransaction(dbitem3.getData(), "accesright");
                        new ErrorDialog(accessexception1, "ERRACC", " ");
                        Object obj1 = null;
                        Messages.showMessage(AppMain.mainFrame, false, "PRODUCT", "OPFAIL", "", "ERROR");
                        return;
                    }
                }
            }
            // Reached only when no DataException occurred. The row index i is also the index
            // into items, so both must stay in the same order.
            items.removeElementAt(i);
            tableModel.setItems(items, userName, prefix);
            table.revalidate();
            tableScrollPane.repaint();
        }
    }
    
    public final void onClose(ActionEvent actionevent)
    {
        super.setVisible(false);
    }
    
    /**
     * fetchMoreAccessRights returns a count, or -1, in which case the table and selection are left
     * as they were. Next stays enabled only while a full page comes back.
     */
    public final void onNext(ActionEvent actionevent)
    {
        int i = AppMain.appContext.connection.dataOps.fetchMoreAccessRights(items);
        if(i >= AppMain.appContext.connection.dbAccess.getPageSize())
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
        if(i != -1)
        {
            // The rows have changed, so the old selection and the buttons tied to it are reset.
            selectionModel.clearSelection();
            removeButton.setEnabled(false);
            openButton.setEnabled(false);
            changeOwnerButton.setEnabled(false);
            tableModel.setItems(items, userName, prefix);
            table.revalidate();
            tableScrollPane.repaint();
        }
    }
    
    /**
     * dbitem1 is a fresh record holding the old owner's names and the row's keys. dbitem is then
     * renamed to the new owner entered in AddFromPhoneDialog, and transferAccess writes dbitem and
     * deletes dbitem1. If the transfer fails, the old names are copied back so the row still shows
     * the old owner.
     */
    public final void onChangeOwner(ActionEvent actionevent)
    {
        int i = selectionModel.getMinSelectionIndex();
        selectionModel.clearSelection();
        removeButton.setEnabled(false);
        openButton.setEnabled(false);
        changeOwnerButton.setEnabled(false);
        if(i != -1)
        {
            DbItem dbitem = (DbItem)items.elementAt(i);
            DbItem dbitem1 = DbItem.fromRecord(AppMain.appContext.connection);
            dbitem1.setUrlName(dbitem.getUrlName());
            dbitem1.setSchemaPrefix(dbitem.getSchemaPrefix());
            dbitem1.setPrimKey(dbitem.getPrimKey());
            dbitem1.setAccessKey(dbitem.getAccessKey());
            AddFromPhoneDialog addfromphonedialog = new AddFromPhoneDialog(AppMain.mainFrame, true, "NEWUSER0");
            addfromphonedialog.show();
            // Cancelling returns before the row is changed.
            if(addfromphonedialog.cancelled)
                return;
            dbitem.setUrlName(addfromphonedialog.getLastName());
            dbitem.setSchemaPrefix(addfromphonedialog.getFirstName());
            if(transferAccess(dbitem1, dbitem))
            {
                items.setElementAt(dbitem, i);
                tableModel.setItems(items, userName, prefix);
                table.revalidate();
            } else
            {
                dbitem.setUrlName(dbitem1.getUrlName());
                dbitem.setSchemaPrefix(dbitem1.getSchemaPrefix());
            }
            tableScrollPane.repaint();
            return;
        } else
        {
            return;
        }
    }
    
    /**
     * compoundobject is the old record to delete and compoundobject1 the new one to write. The old
     * record uses a label session for the whole transfer, and each of the three return paths
     * points it back at the shared connection and releases that session. Returns true only when
     * the write, the delete and its commit all succeed.
     */
    public final boolean transferAccess(DbItem compoundobject, DbItem compoundobject1)
    {
        int i = 0;
        compoundobject.setData(AppMain.appContext.connection.dbAccess.acquireLabelSession());
        try
        {
            // If adding the target fails, the target is updated instead; the transfer stops
            // only if that update also fails.
            compoundobject1.add();
        }
        catch(DataException accessexception)
        {
            try
            {
                compoundobject1.update();
            }
            catch(DataException accessexception2)
            {
                Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
                compoundobject.setData(AppMain.appContext.connection);
                AppMain.appContext.connection.dbAccess.releaseLabelSession();
                return false;
            }
        }
        // The old record is deleted and committed only after the new one has been written.
        try
        {
            compoundobject.delete();
            AppMain.appContext.connection.dbAccess.commitTransaction(compoundobject.getData(), "accesright");
        }
        catch(DataException accessexception1)
        {
            AppMain.appContext.connection.dbAccess.rollbackTransaction(compoundobject.getData(), "accesright");
            Messages.showMessage(null, true, "PRODUCT", "OPFAIL", "", "ERROR");
            compoundobject.setData(AppMain.appContext.connection);
            AppMain.appContext.connection.dbAccess.releaseLabelSession();
            return false;
        }
        compoundobject.setData(AppMain.appContext.connection);
        AppMain.appContext.connection.dbAccess.releaseLabelSession();
        return true;
    }
}
