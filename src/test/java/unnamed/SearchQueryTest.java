package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The search job on an in-memory HSQL database: the WHERE clauses SearchDialog2 builds run over
 * ITEM through the vendor facade, and a query saved in TQUERY reopens with the same results.
 */
class SearchQueryTest {
    private static String[] names(Vector results) {
        String[] names = new String[results.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((FieldSet) results.elementAt(i)).getSource();
        java.util.Arrays.sort(names);
        return names;
    }

    @Test
    void searchByNameAndDateAndSavedQueryFindExactlyTheirItems() throws Exception {
        Messages.loadMessages(java.util.Locale.US, java.io.File.separator, "install");
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        DbSession session = new DbSession("", DatabaseVendor.hsql, access);
        session.connection = HsqlTestDatabase.open("search");
        session.dataOps.setScanConfig(access);
        // the pooled connection the search takes, as the program's start opens it
        access.addRow(session);
        access.setParam("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:search");
        access.setPassword("sa");
        access.setUser("");
        access.setRange(0, 2);
        String row = "INSERT INTO ITEM VALUES ('%s', 'R1', '-', '-', '-', '-', DATE '%s', DATE '%s', '0', 'e', '%s', NULL, NULL, NULL, NULL, 'SMITH', 'ANN')";
        try (Statement sql = session.connection.getConnection().createStatement()) {
            sql.execute(String.format(row, "K1", "2023-09-09", "2023-09-09", "sunset"));
            sql.execute(String.format(row, "K2", "2020-01-02", "2020-01-02", "sun hat"));
            sql.execute(String.format(row, "K3", "2023-07-14", "2023-07-14", "beach"));
        }
        Vector found = new Vector();
        session.dataOps.runOp07(found, "WHERE (ITEMNAME LIKE 'sun%')", null);
        assertArrayEquals(new String[] { "sun hat", "sunset" }, names(found));

        String after = access.formatDate(java.sql.Date.valueOf("2023-01-01"));
        String where = "WHERE (ITEMNAME LIKE 'sun%') AND ( CREATIONDATE >  " + after + " ) AND ( ROOMNUMBER = 'R1' )";
        found.clear();
        session.dataOps.runOp07(found, where, null);
        assertArrayEquals(new String[] { "sunset" }, names(found));

        // saved as runSearch saves it, listed and reopened as runQuery does
        QueryStore saved = new QueryStore("ANN", "SMITH", "sunq", session);
        assertFalse(saved.createQuery());
        assertTrue(saved.splitIntoChunks(where));
        assertTrue(saved.addQuery());
        Vector queries = new Vector();
        assertEquals(1, session.dataOps.runOp71(queries, "SMITH", "ANN"));
        DatabaseObject query = (DatabaseObject) queries.elementAt(0);
        assertEquals("sunq", query.getElemKey());
        found.clear();
        session.dataOps.runOp07(found, new QueryStore(query).getFullQuery(), null);
        assertArrayEquals(new String[] { "sunset" }, names(found));
        session.connection.disconnect();
    }

    /**
     * A criterion's "starts with" left empty is refused as TextMatchDialog refuses it: the message
     * asks for the value and the criterion stays unset; a value typed then is taken.
     */
    @Test
    void emptyCriterionIsRefused() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        Messages.loadMessages(java.util.Locale.US, java.io.File.separator, "install");
        boolean shown = AppMain.enabledFlag;
        // without the main window a message is kept in pendingPath instead of a modal dialog
        AppMain.enabledFlag = false;
        try {
            ColumnDescriptor name = new ColumnDescriptor("Item name", null, 0);
            TextMatchDialog dialog = new TextMatchDialog(null, name, false);
            dialog.startWithButton.setSelected(true);
            dialog.onOk(null);
            assertEquals(0, name.condition);
            assertEquals("Please fill in: Starts with", AppMain.pendingPath);
            dialog.startWithField.setText("sun");
            dialog.onOk(null);
            assertEquals(1, name.condition);
            assertEquals("sun", name.values[0]);
            dialog.dispose();
        } finally {
            AppMain.enabledFlag = shown;
        }
    }
}
