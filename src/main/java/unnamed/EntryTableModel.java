package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * Read-only table model for a mail view or a protocol view, fixed by the type given at
 * construction. Any type other than MAIL_VIEW behaves as the protocol view.
 */
public final class EntryTableModel extends AbstractTableModel implements ListSelectionListener {

    /**
     * rows and rowStates are parallel: the state at index i belongs to row i. rowStates must hold
     * Integer values and is read only in the mail view.
     */
    public Vector rows = null;
    public Vector rowStates = null;
    public ListSelectionModel selectionModel = null;

    public JButton primaryButton, secondaryButton, tertiaryButton;

    /**
     * When set, the next selection change clears the selection and disables the buttons.
     */
    public boolean suppressSelection;

    public int viewType;

    public static int MAIL_VIEW = 0, PROTOCOL_VIEW = 1;

    /**
     * Resolved once, at construction. configureColumns looks columns up by these same strings, so
     * both must stay in step.
     */
    public final String[] mailHeaders = {
        Messages.messages.getString("FROM"), Messages.messages.getString("SUBJECT"), Messages.messages.getString("DATE"), Messages.messages.getString("MSTATE")
    };

    public final String[] protocolHeaders = {
        Messages.messages.getString("PROTOCOL"), Messages.messages.getString("CLASSNAME"), Messages.messages.getString("VERSION")
    };

    public EntryTableModel(int type) {
        super();

        viewType = type;
        suppressSelection = false;
    }

    /**
     * Sets the rows to display and their states:
     * vector of RecordValues for mail, vector of NamedValues for protocols
     */
    public final void setRows(Vector messageRows, Vector states) {
        rows = messageRows;
        rowStates = states;
    }

    /** Registers the buttons to enable/disable as the selection changes and
     * sets the selection mode depending on the table.
     */
    public final void setupSelection(ListSelectionModel sm,
                                JButton primaryButton,
                                JButton secondaryButton,
                                JButton tertiaryButton) {
        this.primaryButton = primaryButton;
        selectionModel = sm;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        if (viewType == MAIL_VIEW)
            selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            // protocol should only have one selected
            selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        selectionModel.addListSelectionListener(this);
    }

    /* enable the buttons on a selection change, or clear the selection and disable them when suppressed */
    public final void valueChanged(ListSelectionEvent e) {
        // primaryButton must be set, so setupSelection has to run before any selection event. The
        // flag is reset before clearSelection, so the event it fires re-enters with the flag
        // false. The disabling that follows runs last and wins.
        if (suppressSelection) {
            suppressSelection = false;
            selectionModel.clearSelection();
            primaryButton.setEnabled(false);
            if (secondaryButton != null)
                secondaryButton.setEnabled(false);
            if (tertiaryButton != null)
                tertiaryButton.setEnabled(false);
        } else {
            primaryButton.setEnabled(true);
            if (secondaryButton != null)
                secondaryButton.setEnabled(true);
            if (tertiaryButton != null)
                tertiaryButton.setEnabled(true);
        }
    }

    /* Returns the class of the first row's value in the column, or String's if that value is null */
    public final Class getColumnClass(int columnIndex) {
        String fudge = " ";
        Object thing = getValueAt(0, columnIndex);
        if (thing != null)
            return getValueAt(0, columnIndex).getClass();
        else
            return fudge.getClass();
    }

    /* Returns the number of columns in the model. */
    public final int getColumnCount() {
        if (viewType == MAIL_VIEW)
            return 4;
        return 3;
    }

    /* Returns the name of the column at the given index */
    public final String getColumnName(int column) {
        if (viewType == MAIL_VIEW)
            return mailHeaders[column];
        else
            return protocolHeaders[column];
    }

    /* Returns the number of rows in the model. */
    public final int getRowCount() {
        if (rows == null)
            return 0;
        return rows.size();
    }

    /* Returns the value for the cell at columnIndex and rowIndex. */
    public final Object getValueAt(int rowIndex, int columnIndex) {
        if (viewType == MAIL_VIEW) {
            // rows contain a vector of retrieved records objects
            RecordValues msgDesc = (RecordValues)rows.elementAt(rowIndex);
            // A null state fails on unboxing.
            int state = (Integer)rowStates.elementAt(rowIndex);
            // display 4 columns worth of data: from, subject, date, state
            switch (columnIndex) {
                case 0 :
                    // use the first value, falling back to the second one when blank
                    String from = msgDesc.firstValue == null ? null : msgDesc.firstValue.trim();
                    if (from == null || from.length() == 0 || from.equals(" ")) {
                        from = msgDesc.secondValue;
                    }
                    return from;

                case 1 : // return subject
                    // State 1 blanks both subject and date.
                    if (state == 1)
                        return " ";
                    else
                        return msgDesc.thirdValue;

                case 2 : // return date
                    if (state == 1)
                        return " ";
                    // For example, state 6 shows SQLDESKTOPIT as its date and NOTDELETED as its
                    // state; state 4 shows SQLDESKTOPNS and a blank state.
                    if (state == 4)
                        return Messages.messages.getString("SQLDESKTOPNS");
                    if (state == 6 || state == 7 || state == 5)
                        return Messages.messages.getString("SQLDESKTOPIT");

                    Date sentDate = msgDesc.dateValue;
                    if (sentDate != null)
                        return sentDate.toString();
                    else
                        return " ";

                case 3 : // return state
                    if (state == 1 || state == 7)
                        return Messages.messages.getString("DELETED");
                    if (state == 2 || state == 6)
                        return Messages.messages.getString("NOTDELETED");
                    if (state == 3 || state == 5)
                        return Messages.messages.getString("RETRIEVEANDDEL");
                    return " ";
            }// end column select

            // Reached only for a column outside 0 to 3.
            return "   ";
        }

        NamedValue msgDesc = (NamedValue)rows.elementAt(rowIndex);
        // display 3 columns worth of data: protocol, class name, version
        switch (columnIndex) {
            case 0 : // return protocol
                return msgDesc.first;
            case 1 : // return class
                return msgDesc.second;
            case 2 : // return version
                return msgDesc.getValueOrBlank();
        }
        return "   "; // incorrect column selected
    }

    /* Returns true if the cell at rowIndex and columnIndex is editable.
     * always false as the table is just a display */
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Sets the preferred column widths and wraps the table in a scroll pane.
     */
    public final JScrollPane configureColumns(JTable targetTable) {

        // JTable.getColumn throws IllegalArgumentException for an unknown name, so the table must
        // be built on this model's headers. Preferred widths total 545 for mail and 503 for
        // protocols.
        targetTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        if (viewType == MAIL_VIEW) {

            TableColumn from = targetTable.getColumn(Messages.messages.getString("FROM"));
            from.setPreferredWidth(140);

            TableColumn subject = targetTable.getColumn(Messages.messages.getString("SUBJECT"));
            subject.setPreferredWidth(245);

            TableColumn date = targetTable.getColumn(Messages.messages.getString("DATE"));
            date.setPreferredWidth(120);

            TableColumn state = targetTable.getColumn(Messages.messages.getString("MSTATE"));
            state.setPreferredWidth(40);
        } else {

            TableColumn protocol = targetTable.getColumn(Messages.messages.getString("PROTOCOL"));
            protocol.setPreferredWidth(118);

            TableColumn className = targetTable.getColumn(Messages.messages.getString("CLASSNAME"));
            className.setPreferredWidth(325);

            TableColumn version = targetTable.getColumn(Messages.messages.getString("VERSION"));
            version.setPreferredWidth(60);
        }

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setOpaque(true);
        scrollPane.getViewport().add(targetTable);

        return scrollPane;
    }
}
