/*
 * Modal dialog that lists configuration names a page at a time, either for picking one
 * (MODE_SELECT: OK and Cancel) or for managing them (MODE_EDIT: add, modify, delete, close).
 * dataOps fills the items vector and fillTable copies it into the table model, so table row k and
 * items element k must stay aligned. The constructor loads the first page, and Next loads the
 * following batch; Next is enabled only when a full page came back. If a listener was passed,
 * every command except NEXT goes to it instead of the built-in handling. choose shows the dialog,
 * blocks until it is hidden, closes the data cursor and returns the selection.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public final class ManageDialog extends JDialog
    implements ActionListener
{
    /**
     * Ensures addNotify grows and centres the dialog only once.
     */
    public boolean initialized = false;
    public ActionListener listener = null;
    /**
     * Names on the current page, in table row order.
     */
    public Vector items = new Vector();
    /**
     * Set by OK, by NEW with a selected row, by MODIF and by DELETE; choose returns it.
     */
    public String selected = null;
    public static int MODE_SELECT = 1;
    public static int MODE_EDIT = 2;
    public int mode;
    public JScrollPane scroll = new JScrollPane();
    public JTable table = new JTable();
    public ResultTableModel model = new ResultTableModel();
    public JButton okButton = new JButton();
    public JButton cancelButton = new JButton();
    public JButton modifyButton = new JButton();
    public JButton deleteButton = new JButton();
    public JButton nextButton = new JButton();
    public JTable buttonPanel = new JTable();

    /**
     * i is the mode. Any value other than MODE_SELECT gives OK and Cancel their add and close
     * roles, but Modify and Delete are added only for MODE_EDIT.
     */
    public ManageDialog(JFrame jframe, ActionListener actionlistener, int i)
    {
        super(jframe, true);
        mode = i;
        listener = actionlistener;
        // With a null layout every child needs explicit bounds. The sizes here exclude insets,
        // which addNotify adds later.
        getContentPane().setLayout(null);
        setSize(486, 304);
        setVisible(false);
        scroll.setOpaque(true);
        getContentPane().add(scroll);
        scroll.setBounds(15, 36, 456, 192);
        if(mode == MODE_SELECT)
        {
            okButton.setText(Messages.messages.getMessage("OK"));
            okButton.setActionCommand("PGIDOK");
        } else
        {
            okButton.setText(Messages.messages.getMessage("ADDBUT"));
            okButton.setActionCommand("NEW");
        }
        nextButton.setText(Messages.messages.getMessage("NEXT"));
        nextButton.setActionCommand("NEXT");
        buttonPanel.setBounds(5, 252, 476, 30);
        getContentPane().add(buttonPanel);
        buttonPanel.setOpaque(false);
        // Horizontal glue between the buttons spreads them across the row.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(okButton);
        if(mode == MODE_EDIT)
        {
            modifyButton.setText(Messages.messages.getMessage("MODIF"));
            modifyButton.setActionCommand("MODIF");
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(modifyButton);
            deleteButton.setText(Messages.messages.getMessage("REMOPER"));
            deleteButton.setActionCommand("DELETE");
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(deleteButton);
        }
        if(mode == MODE_SELECT)
        {
            cancelButton.setText(Messages.messages.getMessage("CANCEL"));
            cancelButton.setActionCommand("PGIDCAN");
        } else
        {
            cancelButton.setText(Messages.messages.getMessage("CLOSEW"));
            cancelButton.setActionCommand("CLOSE");
        }
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(cancelButton);
        JButton jbutton = new JButton(Messages.messages.getMessage("HELP"));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(jbutton);
        buttonPanel.add(Box.createHorizontalGlue());
        jbutton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent)
            {
                AppMain.openHelp("manage_p.htm");
            }

        });
        buttonPanel.add(nextButton);
        buttonPanel.add(Box.createHorizontalGlue());
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        modifyButton.addActionListener(this);
        deleteButton.addActionListener(this);
        nextButton.addActionListener(this);
        table.setModel(model);
        scroll.getViewport().add(table);
        // The parent frame shows a wait cursor while the first page loads.
        jframe.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        refreshNextButton();
        fillTable();
        jframe.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String s = Messages.messages.getMessage("NAME");
        model.setColumns(s, ",");
    }

    /**
     * Clears items and reloads the first page. A count at or above the page size means more may
     * follow, so Next is enabled. For example, page size 20 with 20 returned enables it, while 7
     * returned disables it.
     */
    public final void refreshNextButton()
    {
        items.removeAllElements();
        if(AppMain.appContext.connection.dataOps.queryConfigNames(items) >= AppMain.appContext.connection.dbAccess.getPageSize())
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
    }

    /**
     * Each name is padded with trailing spaces. Rows beyond the model's current total are
     * appended, and existing rows are replaced in place by removing row k and inserting at k. Rows
     * at or past items.size() are not touched here; the NEXT handler clears the model first.
     */
    public final void fillTable()
    {
        int i = items.size();
        int j = model.getRowTotal();
        for(int k = 0; k < i; k++)
        {
            String s = (String)items.elementAt(k);
            s = (new StringBuffer()).append(s).append("                       ").toString();
            if(k >= j)
            {
                model.addRow(s);
                continue;
            }
            model.removeRow(k);
            model.addRows(s, k, false);
        }

        table.validate();
        scroll.repaint();
    }

    /**
     * The size is read before super.addNotify, then the insets are added so the content area keeps
     * the size set in the constructor, and the dialog is centred.
     */
    public final void addNotify()
    {
        Dimension dimension = getSize();
        super.addNotify();
        if(initialized)
            return;
        initialized = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
        AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent.getActionCommand().equals("NEXT"))
        {
            table.getSelectionModel().clearSelection();
            items.removeAllElements();
            model.clearRows();
            // Fills items with the next batch and applies the same page-size rule as
            // refreshNextButton.
            if(AppMain.appContext.connection.dataOps.fetchMoreConfigNames(items) >= AppMain.appContext.connection.dbAccess.getPageSize())
                nextButton.setEnabled(true);
            else
                nextButton.setEnabled(false);
            fillTable();
            return;
        }
        // An outside listener receives every command except NEXT, and the built-in handling below
        // is skipped.
        if(listener != null)
        {
            listener.actionPerformed(actionevent);
            return;
        }
        if(actionevent.getActionCommand().equals("PGIDOK"))
        {
            ListSelectionModel selectionModel = table.getSelectionModel();
            // With no selection this is -1 and selected keeps its earlier value.
            int index = selectionModel.getMinSelectionIndex();
            if(index >= 0)
                selected = (String)items.elementAt(index);
            super.setVisible(false);
        } else
        if(actionevent.getActionCommand().equals("PGIDCAN") || actionevent.getActionCommand().equals("CLOSE"))
            super.setVisible(false);
        else
        if(actionevent.getActionCommand().equals("NEW"))
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String s = null;
            ListSelectionModel selectionModel = table.getSelectionModel();
            int index = selectionModel.getMinSelectionIndex();
            // With a row selected, NEW copies that configuration under the name entered in
            // NameDialog; without one, ProgramEntryDialog supplies the name. Either way, a
            // non-null name reloads the list and opens ProgramNameDialog for it.
            if(index >= 0)
            {
                selected = (String)items.elementAt(index);
                NameDialog namedialog = null;
                namedialog = new NameDialog(AppMain.mainFrame);
                s = namedialog.showDialog();
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if(s != null)
                    AppMain.appContext.connection.dataOps.copyConfig(selected, s);
            } else
            {
                ProgramEntryDialog programentrydialog = null;
                programentrydialog = new ProgramEntryDialog(AppMain.mainFrame, null, null);
                s = programentrydialog.showAndGetResult();
            }
            if(s != null)
            {
                refreshNextButton();
                fillTable();
                table.validate();
                ProgramNameDialog programnamedialog = new ProgramNameDialog(this, s);
                programnamedialog.setVisible(true);
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else
        if(actionevent.getActionCommand().equals("MODIF"))
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ListSelectionModel selectionModel = table.getSelectionModel();
            int index = selectionModel.getMinSelectionIndex();
            if(index >= 0)
            {
                String name = (String)items.elementAt(index);
                selected = name;
                ProgramNameDialog programNameDialog = new ProgramNameDialog(this, name);
                programNameDialog.setVisible(true);
                // The desktop opens documents with the user's own table, read at the start: read it
                // again, as PathResolver does after its chooser, so a changed entry counts at once.
                AppMain.docList.removeAllElements();
                AppMain.appContext.connection.dataOps.loadProgramConfigs(AppMain.docList, AppMain.userSettings.stateKey);
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else
        if(actionevent.getActionCommand().equals("DELETE"))
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ListSelectionModel selectionModel = table.getSelectionModel();
            int index = selectionModel.getMinSelectionIndex();
            if(index >= 0)
            {
                String name = (String)items.elementAt(index);
                selected = name;
                // default entries always count as in use
                int usages = 1;
                // usages starts at 1, so names beginning with "wdefault" are never deleted. Other
                // names are queried for user configurations that still refer to them.
                if(!name.startsWith("wdefault"))
                {
                    Vector vector = null;
                    vector = new Vector();
                    usages = AppMain.appContext.connection.dataOps.queryUserConfigsByConfigName(vector, name);
                }
                // Any usage blocks the delete: the cursor is restored before the warning and the
                // early return.
                if(usages > 0)
                {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    Messages.showMessage(null, true, "PRODUCT", "STILLINUSE", " ", "WARNING");
                    return;
                }
                // The row and the item are removed together, and only when deleteProgramConfigs
                // reports at least one deleted row, keeping table and items aligned.
                if(AppMain.appContext.connection.dataOps.deleteProgramConfigs(name) > 0)
                {
                    model.removeRow(index);
                    items.removeElementAt(index);
                }
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public final String choose()
    {
        // The dialog is modal, so this blocks until OK, Cancel or Close hides it.
        super.setVisible(true);
        AppMain.appContext.connection.dataOps.closeCursor();
        return selected;
    }

    public final void setVisible(boolean flag)
    {
        super.setVisible(flag);
    }

    public final void copyItemsTo(Vector vector)
    {
        // Appends only the names on the current page.
        vector.addAll(items);
    }
}
