/*
 * Drives the Admin and Licence menu commands of one running program through DialogSteps, each test
 * answering the windows a command opens in turn and then checking the database, a written file or
 * the messages shown. The @BeforeAll start reuses StartupWindowTest's new-data-folder run, so
 * every test shares one main window, one database session and the first user created there. Order
 * matters: @Order puts later tests on rows that earlier ones leave, such as the unlicensed ADAMS
 * inserted at order 5 that order 6 gives a key to. The query and update helpers run one prepared
 * statement on the session's JDBC connection, with string parameters only.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Admin and Licence menus of the program started on a new data folder (as StartupWindowTest
 * starts it), whose first user is the administrator, on the 90-day trial.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AdminMenuTest {
    /**
     * Static, so JUnit makes one folder for the whole class and StartupWindowTest can install the
     * data folder into it once; work below is a fresh folder for each test.
     */
    @TempDir
    static File home;
    @TempDir
    File work;
    /**
     * The main window reached at start, passed to every DialogSteps.command so each test opens its
     * menu command from it.
     */
    static JFrame main;

    /**
     * StartupWindowTest.home must be set before its test method is called, because that method
     * reads the static field; afterwards its static main holds the window it reached.
     */
    @BeforeAll
    static void start() throws Exception {
        StartupWindowTest.home = home;
        new StartupWindowTest().newDataFolderReachesMainWindow();
        main = StartupWindowTest.main;
    }

    /**
     * The program's own global session, so the tests read and write the same database the dialogs
     * use.
     */
    static DbSession session() {
        return AppMain.appContext.connection;
    }

    /**
     * The java.sql.Connection under the session, used directly for the fixture rows and checks
     * below.
     */
    static Connection sql() throws Exception {
        return session().connection.getConnection();
    }

    /**
     * Binds value as the single parameter and returns column 1 of the first row, or null when no
     * row matches; a COUNT(*) query always yields a row, so an empty count comes back as the
     * string "0".
     */
    static String query(String select, String value) throws Exception {
        // Try-with-resources closes the statement, and by JDBC rule closing a statement also
        // closes its result set.
        try (PreparedStatement statement = sql().prepareStatement(select)) {
            statement.setString(1, value);
            ResultSet row = statement.executeQuery();
            return row.next() ? row.getString(1) : null;
        }
    }

    /**
     * Binds the values in order to parameters 1 to n, so their count must equal the number of ? in
     * sql.
     */
    static void update(String sql, String... values) throws Exception {
        try (PreparedStatement statement = sql().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                statement.setString(i + 1, values[i]);
            statement.executeUpdate();
        }
    }

    /** A user row with that name and licence key (EDITION) and release. */
    static void user(String name, String code, String edition, String release) throws Exception {
        // Only NAME, USERCOD, EDITION and RELEASE vary between callers; the other columns get the
        // same fixed values each time, with DEPCOD '01'.
        update("INSERT INTO USERCONFIG (NAME, FIRSTNAME, DEPCOD, USERCOD, BCASEKEY, BCASE1KEY, TRASHKEY, HOMEKEY, RMAILKEY,"
            + " SMAILKEY, LOGSMAILKEY, MODEST, COD, CKEY, EDITION, RELEASE) VALUES (?, 'A', '01', ?, 'k', 'k', 'k', 'k', 'k',"
            + " 'k', 'k', '0', '0', '312', ?, ?)", name, code, edition, release);
    }

    /** A LICKEY row; its key is the name encrypted, no licence key: a row to assign and count. */
    static void key(String key, String origin, String type) throws Exception {
        // RELEASE is filled from AppUtil.decodeSymbol(); the licence list in order 7 is expected
        // to show a master key as PbeCodec.encryptString of its PRIMKEY, which rests on this
        // GLOBALKEY value.
        update("INSERT INTO LICKEY (PRIMKEY, ORIGINKEY, TYPE, RELEASE, GLOBALKEY) VALUES (?, ?, ?, ?, ?)",
            key, origin, type, AppUtil.decodeSymbol(), PbeCodec.encryptString(key));
    }

    /** The names that the user list shows. */
    static List<String> names(UserListDialog list) {
        // Each entry of list.users is a FileStorage whose region is the user's name, trimmed so it
        // compares with plain names such as "BROWN".
        List<String> names = new ArrayList<>();
        for (Object user : list.users)
            names.add(((FileStorage) user).getRegion().trim());
        return names;
    }

    /** Admin > Manage users: a user added through the profile wizard is listed under its letter, and is gone once deleted. */
    @Test
    @Order(1)
    void userAddedIsListedAndGoneWhenDeleted() throws Exception {
        // listed takes a snapshot of the list's names each time the user list comes back, before
        // and after the delete; shown collects the message answered in between.
        List<List<String>> listed = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Each step tests the window it is given and returns false when it is not the kind that
        // step expects.
        DialogSteps.command(main, "mnguser",
            w -> w instanceof UserListDialog && DialogSteps.click(((UserListDialog) w).addButton),
            w -> {
                if (!(w instanceof ProfileDialog))
                    return false;
                ((ProfileDialog) w).lastNameField.setText("Brown");
                ((ProfileDialog) w).firstNameField.setText("Bob");
                // Queued with invokeLater, so this step returns true before the finish press runs
                // later on the event thread.
                SwingUtilities.invokeLater(() -> StartupWindowTest.press(((ProfileDialog) w).wizard.finishButton));
                return true;
            },
            // the new user's entry in the phone book
            w -> w instanceof AddEditDialog && DialogSteps.click(((AddEditDialog) w).okButton),
            w -> {
                if (!(w instanceof UserListDialog))
                    return false;
                UserListDialog list = (UserListDialog) w;
                listed.add(names(list));
                // The last name typed as "Brown" is listed as "BROWN"; if it is missing, indexOf
                // gives -1 and the selection call throws.
                int row = names(list).indexOf("BROWN");
                list.table.setRowSelectionInterval(row, row);
                return DialogSteps.click(list.deleteButton);
            },
            DialogSteps.message(1, shown),
            w -> w instanceof UserListDialog && listed.add(names((UserListDialog) w)) && DialogSteps.click(((UserListDialog) w).closeButton));
        // The list shows the users of one letter, so BROWN stands alone before the delete and the
        // list is empty after it.
        assertEquals(List.of(List.of("BROWN"), List.of()), listed);
        // Exactly one message is answered, the DELCHANGE text.
        assertEquals(List.of(Messages.messages.getMessage("DELCHANGE")), shown);
    }

    /**
     * Admin > Manage users > Change user to an existing user: when the old user's licence key is
     * not found after its rights were moved, the move is undone and the error shown.
     */
    @Test
    @Order(2)
    void replacementThatFailsAfterTheRightsMovedKeepsThem() throws Exception {
        // CLARK holds a licence key K7 and an access right with ELEMKEY 0100199999; the check at
        // the end finds the right still under CLARK after the failed change.
        user("CLARK", "093", "K7", AppUtil.decodeSymbol());
        update("INSERT INTO ACCESRIGHT (ELEMKEY, NAME, FIRSTNAME, TYP, COD, LASTACC, TLASTACC) VALUES (?, 'CLARK', 'A', 'p', 'g', CURRENT_DATE, CURRENT_TIME)", "0100199999");
        List<String> shown = new ArrayList<>();
        DialogSteps.command(main, "mnguser",
            w -> {
                if (!(w instanceof UserListDialog))
                    return false;
                UserListDialog list = (UserListDialog) w;
                // Tab index 2 is the letter tab that holds CLARK; without it, indexOf below would
                // return -1.
                list.letterTabs.setSelectedIndex(2);
                int row = names(list).indexOf("CLARK");
                list.table.setRowSelectionInterval(row, row);
                return DialogSteps.click(list.changeUserButton);
            },
            w -> {
                if (!(w instanceof AddFromPhoneDialog))
                    return false;
                ((AddFromPhoneDialog) w).firstNameField.setText("Test");
                ((AddFromPhoneDialog) w).lastNameField.setText("Test");
                // The replacement named here is the existing user Test Test, the first user
                // created at start.
                return DialogSteps.click(((AddFromPhoneDialog) w).okButton);
            },
            DialogSteps.message(1, shown),
            // an error shown is answered; the list is closed once nothing else shows
            w -> {
                // The list is closed only when no other dialog is showing, so every error dialog
                // that opens is answered first; returning false keeps this step waiting for the
                // next window.
                if (w instanceof UserListDialog) {
                    for (Window other : Window.getWindows())
                        if (other != w && other.isShowing() && other instanceof JDialog)
                            return false;
                    return DialogSteps.click(((UserListDialog) w).closeButton);
                }
                // List.add always returns true, so each other dialog's title is recorded and then
                // its OK button pressed.
                if (w instanceof JDialog && shown.add(((JDialog) w).getTitle()))
                    DialogSteps.click((AbstractButton) StartupWindowTest.find((Container) w, Messages.messages.getMessage("OK")));
                return false;
            });
        // The access right is back under CLARK, so moving the rights was undone.
        assertEquals("CLARK", query("SELECT NAME FROM ACCESRIGHT WHERE ELEMKEY = ?", "0100199999"));
        // First the message answered by DialogSteps.message, then the title of the error dialog
        // naming the missing Userconfig key of CLARK.
        assertEquals(List.of(Messages.messages.getMessage("NEWUSERERR"), Messages.messages.getFormattedMessage("DELETEDATA", "Userconfig key CLARK")), shown);
    }

    /** Admin > Save connection settings: connex.dat is written into the chosen folder, its password encrypted. */
    @Test
    @Order(2)
    void connectionSettingsAreSavedWithTheirPasswordEncrypted() throws Exception {
        // The save folder is this test's own work folder, so connex.dat is looked for only there.
        DialogSteps.command(main, "svconnect", w -> {
            if (!(w instanceof ConnectionDialog))
                return false;
            ((ConnectionDialog) w).saveDirField.setText(work.getPath());
            ((ConnectionDialog) w).passwordField.setText("s3cret");
            return DialogSteps.click(((ConnectionDialog) w).okButton);
        });
        // The file is read back with DatabaseSettings.load, the same type the program saves.
        DatabaseSettings saved = new DatabaseSettings();
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(work, "connex.dat")))) {
            saved.load(in);
        }
        // The saved URL is the one the live session uses.
        assertEquals(session().connection.url, saved.url);
        assertNotEquals("s3cret", saved.password);
        // The stored password differs from the typed one but decrypts back to it with PbeCodec.
        assertEquals("s3cret", PbeCodec.decryptString(saved.password));
    }

    /** Admin > Manage programs: a row added to the user's program table, changed, then removed. */
    @Test
    @Order(3)
    void programRowIsAddedChangedAndRemoved() throws Exception {
        // stateKey names the current user's program table, the row to select in ManageDialog.
        String table = AppMain.userSettings.stateKey;
        List<String> rows = new ArrayList<>();
        // the new row as the database holds it, selected in the dialog
        DialogSteps.Step readRow = w -> {
            if (!(w instanceof ProgramNameDialog))
                return false;
            ProgramNameDialog names = (ProgramNameDialog) w;
            Vector read = new Vector();
            // Reads the rows afresh from the database instead of the dialog's own items, so the
            // check sees what was stored.
            session().dataOps.loadProgramConfigs(read, table);
            String row = null;
            for (int i = 0; i < read.size(); i++) {
                DbDriverBase entry = (DbDriverBase) read.elementAt(i);
                // If several rows had .zzt, the last one read would be recorded.
                if (entry.getFirstName().trim().equals(".zzt"))
                    row = entry.getInstallDirectory().trim() + "/" + entry.getSecondName().trim();
            }
            rows.add(row);
            // The selection is found in the dialog's own items, whose order need not match the
            // database read.
            for (int i = 0; i < names.items.size(); i++)
                if (((DbDriverBase) names.items.elementAt(i)).getFirstName().trim().equals(".zzt"))
                    names.table.setRowSelectionInterval(i, i);
            return true;
        };
        DialogSteps.command(main, "progmanage",
            w -> {
                if (!(w instanceof ManageDialog))
                    return false;
                ManageDialog manage = (ManageDialog) w;
                // If the user's table is not listed, indexOf gives -1 and the selection call
                // throws.
                int index = manage.items.indexOf(table);
                manage.table.setRowSelectionInterval(index, index);
                return DialogSteps.click(manage.modifyButton);
            },
            w -> w instanceof ProgramNameDialog && DialogSteps.click(((ProgramNameDialog) w).addButton),
            w -> {
                if (!(w instanceof ProgramEntryDialog))
                    return false;
                ProgramEntryDialog entry = (ProgramEntryDialog) w;
                entry.textField.setText(".zzt");
                entry.dirField.setText(work.getPath());
                entry.fileField.setText("viewer.sh");
                return DialogSteps.click(entry.okButton);
            },
            w -> readRow.answer(w) && DialogSteps.click(((ProgramNameDialog) w).modifyButton),
            w -> {
                if (!(w instanceof ProgramEntryDialog))
                    return false;
                ((ProgramEntryDialog) w).fileField.setText("editor.sh");
                return DialogSteps.click(((ProgramEntryDialog) w).okButton);
            },
            w -> readRow.answer(w) && DialogSteps.click(((ProgramNameDialog) w).deleteButton),
            w -> readRow.answer(w) && DialogSteps.click(((ProgramNameDialog) w).closeButton),
            w -> w instanceof ManageDialog && DialogSteps.click(((ManageDialog) w).cancelButton));
        // The first two snapshots show the file after add (viewer.sh) and after modify
        // (editor.sh), both in the work folder.
        assertEquals(List.of(work.getPath() + "/viewer.sh", work.getPath() + "/editor.sh"), rows.subList(0, 2));
        // The third snapshot, taken after delete, finds no .zzt row.
        assertNull(rows.get(2));
    }

    /** Admin > Manage programs > Add on the user's table: a name already taken is refused, and closing the window then copies nothing under it. */
    @Test
    @Order(3)
    void takenNameIsRefusedAndNothingCopiedOnClose() throws Exception {
        String table = AppMain.userSettings.stateKey;
        // TAKEN is inserted directly with one row, so the copy that the refused name would start
        // can be counted afterwards.
        update("INSERT INTO PRGNAME (CONFIGNAME, EXTENSION, DIRECTORYNAME, FILENAME, NICON) VALUES (?, '.zzn', ?, 'viewer.sh', 100)", "TAKEN", work.getPath());
        List<String> shown = new ArrayList<>();
        DialogSteps.command(main, "progmanage",
            w -> {
                if (!(w instanceof ManageDialog))
                    return false;
                ManageDialog manage = (ManageDialog) w;
                int index = manage.items.indexOf(table);
                manage.table.setRowSelectionInterval(index, index);
                // With the user's table selected, OK asks for a name in NameDialog.
                return DialogSteps.click(manage.okButton);
            },
            w -> {
                if (!(w instanceof NameDialog))
                    return false;
                ((NameDialog) w).nameField.setText("TAKEN");
                return DialogSteps.click(((NameDialog) w).okButton);
            },
            DialogSteps.message(1, shown),
            w -> {
                if (!(w instanceof NameDialog))
                    return false;
                // Closes the name dialog with a WINDOW_CLOSING event, as its close box would,
                // instead of a button.
                w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
                return true;
            },
            w -> w instanceof ManageDialog && DialogSteps.click(((ManageDialog) w).cancelButton));
        // The refusal message carries the taken name.
        assertEquals(List.of(Messages.messages.getFormattedMessage("TCREATERROR", "TAKEN")), shown);
        Vector taken = new Vector();
        session().dataOps.loadProgramConfigs(taken, "TAKEN");
        // TAKEN still has only its one inserted row, so closing copied nothing under it.
        assertEquals(1, taken.size());
    }

    /** Admin > Manage programs > Add with no row selected: a name already taken is refused, and the next name typed is added. */
    @Test
    @Order(3)
    void takenProgramNameIsRefusedAndTheNextNameAdded() throws Exception {
        // HELD is inserted directly so the first name typed is already taken.
        update("INSERT INTO PRGNAME (CONFIGNAME, EXTENSION, DIRECTORYNAME, FILENAME, NICON) VALUES (?, '.zzh', ?, 'viewer.sh', 100)", "HELD", work.getPath());
        List<String> shown = new ArrayList<>();
        // typeName is answered twice: while shown is empty it types HELD, which is refused; once
        // the message is recorded it types FRESH.
        DialogSteps.Step typeName = w -> {
            if (!(w instanceof ProgramEntryDialog))
                return false;
            ProgramEntryDialog entry = (ProgramEntryDialog) w;
            entry.nameField.setText(shown.isEmpty() ? "HELD" : "FRESH");
            entry.textField.setText(".zzf");
            entry.fileField.setText("viewer.sh");
            return DialogSteps.click(entry.okButton);
        };
        DialogSteps.command(main, "progmanage",
            w -> {
                if (!(w instanceof ManageDialog))
                    return false;
                ((ManageDialog) w).table.clearSelection();
                return DialogSteps.click(((ManageDialog) w).okButton);
            },
            typeName, DialogSteps.message(1, shown), typeName,
            w -> w instanceof ProgramNameDialog && DialogSteps.click(((ProgramNameDialog) w).closeButton),
            w -> w instanceof ManageDialog && DialogSteps.click(((ManageDialog) w).cancelButton));
        // The only message is the refusal of HELD.
        assertEquals(List.of(Messages.messages.getFormattedMessage("TCREATERROR", "HELD")), shown);
        Vector fresh = new Vector();
        session().dataOps.loadProgramConfigs(fresh, "FRESH");
        // FRESH was added with exactly one row.
        assertEquals(1, fresh.size());
    }

    /** Licence > Add a key: an encrypted text that is no key is refused; no key is stored and the user stays on the trial. */
    @Test
    @Order(4)
    void invalidKeyIsRefusedAndTheTrialKept() throws Exception {
        // Encrypted with the same PbeCodec that encrypts the GLOBALKEY of stored keys, but its
        // text is no licence key.
        String key = PbeCodec.encryptString("not a licence key");
        List<String> shown = new ArrayList<>();
        DialogSteps.command(main, "addlicense",
            w -> {
                if (!(w instanceof LicenseDialog))
                    return false;
                ((LicenseDialog) w).valueField.setText(key);
                return DialogSteps.click(((LicenseDialog) w).okButton);
            },
            DialogSteps.message(1, shown));
        // The refusal message carries the encrypted text as typed.
        assertEquals(List.of(Messages.messages.getFormattedMessage("KEYINVAL", key)), shown);
        // No LICKEY row holds the refused text.
        assertEquals("0", query("SELECT COUNT(*) FROM LICKEY WHERE GLOBALKEY = ?", key));
        // the serial number of a user on the trial
        assertEquals(Messages.getZeroKey(), query("SELECT EDITION FROM USERCONFIG WHERE NAME = ?", UserSession.getUserConfig().getRegion().trim()));
    }

    /** Licence > Users without licence: the unlicensed user is listed under its letter, the licensed one not. */
    @Test
    @Order(5)
    void usersWithoutLicenceAreListed() throws Exception {
        // ADAMS has the zero key and LicenseKey.zeroValue release, so it is unlicensed; ALLEN has
        // K9 and the current release. Both rows stay for order 6.
        user("ADAMS", "090", Messages.getZeroKey(), LicenseKey.zeroValue);
        user("ALLEN", "091", "K9", AppUtil.decodeSymbol());
        List<List<String>> listed = new ArrayList<>();
        DialogSteps.command(main, "withoutlicense",
            w -> w instanceof UserListDialog && listed.add(names((UserListDialog) w)) && DialogSteps.click(((UserListDialog) w).closeButton));
        // Only ADAMS is listed, though ALLEN's name starts with the same letter.
        assertEquals(List.of(List.of("ADAMS")), listed);
    }

    /** Licence > Assign keys to users: a free user key goes to the unlicensed user and is marked used. */
    @Test
    @Order(6)
    void freeKeyIsAssignedToTheUserWithout() throws Exception {
        // G1 is a master key in generate mode and K1 an extend-mode key whose origin is G1, so K1
        // is a free user key to assign.
        key("G1", "G1", LicenseKey.generateMode);
        key("K1", "G1", LicenseKey.extendMode);
        // No steps: the command opens no window that needs an answer.
        DialogSteps.command(main, "asslicuser");
        assertEquals("K1", query("SELECT EDITION FROM USERCONFIG WHERE NAME = ?", "ADAMS"));
        // Once assigned, K1's type changes from extend mode to full mode.
        assertEquals(LicenseKey.fullMode, query("SELECT TYPE FROM LICKEY WHERE PRIMKEY = ?", "K1"));
        // NAME is trimmed before it is compared.
        assertEquals("ADAMS", query("SELECT NAME FROM LICKEY WHERE PRIMKEY = ?", "K1").trim());
    }

    /** Licence > List licences: a master key with the counts of its free and used user keys. */
    @Test
    @Order(7)
    void licencesAreListedWithTheirFreeAndUsedKeys() throws Exception {
        // Under master G2 there are two extend-mode keys, K3 and K4, and one full-mode key, K5.
        key("G2", "G2", LicenseKey.generateMode);
        key("K3", "G2", LicenseKey.extendMode);
        key("K4", "G2", LicenseKey.extendMode);
        key("K5", "G2", LicenseKey.fullMode);
        List<String> listed = new ArrayList<>();
        DialogSteps.command(main, "listlicense", w -> {
            if (!(w instanceof LicenseListDialog))
                return false;
            // The listed row's notApplicableValue, nullValue and separatorValue hold the encrypted
            // key, the free count and the used count, joined with spaces.
            for (Object row : ((LicenseListDialog) w).model.rows)
                listed.add(((FieldDefaults) row).notApplicableValue + " " + ((FieldDefaults) row).nullValue + " " + ((FieldDefaults) row).separatorValue);
            return DialogSteps.click(((LicenseListDialog) w).okButton);
        });
        // contains rather than equals, because G1 from order 6 gives the list another row; G2's
        // row reads "<encrypted G2> 2 1", two free and one used.
        assertTrue(listed.contains(PbeCodec.encryptString("G2") + " 2 1"), listed.toString());
    }

    /** Licence > Order a licence: the order page goes to the browser. */
    @Test
    @Order(8)
    void orderPageGoesToTheBrowser() throws Exception {
        // Only pages added after this count are compared, so pages from earlier tests don't count.
        int before = DialogSteps.browserPages().size();
        DialogSteps.command(main, "orderlicense");
        List<String> pages = DialogSteps.browserPages();
        // Exactly one page is opened, its name built from the ORDER message.
        assertEquals(List.of("http://www.vendor.example/orders/" + Messages.messages.getMessage("ORDER") + ".htm"), pages.subList(before, pages.size()));
    }

    /** The shown cells of a table's rows, each row's joined with " | ". */
    static List<String> rows(JTable table) {
        // String.valueOf writes a null cell as "null", and each cell is trimmed.
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            List<String> cells = new ArrayList<>();
            for (int column = 0; column < table.getColumnCount(); column++)
                cells.add(String.valueOf(table.getValueAt(row, column)).trim());
            rows.add(String.join(" | ", cells));
        }
        return rows;
    }

    /**
     * Admin > Manage rooms: the first user's room is listed under the letter of its owner, with its
     * folder, owner and protection; Access rights lists who holds a right on it.
     */
    @Test
    @Order(9)
    void roomsAreListedWithTheirRights() throws Exception {
        // room is a one-element array so the lambda below can hand the grantee out.
        List<List<String>> listed = new ArrayList<>();
        String[] room = new String[1];
        DialogSteps.command(main, "roommanage",
            w -> {
                if (!(w instanceof ItemAccessDialog))
                    return false;
                ItemAccessDialog rooms = (ItemAccessDialog) w;
                listed.add(rows(rooms.table));
                // The first row holds the first user's room.
                rooms.table.setRowSelectionInterval(0, 0);
                return DialogSteps.click(rooms.openButton);
            },
            w -> {
                if (!(w instanceof GrantDialog))
                    return false;
                // The grantee of the grant dialog is the key the room is loaded by below.
                room[0] = ((GrantDialog) w).grantee;
                listed.add(rows(((GrantDialog) w).table));
                return DialogSteps.click(((GrantDialog) w).closeButton);
            });
        // Loaded from the database by that key to get the record type and file name to compare.
        DocumentItem item = new DocumentItem(room[0], false, null, session());
        assertEquals("r", item.getRecordType());
        // The room row reads folder, owner TEST TEST and the PROT text; the rights list has one
        // row, "1 | TEST | TEST".
        assertEquals(List.of(List.of(item.getFileName() + " | TEST TEST | " + Messages.messages.getMessage("PROT")), List.of("1 | TEST | TEST")), listed);
    }
}
