/*
 * Modal dialog that lists rows in a JTable through EntryTableModel and lays itself out in one of
 * two modes chosen by i. The MAIL_VIEW mode has two button rows, acting on all rows or on the
 * selected ones, plus an apply button; the other mode has only a select button and cancel. Those
 * actions never change rows. applyAction rewrites each affected entry of the parallel states
 * vector, and the table model is then reloaded. showDialog blocks until the dialog is hidden and
 * returns result: -1 for cancel, 0 for apply, or the first selected index for select.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

public final class AccessRightDialog extends JDialog
    implements ActionListener
{

    /**
     * Makes sure addNotify adds the insets to the size only once.
     */
    public boolean packed;
    /**
     * Kept by reference from the caller; states holds one Integer code per row, at the same index
     * as the row.
     */
    public Vector rows;
    public Vector states;
    public JScrollPane scrollPane;
    public JTable table;
    public JPanel buttonPanel;
    public JPanel secondButtonPanel;
    public JLabel infoLabel;
    public JTextArea explainArea;
    public JButton cancelButton;
    public JButton retrieveDeleteButton;
    public JButton deleteSelectedButton;
    public JButton applyButton;
    public JButton retrieveSelectedButton;
    public JButton retrieveOnlySelectedButton;
    public JButton retrieveOnlyButton;
    public JButton deleteAllButton;
    public EntryTableModel tableModel;
    public ListSelectionModel selectionModel;
    /**
     * Starts at -1, so closing the dialog without choosing reports -1.
     */
    public int result;

    /**
     * rows and states are the caller's own vectors, so state changes made here remain visible to
     * the caller after the dialog closes.
     */
    public AccessRightDialog(JFrame jframe, Vector vector, Vector vector1, String s, int i)
    {
        super(jframe, true);
        packed = false;
        new JPanel();
        table = new JTable();
        buttonPanel = new JPanel();
        secondButtonPanel = new JPanel();
        infoLabel = new JLabel();
        explainArea = new JTextArea();
        cancelButton = new JButton();
        retrieveDeleteButton = new JButton();
        deleteSelectedButton = new JButton();
        applyButton = new JButton();
        retrieveSelectedButton = new JButton();
        retrieveOnlySelectedButton = new JButton();
        retrieveOnlyButton = new JButton();
        deleteAllButton = new JButton();
        result = -1;
        setTitle(s);
        tableModel = new EntryTableModel(i);
        // The frame shows a wait cursor while the dialog is built; the cursor is reset at the end
        // of the constructor.
        jframe.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        rows = vector;
        states = vector1;
        // With no layout manager, every component below is placed with setBounds.
        getContentPane().setLayout(null);
        if(i == EntryTableModel.MAIL_VIEW)
            setSize(800, 435);
        else
            setSize(620, 355);
        setVisible(false);
        table.setModel(tableModel);
        // configureColumns sets up the table's columns and returns the scroll pane that is added
        // to the dialog.
        scrollPane = tableModel.configureColumns(table);
        selectionModel = table.getSelectionModel();
        getContentPane().add(scrollPane);
        // In the other mode deleteSelectedButton is relabelled as the select button, so it is the
        // only button passed here.
        if(i == EntryTableModel.MAIL_VIEW)
            tableModel.setupSelection(selectionModel, deleteSelectedButton, retrieveSelectedButton, retrieveOnlySelectedButton);
        else
            tableModel.setupSelection(selectionModel, deleteSelectedButton, null, null);
        if(i == EntryTableModel.MAIL_VIEW)
            scrollPane.setBounds(0, 0, 800, 275);
        else
            scrollPane.setBounds(0, 0, 620, 275);
        tableModel.setRows(rows, states);
        // Starts with no selection, which matches the selection buttons starting disabled.
        selectionModel.clearSelection();
        table.revalidate();
        if(i == EntryTableModel.MAIL_VIEW)
        {
            infoLabel.setBounds(10, 285, 800, 25);
            infoLabel.setText(Messages.messages.getString("DELSPAM"));
            getContentPane().add(infoLabel);
            explainArea.setBounds(10, 390, 800, 35);
            explainArea.setLineWrap(true);
            explainArea.setWrapStyleWord(true);
            explainArea.setEditable(false);
            explainArea.setText(Messages.messages.getString("RETRIEVEEXPLAIN"));
            getContentPane().add(explainArea);
            // Giving the text area the content pane's background makes it read as a label.
            explainArea.setBackground(getContentPane().getBackground());
        }
        // The glue between buttons spreads them evenly across the panel.
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        if(i == EntryTableModel.MAIL_VIEW)
        {
            buttonPanel.setBounds(0, 315, 800, 30);
            secondButtonPanel.setLayout(new BoxLayout(secondButtonPanel, BoxLayout.X_AXIS));
            secondButtonPanel.setBounds(0, 350, 800, 30);
            getContentPane().add(buttonPanel);
            getContentPane().add(secondButtonPanel);
        } else
        {
            buttonPanel.setBounds(0, 315, 620, 30);
            getContentPane().add(buttonPanel);
        }
        if(i == EntryTableModel.MAIL_VIEW)
        {
            retrieveDeleteButton.setText(Messages.messages.getString("RETRIEVEDEL"));
            retrieveDeleteButton.setActionCommand("retdel");
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(retrieveDeleteButton);
            retrieveOnlyButton.setText(Messages.messages.getString("RETRIEVEONLY"));
            retrieveOnlyButton.setActionCommand("retonly");
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(retrieveOnlyButton);
            deleteAllButton.setActionCommand("del");
            deleteAllButton.setText(Messages.messages.getString("DELETEAL"));
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(deleteAllButton);
            cancelButton.setText(Messages.messages.getString("CANCEL"));
            cancelButton.setActionCommand("close");
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(cancelButton);
            buttonPanel.add(Box.createHorizontalGlue());
            retrieveSelectedButton.setText(Messages.messages.getString("RETRIEVESEL"));
            retrieveSelectedButton.setActionCommand("retsel");
            secondButtonPanel.add(Box.createHorizontalGlue());
            secondButtonPanel.add(retrieveSelectedButton);
            retrieveOnlySelectedButton.setText(Messages.messages.getString("RETRIEVEONLYSEL"));
            retrieveOnlySelectedButton.setActionCommand("retonlysel");
            secondButtonPanel.add(Box.createHorizontalGlue());
            secondButtonPanel.add(retrieveOnlySelectedButton);
            deleteSelectedButton.setActionCommand("delsel");
            deleteSelectedButton.setText(Messages.messages.getString("DELETESEL"));
            secondButtonPanel.add(Box.createHorizontalGlue());
            secondButtonPanel.add(deleteSelectedButton);
            applyButton.setText(Messages.messages.getString("APPLYBUT"));
            applyButton.setActionCommand("apply");
            secondButtonPanel.add(Box.createHorizontalGlue());
            secondButtonPanel.add(applyButton);
            secondButtonPanel.add(Box.createHorizontalGlue());
            applyButton.addActionListener(this);
            retrieveOnlyButton.addActionListener(this);
            retrieveOnlySelectedButton.addActionListener(this);
            retrieveSelectedButton.addActionListener(this);
            deleteAllButton.addActionListener(this);
            retrieveDeleteButton.addActionListener(this);
            // The buttons that act on the selection start disabled because nothing is selected
            // yet.
            deleteSelectedButton.setEnabled(false);
            retrieveSelectedButton.setEnabled(false);
            retrieveOnlySelectedButton.setEnabled(false);
        } else
        {
            // In this mode the same button object sends "sel", which actionPerformed turns into a
            // result index.
            deleteSelectedButton.setActionCommand("sel");
            deleteSelectedButton.setText(Messages.messages.getString("SELBUT"));
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(deleteSelectedButton);
            cancelButton.setText(Messages.messages.getString("CANCEL"));
            cancelButton.setActionCommand("close");
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(cancelButton);
            buttonPanel.add(Box.createHorizontalGlue());
            deleteSelectedButton.setEnabled(false);
        }
        // Cancel and the selection button listen in both modes; the other buttons are registered
        // only in MAIL_VIEW.
        cancelButton.addActionListener(this);
        deleteSelectedButton.addActionListener(this);
        jframe.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    public final int showDialog()
    {
        super.setVisible(true);
        return result;
    }

    /**
     * The size is read before super.addNotify, because the insets are only known afterwards. For
     * example, 620x355 with insets of 4, 4, 23 and 4 becomes 628x382, so the content area keeps
     * its designed size, and the dialog is then centred at that size.
     */
    public final void addNotify()
    {
        Dimension dimension = getSize();
        super.addNotify();
        if(packed)
            return;
        packed = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
        AppMain.centerDialog(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height, this);
    }

    /**
     * Scans from the lowest to the highest selected index and checks each one, so a selection with
     * gaps only affects the selected rows. The table is then reloaded, the selection cleared and
     * the selection buttons disabled again. With no selection, only the reload part runs.
     */
    private void applyToSelected(int i)
    {
        int j = selectionModel.getMinSelectionIndex();
        int k = selectionModel.getMaxSelectionIndex();
        if(j != -1)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            for(; j <= k; j++)
                if(selectionModel.isSelectedIndex(j))
                    applyAction(i, j);

        }
        tableModel.setRows(rows, states);
        selectionModel.clearSelection();
        deleteSelectedButton.setEnabled(false);
        retrieveSelectedButton.setEnabled(false);
        retrieveOnlySelectedButton.setEnabled(false);
        table.revalidate();
        scrollPane.repaint();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Touches every index from 0 to rows.size() - 1, so states must be at least as long as rows,
     * or elementAt throws.
     */
    private void applyToAll(int i)
    {
        int j = 0;
        int k = rows.size();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        for(; j < k; j++)
            applyAction(i, j);

        tableModel.setRows(rows, states);
        selectionModel.clearSelection();
        deleteSelectedButton.setEnabled(false);
        retrieveSelectedButton.setEnabled(false);
        retrieveOnlySelectedButton.setEnabled(false);
        table.revalidate();
        scrollPane.repaint();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Action codes: "delsel" and "del" pass 1, "retonlysel" and "retonly" pass 2, "retsel" and
     * "retdel" pass 3. The selected-row variants go through applyToSelected and the others through
     * applyToAll.
     */
    public final void actionPerformed(ActionEvent actionevent)
    {
        if(actionevent.getActionCommand().equals("close"))
        {
            result = -1;
            super.setVisible(false);
            dispose();
            return;
        }
        if(actionevent.getActionCommand().equals("sel"))
        {
            int i;
            // With an empty selection, "sel" leaves the dialog open and result unchanged.
            if((i = selectionModel.getMinSelectionIndex()) != -1)
            {
                result = i;
                super.setVisible(false);
                dispose();
            }
            return;
        }
        if(actionevent.getActionCommand().equals("delsel"))
        {
            applyToSelected(1);
            return;
        }
        if(actionevent.getActionCommand().equals("retsel"))
        {
            applyToSelected(3);
            return;
        }
        if(actionevent.getActionCommand().equals("retonlysel"))
        {
            applyToSelected(2);
            return;
        }
        if(actionevent.getActionCommand().equals("retdel"))
        {
            applyToAll(3);
            return;
        }
        if(actionevent.getActionCommand().equals("retonly"))
        {
            applyToAll(2);
            return;
        }
        if(actionevent.getActionCommand().equals("del"))
        {
            applyToAll(1);
            return;
        }
        if(actionevent.getActionCommand().equals("retdel"))
        {
            applyToAll(3);
            return;
        }
        if(actionevent.getActionCommand().equals("apply"))
        {
            result = 0;
            super.setVisible(false);
            dispose();
            return;
        }
    }

    /**
     * States 0 to 3 become the action code itself, and any other state becomes 7, 6 or 5 for
     * actions 1, 2 or 3. For example, state 4 under action 2 becomes 6, and state 0 under action 3
     * becomes 3. An action code outside 1 to 3 leaves the state as it is.
     */
    private void applyAction(int i, int j)
    {
        Integer integer = (Integer)states.elementAt(j);
        int k = integer.intValue();
        switch(i)
        {
        case 1: 
            if(k != 2 && k != 0 && k != 1 && k != 3)
                states.setElementAt(new Integer(7), j);
            else
                states.setElementAt(new Integer(1), j);
            break;

        case 2: 
            if(k != 2 && k != 0 && k != 1 && k != 3)
                states.setElementAt(new Integer(6), j);
            else
                states.setElementAt(new Integer(2), j);
            break;

        case 3: 
            if(k != 2 && k != 0 && k != 1 && k != 3)
                states.setElementAt(new Integer(5), j);
            else
                states.setElementAt(new Integer(3), j);
            break;
        }
    }
}
