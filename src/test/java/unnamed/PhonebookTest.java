/*
 * Runs the phone book against a fresh in-memory HSQL database for each test, wired through
 * DbAccess, DbSession and the pool that dataOps queries. The first test drives ProductBase and
 * dataOps directly through insert, the two lookups, update, retrieve and delete, committing after
 * each change. The other tests need a display; they open the contact and phone book dialogs and
 * either call their handlers or answer their windows through DialogSteps.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The phone book on an in-memory HSQL database, written and read as the contact dialogs do. */
class PhonebookTest {
    DbSession session;

    @BeforeEach
    void openDatabase() throws Exception {
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        session = new DbSession("", DatabaseVendor.hsql, access);
        // The nanoTime suffix gives each test its own database, so rows never carry over; the same
        // name goes into the JDBC URL below, so the pool reaches the database that the direct
        // connection opened.
        String name = "phone" + System.nanoTime();
        session.connection = HsqlTestDatabase.open(name);
        access.setSession(session);
        access.setUser("sa");
        access.setPassword("");
        access.initSessions("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:" + name);
        access.setSessionState(0, 2);
        access.setSessionState(1, 2);
        session.dataOps.setConnectionPool(access);
        // AppUtil.settings is static and read by code outside this class; the US messages supply
        // the LNAME text checked in the refusal test.
        AppUtil.settings = access;
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
    }

    /** A contact added is found by its letter and by its company, edited, and deleted. */
    @Test
    void contactFoundByLetterAndCompanyEditedAndDeleted() throws Exception {
        ProductBase contact = ProductBase.create(session);
        contact.setDriverClass("CAROL");
        contact.setSchema("CLARK");
        contact.setUserName("ACME");
        contact.setPort("LYON");
        contact.insert();

        Vector found = new Vector();
        // The query returns the number of matches and fills the vector with the rows it read,
        // which is why found.elementAt(0) holds the contact.
        assertEquals(1, session.dataOps.queryPersonsByInitial(found, "C"));
        session.dataOps.closeCursor();
        assertEquals(0, session.dataOps.queryPersonsByInitial(new Vector(), "D"));
        session.dataOps.closeCursor();
        assertEquals(1, session.dataOps.queryPersonsByCompany(new Vector(), "ACME"));
        ProductBase read = (ProductBase) found.elementAt(0);
        // Values are trimmed, so any padding the stored columns add does not break the comparison.
        assertEquals("CAROL", read.getUrl().trim());
        assertEquals("CLARK", read.getCatalog().trim());
        assertEquals("ACME", read.getUserName().trim());

        read.setPort("PARIS");
        read.update();
        // The update is committed through the row's own connection before a second ProductBase
        // reads it back.
        session.dbAccess.commitTransaction(read.getConnectionInfo(), "tperson");
        ProductBase again = ProductBase.create(session);
        again.setDriverClass("CAROL");
        again.setSchema("CLARK");
        // Only the two values set just above are given before retrieve, yet the changed port comes
        // back, so these two are enough to find the row.
        again.retrieve();
        assertEquals("PARIS", again.getPort().trim());

        again.delete();
        session.dbAccess.commitTransaction(again.getConnectionInfo(), "tperson");
        // Once the delete is committed, the initial C matches nothing.
        assertEquals(0, session.dataOps.queryPersonsByInitial(new Vector(), "C"));
    }

    /** The contact dialog refuses a contact without a last name: a message, nothing written. */
    @Test
    void contactWithoutNameIsRefused() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        AddEditDialog dialog = new AddEditDialog(null, AddEditDialog.ADD_MODE, ProductBase.create(session), session);
        dialog.firstNameField.setText("Carol");
        dialog.companyField.setText("ACME");
        // enabledFlag is off only around onOk; the refusal's text is then checked in
        // AppMain.pendingPath, which also serves as the assertion's failure message.
        AppMain.enabledFlag = false;
        dialog.onOk(null);
        AppMain.enabledFlag = true;
        assertTrue(AppMain.pendingPath.contains(Messages.messages.getMessage("LNAME")), AppMain.pendingPath);
        assertEquals(0, session.dataOps.queryPersonsByCompany(new Vector(), "ACME"));
        dialog.dispose();
    }

    /** The contact dialog closed with its window control reports nothing saved, as Cancel does. */
    @Test
    void contactDialogClosedByWindowReportsNothingSaved() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        AddEditDialog dialog = new AddEditDialog(null, AddEditDialog.ADD_MODE, ProductBase.create(session), session);
        // This is an array so the lambda can write it; it starts true, so the assertion proves
        // that showDialog itself returned false.
        boolean[] saved = {true};
        // Each step gets a window, returns false when it is not the one the step handles, and
        // returns true once it has acted.
        DialogSteps.act(() -> saved[0] = dialog.showDialog(),
            w -> {
                if (w != dialog)
                    return false;
                // WINDOW_CLOSING is what the title bar's close control sends.
                w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
                return true;
            });
        assertFalse(saved[0]);
        dialog.dispose();
    }

    /** Phone book > Add: a contact whose last name starts with no letter of the tabs (Ö) is stored. */
    @Test
    void contactWithUmlautNameIsAdded() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        PhonebookDialog dialog = new PhonebookDialog(null, PhonebookDialog.MODE_PHONEBOOK, null, session);
        // Add opens NewUserDialog first; once its OK is clicked, an AddEditDialog follows and its
        // OK stores the contact.
        DialogSteps.act(() -> dialog.onAdd(null),
            w -> {
                if (!(w instanceof NewUserDialog))
                    return false;
                ((NewUserDialog) w).firstNameField.setText("Ali");
                ((NewUserDialog) w).lastNameField.setText("Öztürk");
                ((NewUserDialog) w).companyField.setText("ACME");
                return DialogSteps.click(((NewUserDialog) w).okButton);
            },
            w -> w instanceof AddEditDialog && DialogSteps.click(((AddEditDialog) w).okButton));
        // Exactly one ACME row shows that a last name starting with Ö is stored.
        assertEquals(1, session.dataOps.queryPersonsByCompany(new Vector(), "ACME"));
        dialog.dispose();
    }
}
