/*
 * Modal dialog that lists person entries under 26 letter tabs, A to Z. Choosing a tab queries the
 * persons for that initial into the shared entries Vector, which the table model reads directly,
 * and moves the single table pane and button row onto that tab. The mode given at construction
 * picks the title, the buttons and what they do. In phonebook mode it edits, adds and deletes
 * entries. In person-select mode the chosen entry is returned through result, and in mail-select
 * mode personName is filled with mailbox data. Next pages through longer result lists, and
 * showModal hides the dialog's blocking and the database cleanup from callers.
 */
package unnamed;

import java.awt.BorderLayout;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Fensterklasse des Telefonbuch Fensters
 */
public final class PhonebookDialog extends JDialog {
    /**
     * Datenbank Instanzvariable.
     */
    public DbSession session;
    /**
     * Buchstabenindex tabs.
     */
    public JTabbedPane letterTabs = new JTabbedPane(JTabbedPane.BOTTOM);
    /**
     * Paneelfelder fuer jeden Buchstaben.
     */
    public JPanel letterPanels[] = new JPanel[26];
    /**
     * Die Buchstaben der Tabs.
     */
    public String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * VectorEintraege des ausgewaehlten Buchstabens. 
     */
    public Vector entries = new Vector();
    /**
     * Aktueller Tabindex. 
     */
    public int currentTab;
    /**
     * Modusflag Telefonausschwahl.
     */
    public static int MODE_SELECT_PERSON = 1;
    /**
     * Modusflag Telefonbuch.
     */
    public static int MODE_PHONEBOOK = 2;
    /**
     * Modusflag Auswahl Email Mailbox.
     */
    public static int MODE_SELECT_MAIL = 3;
    /**
     * Aktueller Modus (MODE_PHONEBOOK, MODE_SELECT_PERSON, MODE_SELECT_MAIL).
     */
    public int mode;
    /**
     * Eigentuemer Mailbox Bestandteil.
     */
    public String owner;
    /**
     * PersonProdukt Kopie oder null.
     */
    public ProductBase result = null;
    /**
     * Holt den Personennamen.
     */
    public PersonName16 personName = new PersonName16();
    /**
     * true, wenn Swing hinzugefuegt was.
     */
    public boolean addedToWindow = false;
    /**
     * Rollleiste der Tabelle.
     */
    public JScrollPane scrollPane;
    /**
     * Inhaltsfeld.
     */
    public JPanel contentPane;
    /**
     * Knopffeld.
     */
    public JPanel buttonPanel = new JPanel();
    /**
     * Tabellenmodell.
     */
    public ModeTableModel tableModel = new ModeTableModel(
            ModeTableModel.MODE_CONTACTS);
    /**
     * Tabellen Auswahl Modell.
     */
    public ListSelectionModel selectionModel;
    /**
     * Tabellen Anzeige.
     */
    public JTable table = new JTable();
    /**
     * Personauswahl Knopf.
     */
    public JButton selectButton = new JButton();
    /**
     * Personaddition Knopf.
     */
    public JButton addPersonButton = new JButton();
    /**
     * Knopf Schliessen.
     */
    public JButton closeButton = new JButton();
    /**
     * Mailbox hinzufuegen/ entfernen Knopf.
     */
    public JButton removeButton = new JButton();
    /**
     * Naechste Eintraege Knopf.
     */
    public JButton nextButton = new JButton();
    /**
     * Tabellenrahmen.
     */
    public PanelBorder border = new PanelBorder();

    /**
     * The mode is stored before any control is built, because the title, the button labels and
     * which buttons are added all branch on it. A value matching none of the three constants
     * leaves the title unset and puts only the Next button in the panel.
     */
    public PhonebookDialog(JFrame iframe, int mode, String owner,
            DbSession session) {
        // Passing true makes the dialog modal, so a later setVisible(true) blocks the caller until
        // the dialog is hidden again.
        super(iframe, true);
        this.session = session;
        this.mode = mode;
        this.owner = owner;
        if (this.mode == MODE_PHONEBOOK)
            setTitle(Messages.messages.getMessage("PHONEBOOK"));
        else if (this.mode == MODE_SELECT_PERSON)
            setTitle(Messages.messages.getMessage("SELPER"));
        else
        if (this.mode == MODE_SELECT_MAIL)
            setTitle(Messages.messages.getMessage("SELMAIL"));
        contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        // This size stands for the content area; addNotify later grows the window once by the
        // frame insets.
        setSize(655, 350);
        setVisible(false);
        table.setModel(tableModel);
        scrollPane = tableModel.createTablePane(table);
        // Every handler reads the table's own selection model to find the chosen row.
        selectionModel = table.getSelectionModel();
        // These absolute bounds take effect because showTab gives each letter panel a null layout.
        scrollPane.setBounds(2, 2, 642, 240);
        table.setBounds(0, 0, 615, 237);
        buttonPanel.setBounds(5, 264, 640, 30);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        nextButton.setText(Messages.messages.getMessage("NEXT"));
        // removeButton deletes the selected entry in MODE_PHONEBOOK and picks a mailbox in
        // MODE_SELECT_MAIL; onAddToMailbox branches on the mode for both. In MODE_SELECT_PERSON,
        // neither it nor addPersonButton is placed on the panel.
        if (this.mode == MODE_PHONEBOOK) {
            selectButton.setText(Messages.messages.getMessage("DTASK"));
            addPersonButton.setText(Messages.messages.getMessage("ADDPERS"));
            closeButton.setText(Messages.messages.getMessage("CLOSEW"));
            removeButton.setText(Messages.messages.getMessage("REMOPER"));
            buttonPanel.add(selectButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(addPersonButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(removeButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(closeButton);
        } else if (this.mode == MODE_SELECT_PERSON) {
            selectButton.setText(Messages.messages.getMessage("SELBUT"));
            closeButton.setText(Messages.messages.getMessage("CLOSEW"));
            buttonPanel.add(selectButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(closeButton);
        } else if (this.mode == MODE_SELECT_MAIL) {
            selectButton.setText(Messages.messages.getMessage("SELBUT"));
            closeButton.setText(Messages.messages.getMessage("CLOSEW"));
            removeButton.setText(Messages.messages.getMessage("ADDINBOX"));
            addPersonButton.setText(Messages.messages.getMessage("ADDPERS"));
            buttonPanel.add(selectButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(removeButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(addPersonButton);
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(closeButton);
        }
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(nextButton);
        tableModel.bindControls(selectionModel, selectButton, removeButton,
                null);
        contentPane.add("Center", letterTabs);
        letterTabs.setFont(AppMain.boldFont);
        // The tab index doubles as the index into alphabet in loadLetter, so the array length and
        // the alphabet length must stay equal.
        for (int i = 0; i < letterPanels.length; i++) {
            letterPanels[i] = new JPanel();
            letterTabs.addTab(alphabet.substring(i, i + 1), null,
                    letterPanels[i], null);
        }
        // The change listener is only added below, so this selection fires no event, and letter A
        // is loaded by the explicit showTab(0). The session must therefore be ready when the
        // constructor runs.
        letterTabs.setSelectedIndex(0);
        // loadLetter can only switch Next on, so it is switched off first and stays on only if
        // letter A fills a whole page.
        nextButton.setEnabled(false);
        showTab(0);
        currentTab = 0;
        selectButton.setEnabled(false);
        removeButton.setEnabled(false);
        ChangeListener tabListener = new ChangeListener() {

            // A tab switch resets paging and selection. Next is cleared before the reload for the
            // same reason as in the constructor, and select and remove stay disabled until a row
            // is chosen.
            public final void stateChanged(ChangeEvent event) {
                currentTab = letterTabs.getSelectedIndex();
                nextButton.setEnabled(false);
                showTab(currentTab);
                selectionModel.clearSelection();
                selectButton.setEnabled(false);
                removeButton.setEnabled(false);
            }
        };
        letterTabs.addChangeListener(tabListener);
        ActionListener actionListener = new ActionListener() {

            // One listener serves all five buttons by comparing the event source; each branch
            // returns, so one handler runs per click.
            public final void actionPerformed(ActionEvent aactionevent) {
                Object source = aactionevent.getSource();
                if (source == selectButton) {
                    onSelect(aactionevent);
                    return;
                }
                if (source == addPersonButton) {
                    onAdd(aactionevent);
                    return;
                }
                if (source == closeButton) {
                    onClose(aactionevent);
                    return;
                }
                if (source == removeButton) {
                    onAddToMailbox(aactionevent);
                    return;
                }
                if (source == nextButton)
                    onNext(aactionevent);
            }
        };
        selectButton.addActionListener(actionListener);
        addPersonButton.addActionListener(actionListener);
        closeButton.addActionListener(actionListener);
        removeButton.addActionListener(actionListener);
        nextButton.addActionListener(actionListener);
    }

    /**
     * The query result count is compared with the page size: 50 rows with a page size of 50 means
     * more may follow, so Next is enabled, while 12 rows leave it unchanged. The index must be 0
     * to 25, or substring throws StringIndexOutOfBoundsException.
     */
    public final void loadLetter(int i) {
        entries.removeAllElements();
        String letter = alphabet.substring(i, i + 1);
        if (session.dataOps.queryPersonsByInitial(entries, letter) >= session.dbAccess.getPageSize())
            nextButton.setEnabled(true);
        // The same Vector object is handed over, so the dialog and the model share their rows;
        // clearing entries also empties the table.
        tableModel.rows = entries;
    }

    /**
     * A component can have only one parent in Swing, so adding the scroll pane and button row here
     * takes them off the panel shown before. The wait cursor covers the database query.
     */
    public final void showTab(int tab) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        loadLetter(tab);
        JPanel currentPanel;
        (currentPanel=letterPanels[tab]).setLayout(null);
        currentPanel.setBorder(border);
        currentPanel.setBounds(6, 6, 536, 295);
        currentPanel.add(scrollPane);
        currentPanel.add(buttonPanel);
        letterPanels[tab].repaint();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * When showing, super.setVisible returns only after the modal dialog is hidden again. Closing
     * the cursor and releasing the label session therefore happens once the user is done.
     */
    public final void setVisible(boolean flag) {
        super.setVisible(flag);
        if (flag) {
            session.dataOps.closeCursor();
            session.dbAccess.releaseLabelSession();
        }
    }

    /**
     * super.setVisible is called directly so the cleanup from the override does not run twice.
     * Returns the entry chosen in MODE_SELECT_PERSON; after Close, in other modes, or with no
     * choice, it returns null.
     */
    public final ProductBase showModal() {
        super.setVisible(true);
        session.dataOps.closeCursor();
        session.dbAccess.releaseLabelSession();
        return result;
    }

    /**
     * The size is read before super.addNotify, while it still holds the 655 x 350 set in the
     * constructor. Once the peer exists, getInsets gives the frame border and the window is grown
     * by it, so the content keeps that size. For example, insets of 30 at the top and 4 on the
     * other sides give 663 x 384. addedToWindow keeps a second addNotify from growing it again.
     */
    public final void addNotify() {
        Dimension dimension = getSize();
        super.addNotify();
        if (addedToWindow)
            return;
        addedToWindow = true;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + dimension.width, insets.top
                + insets.bottom + dimension.height);
        AppMain.centerDialog(insets.left + insets.right + dimension.width,
                insets.top + insets.bottom + dimension.height, this);
    }

    /**
     * Uses the lowest selected row, where -1 means nothing is selected. Both select modes hide the
     * dialog or return early, so the reset at the end runs only after an edit in phonebook mode or
     * when no row is selected.
     */
    public final void onSelect(ActionEvent actionevent) {
        int selectedRow;
        if ((selectedRow = selectionModel.getMinSelectionIndex()) != -1) {
            ProductBase singleEntry = (ProductBase) entries
                    .elementAt(selectedRow);
            if (mode == MODE_SELECT_PERSON) {
                result = singleEntry;
                super.setVisible(false);
                return;
            }
            if (mode == MODE_SELECT_MAIL) {
                // The name fields are copied before the stored lookup, so they are already set on
                // both paths below.
                personName.title = singleEntry.getUrl();
                personName.givenName = singleEntry.getCatalog();
                personName.surname = singleEntry.getDatabaseName();
                ConfigAccess config;
                (config=FileStorage.create(session)).setTitle(singleEntry.getCatalog()
                        .toUpperCase());
                config.setLocation(singleEntry.getUrl().toUpperCase());
                try {
                    config.retrieve();
                } catch (DataException ex) {
                	
                	// No stored record: if surname, taken from getDatabaseName, is non-empty, the
                	// dialog still closes with the fields set so far. Otherwise a missing-field
                	// message appears and the dialog stays open.
                	String mail = personName.surname;
                	if(mail != null && mail.length() > 0)
                	{ 
                		super.setVisible(false);
                        return;
                	}
                    Messages.showMessage(null, true, "PRODUCT", "MISFIELD", "EMAIL", "ERROR");
                    return;
                }
                personName.aliasName = Messages.messages.getMessage("EMAILILONG");
                personName.alias = config.getPrefix();
                super.setVisible(false);
                return;
            }
            // Both select modes have returned above, so only the remaining modes open the edit
            // dialog.
            if (mode != MODE_SELECT_MAIL)
                editEntry(singleEntry);
        }
        // The selection is cleared and select and remove are disabled, because after a reload the
        // old row index may point at a different entry.
        selectionModel.clearSelection();
        table.revalidate();
        scrollPane.repaint();
        selectButton.setEnabled(false);
        removeButton.setEnabled(false);
    }

    /**
     * The current letter is reloaded only when showDialog returns true, so a cancelled edit leaves
     * the table as it was.
     */
    public final void editEntry(ProductBase singleEntry) {
        if ((new AddEditDialog(AppMain.mainFrame,
                AddEditDialog.MODIFY_MODE, singleEntry, session)).showDialog())
            loadLetter(currentTab);
    }

    /**
     * The local mode shadows the dialog's mode field and holds an AddEditDialog mode instead. With
     * a row selected, that entry is opened in ADD_MODE. Without one, the user enters first name,
     * last name and company, and a new ProductBase is built from them.
     */
    public final void onAdd(ActionEvent event) {
        int selectedRow;
        ProductBase addEditPerson;
        int mode;
        if ((selectedRow = selectionModel.getMinSelectionIndex()) != -1) {
            addEditPerson = (ProductBase) entries.elementAt(selectedRow);
            mode = AddEditDialog.ADD_MODE;
        } else {
            NewUserDialog newUserDialog;
            (newUserDialog=new NewUserDialog(
                    AppMain.mainFrame, true)).setVisible(true);
            // Cancelling the name dialog returns before the reset, so the table and the buttons
            // stay as they were.
            if (newUserDialog.cancelled)
                return;
            (addEditPerson=ProductBase.create(session)).setDriverClass(newUserDialog.firstName);
            addEditPerson.setSchema(newUserDialog.lastName);
            addEditPerson.setUserName(newUserDialog.company);
            try {
                // A successful retrieve means MODIFY_MODE. A DataException means UPDATE_MODE, with
                // fields copied from the first contact found for the same company.
                addEditPerson.retrieve();
                mode = AddEditDialog.MODIFY_MODE;
            } catch (DataException DataException) {
                mode = AddEditDialog.UPDATE_MODE;
                // Daten eines vorhandenen Kontakts derselben Firma uebernehmen
                if (newUserDialog.company != null
                        && newUserDialog.company.length() != 0) {
                    Vector vector = new Vector();
                    // Only the first row of the company query is copied; with no match, the new
                    // entry keeps just the three values typed in the dialog.
                    if (session.dataOps.queryPersonsByCompany(vector, newUserDialog.company) > 0) {
                        ProductBase match = (ProductBase) vector
                                .elementAt(0);
                        addEditPerson.setCatalog(match.getTableName());
                        addEditPerson.setDescription(match.getDescription());
                        addEditPerson.setPort(match.getPort());
                        addEditPerson.setHost(match.getHost());
                        addEditPerson.setPassword(match.getPassword());
                        addEditPerson.setTableName(match.getIndexName());
                        addEditPerson.setServerName(match.getDriverClass());
                        String beginText;
                        // The label becomes "----" plus the database name from its "@" on; "x@y"
                        // gives "----@y". An "@" at position 0 or no "@" at all leaves the label
                        // unset.
                        if ((beginText = match.getDatabaseName()) != null
                                && beginText.length() != 0) {
                            int length = beginText.length();
                            int matchPosition = beginText.indexOf("@");
                            if (matchPosition > 0)
                                addEditPerson.setLabel(new StringBuffer().append("----")
                                        .append(beginText.substring(matchPosition, length)).toString());
                        }
                    }
                }
            }
        }
        if ((new AddEditDialog(AppMain.mainFrame, mode, addEditPerson,
                session)).showDialog()) {
            // Selecting another tab fires the tab listener, which reloads that letter. The catalog
            // decides which tab: a leading M gives index 12, while a lower-case m is missing from
            // alphabet and gives -1.
            String name;
            if ((name = addEditPerson.getCatalog()) != null
                    && name.length() > 0) {
                int tab;
                // The dialog switches to the tab of the entry's first character. If that is the
                // current tab or has no tab, the current letter is reloaded directly.
                if ((tab = alphabet.indexOf(name.substring(0, 1))) == currentTab || tab < 0)
                    loadLetter(currentTab);
                else
                    letterTabs.setSelectedIndex(tab);
            } else
                loadLetter(currentTab);
        }
        // The reset also runs after a cancelled add dialog, so the earlier selection is dropped
        // either way.
        selectionModel.clearSelection();
        table.revalidate();
        scrollPane.repaint();
        selectButton.setEnabled(false);
        removeButton.setEnabled(false);
    }

    /**
     * Both outputs are cleared before hiding, so a caller reading result or personName after Close
     * sees null.
     */
    public final void onClose(ActionEvent actionevent) {
        personName = null;
        result = null;
        super.setVisible(false);
    }

    /**
     * Without a selected row nothing happens. In MODE_SELECT_MAIL the mailboxes for the entry's
     * catalog, url and the owner are listed for the user to pick one. In any other mode the entry
     * is deleted and the letter reloaded.
     */
    public final void onAddToMailbox(ActionEvent actionevent) {
        int selectedRow;
        if ((selectedRow = selectionModel.getMinSelectionIndex()) != -1) {
            ProductBase singleEntry = (ProductBase) entries
                    .elementAt(selectedRow);
            if (mode == MODE_SELECT_MAIL) {
                Vector resultEntries = new Vector();
                if (session.dataOps.queryTelemsByAdmBox(resultEntries,
                        singleEntry.getCatalog(), singleEntry.getUrl(),
                        owner) > 0) {
                    int resultIndex = 0;
                    // A negative index from the result list means no choice was made, and the
                    // dialog stays open unchanged.
                    if ((resultIndex = new ResultListDialog(
                            AppMain.mainFrame, resultEntries, " ", -1, 1,
                            session).showDialog()) < 0)
                        return;
                    // The chosen mailbox supplies the alias fields, and the selected entry
                    // supplies givenName and title.
                    AbstractRecord2 dummy = (AbstractRecord2) resultEntries.elementAt(resultIndex);
                    personName.aliasName = dummy.getOwner();
                    personName.alias = dummy.getSuffix();
                    personName.givenName = singleEntry.getCatalog();
                    personName.title = singleEntry.getUrl();
                    super.setVisible(false);
                    return;
                }
                // When no mailbox is found, a warning is shown and the dialog stays open.
                Messages.showMessage(null, true, "PRODUCT", "NOMAILBOX", "EMAIL", "WARNING");
                return;
            }
            // The reload runs whether or not the delete worked, since deleteEntry reports failures
            // itself.
            deleteEntry(singleEntry);
            loadLetter(currentTab);
            selectionModel.clearSelection();
            table.revalidate();
            scrollPane.repaint();
            selectButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
    }

    /**
     * Replaces the shown rows with the next batch instead of appending, so the earlier page is no
     * longer visible. A batch shorter than the page size marks the end: with a page size of 50, 50
     * rows keep Next on and 17 turn it off. The selection is not cleared here.
     */
    public final void onNext(ActionEvent actionevent) {
        entries.removeAllElements();
        if (session.dataOps.fetchMorePersons(entries) < (session.dbAccess.getPageSize()))
            nextButton.setEnabled(false);
        else
            nextButton.setEnabled(true);
        tableModel.rows = entries;
        table.revalidate();
        scrollPane.repaint();
    }

    /**
     * The same commit on the entry's connection runs in the success and the failure path, so the
     * transaction is ended either way. On DataException, an ErrorDialog is built with the entry's
     * url and catalog as the key text.
     */
    public final void deleteEntry(ProductBase singleEntry) {
        try {
            singleEntry.delete();
            session.dbAccess.commitTransaction(singleEntry.getConnectionInfo(), "tperson");
        } catch (DataException DataException) {
            session.dbAccess.commitTransaction(singleEntry.getConnectionInfo(), "tperson");
            String message = new StringBuffer().append("Tperson key ").append(singleEntry.getUrl()).append(" ")
                    .append(singleEntry.getCatalog()).toString();
            new ErrorDialog(DataException, "DELETEDATA", message);
            singleEntry = null;
        }
    }
}
