package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
        session.dataOps.setConnectionPool(access);
        // the pooled connection the search takes, as the program's start opens it
        access.setSession(session);
        access.initSessions("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:search");
        access.setUser("sa");
        access.setPassword("");
        access.setSessionState(0, 2);
        String row = "INSERT INTO ITEM VALUES ('%s', 'R1', '-', '-', '-', '-', DATE '%s', DATE '%s', '0', 'e', '%s', NULL, NULL, NULL, NULL, 'SMITH', 'ANN')";
        try (Statement sql = session.connection.getConnection().createStatement()) {
            sql.execute(String.format(row, "K1", "2023-09-09", "2023-09-09", "sunset"));
            sql.execute(String.format(row, "K2", "2020-01-02", "2020-01-02", "sun hat"));
            sql.execute(String.format(row, "K3", "2023-07-14", "2023-07-14", "beach"));
        }
        Vector found = new Vector();
        session.dataOps.queryItems(found, "WHERE (ITEMNAME LIKE 'sun%')", null);
        assertArrayEquals(new String[] { "sun hat", "sunset" }, names(found));

        String after = access.formatDate(java.sql.Date.valueOf("2023-01-01"));
        String where = "WHERE (ITEMNAME LIKE 'sun%') AND ( CREATIONDATE >  " + after + " ) AND ( ROOMNUMBER = 'R1' )";
        found.clear();
        session.dataOps.queryItems(found, where, null);
        assertArrayEquals(new String[] { "sunset" }, names(found));

        // saved as runSearch saves it, listed and reopened as runQuery does
        QueryStore saved = new QueryStore("ANN", "SMITH", "sunq", session);
        assertFalse(saved.loadQuery());
        assertTrue(saved.splitIntoChunks(where));
        assertTrue(saved.addQuery());
        Vector queries = new Vector();
        assertEquals(1, session.dataOps.queryTQueriesByName(queries, "SMITH", "ANN"));
        DatabaseObject query = (DatabaseObject) queries.elementAt(0);
        assertEquals("sunq", query.getQueryName());
        found.clear();
        session.dataOps.queryItems(found, new QueryStore(query).getFullQuery(), null);
        assertArrayEquals(new String[] { "sunset" }, names(found));
        // a user whose name holds a quote lists the query saved under it
        QueryStore quoted = new QueryStore("KATE", "O'HARA", "oq", session);
        assertFalse(quoted.loadQuery());
        assertTrue(quoted.splitIntoChunks(where));
        assertTrue(quoted.addQuery());
        queries.clear();
        int[] listed = new int[1];
        DialogSteps.act(() -> listed[0] = session.dataOps.queryTQueriesByName(queries, "O'HARA", "KATE"));
        assertEquals(1, listed[0]);
        // and the start reads the program table of her configuration
        boolean[] read = new boolean[1];
        DialogSteps.act(() -> read[0] = session.dataOps.loadProgramConfigs(new Vector(), "O'HARAKATE"));
        assertTrue(read[0]);
        session.connection.disconnect();
    }

    /**
     * Search > saved queries (DocumentDesktop.runQuery): the one query listed, selected and then
     * cleared by a Ctrl-click, leaves Select disabled, so no press reaches row -1.
     */
    @Test
    void clearedSavedQuerySelectionDisablesSelect(@TempDir File work) throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        StartupWindowTest.installIn(work);
        new AppMain(new javax.swing.JFrame());
        DbSession session = HsqlTestDatabase.session("queryclear", work);
        DocumentDesktop desktop = AppMain.appContext = new DocumentDesktop(session);
        QueryStore saved = new QueryStore("ANN", "SMITH", "sunq", session);
        assertFalse(saved.loadQuery());
        assertTrue(saved.splitIntoChunks("WHERE (ITEMNAME LIKE 'sun%')"));
        assertTrue(saved.addQuery());
        // the user's configuration keyed as the start keys it (UserSession.runSetup)
        FileStorage user = FileStorage.create(session);
        user.setLocation("SMITH");
        user.setTitle("ANN");
        UserSession.setUserConfig(user);
        boolean[] enabled = new boolean[2];
        DialogSteps.act(desktop::runQuery, w -> {
            if (!(w instanceof SelectionDialog2))
                return false;
            SelectionDialog2 list = (SelectionDialog2) w;
            list.table.changeSelection(0, 0, false, false);
            enabled[0] = list.selectButton.isEnabled();
            // Ctrl-click on the selected row
            list.table.changeSelection(0, 0, true, false);
            enabled[1] = list.selectButton.isEnabled();
            return DialogSteps.click(list.closeButton);
        });
        assertTrue(enabled[0]);
        assertFalse(enabled[1], "Select stays enabled with no row selected");
    }

    /**
     * A day clicked in the picker of the search's date field is the date the field then holds: on
     * September 2023, the left part of the second column of the second week is Monday the 4th.
     */
    @Test
    void dayClickedInTheDatePickerIsTheFieldsDate(@TempDir File work) throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        // the picker is centred on the screen that the program's start measures
        StartupWindowTest.installIn(work);
        new AppMain(new javax.swing.JFrame());
        DatePanel field = new DatePanel();
        field.setDate(java.sql.Date.valueOf("2023-09-01"));
        DialogSteps.act(field.button::doClick, w -> {
            if (!(w instanceof DatePickerDialog))
                return false;
            CalendarPanel days = ((DatePickerDialog) w).datePanel;
            int row = (days.getHeight() - days.headerHeight - days.margin) / 7;
            days.dispatchEvent(new java.awt.event.MouseEvent(days, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 40, days.headerHeight + 2 * row + row / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            return true;
        }, w -> DialogSteps.click(((DatePickerDialog) w).okButton));
        assertEquals(java.sql.Date.valueOf("2023-09-04"), field.getDate());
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

    /**
     * A hit of a document in a "Database storage" room (type 8, with its local copy in the room's
     * folder), opened as ResultListDialog.onOpenItem opens it, hands its content to the program
     * entered for its extension, not "in use by another user". Opened after the desktop opened the
     * document, it is the desktop's own item, so File > Export of the room writes the edit.
     */
    @Test
    void aHitInADatabaseStorageRoomOpensWithItsContent(@TempDir File work) throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        // the desktop's grid and its cells take their sizes from the main window's layout
        StartupWindowTest.installIn(work);
        new AppMain(new javax.swing.JFrame());
        DbSession session = HsqlTestDatabase.session("searchopen", work);
        session.connection.setAutoCommit(false);
        // the pooled connections that the search and the opening take, as the program's start opens them
        HsqlTestDatabase.pool(session);
        AppMain.modeNone = AppMain.modeOne;
        AppMain.userSettings.tempDir = work.getPath();
        AppMain.appContext = new DocumentDesktop(session);
        File base = new File(work, "Stored");
        base.mkdirs();
        DocumentItem room = new DocumentItem("r", "8", "1", base.getPath(), null, -1, "Stored", false, -1, true, null, null, session);
        File in = new File(work, "note.txt");
        Files.write(in.toPath(), "stored note\n".getBytes("UTF-8"));
        room.importFile(in.getPath(), 0, null, null, "Stored note", "", null, "f", null, -1, null);
        // the program entered for ".txt" (Options > Programs): an editor that keeps what it is given and changes it a
        // second later, so that the change gets a newer time than the program's own write (DocumentItemTest.storedRoom)
        File editor = new File(work, "editor.sh");
        File seen = new File(work, "seen.txt");
        Files.write(editor.toPath(), ("#!/bin/sh\ncat \"$1\" > " + seen + "\nsleep 1\necho edited >> \"$1\"\n").getBytes("UTF-8"));
        editor.setExecutable(true);
        DbDriverBase entry = DbDriverBase.create(session);
        entry.setElemKey("ANN");
        entry.setFirstName(".txt");
        entry.setName(work.getPath());
        entry.setSecondName("editor.sh");
        entry.insert();
        AppMain.docList.clear();
        session.dataOps.loadProgramConfigs(AppMain.docList, "ANN");

        Vector found = new Vector();
        session.dataOps.queryItems(found, "WHERE (ITEMNAME LIKE '%note')", null);
        assertEquals(1, found.size());
        AppMain.enabledFlag = false;
        AppMain.pendingPath = null;
        try {
            // the room shown on the desktop (File > Open), its document's icon pressed, opened and edited there first
            AppMain.openedDoc = new DocumentItem(room.getKeyValue(), false, null, session);
            ThumbnailGrid grid = AppMain.appContext.listView = new ThumbnailGrid(session);
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(grid);
            frame.pack();
            grid.setSource((NodeList) AppMain.openedDoc.getHandle(), 0);
            PhotoPanel photo = (PhotoPanel) grid.rows.elementAt(0);
            photo.dispatchEvent(new java.awt.event.MouseEvent(photo, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            // a press on the grid's empty second cell leaves the pressed icon the selection
            ((PhotoPanel) grid.rows.elementAt(1)).dispatchEvent(new java.awt.event.MouseEvent((PhotoPanel) grid.rows.elementAt(1), java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            photo.menuListener.actionPerformed(new java.awt.event.ActionEvent(photo, 0, "OPEN"));
            DocumentItem shown = photo.item;
            for (int i = 0; i < 40 && shown.level != 1; i++)
                Thread.sleep(250);
            DocumentItem item = AppMain.findDocument(((FieldSet) found.elementAt(0)).getTarget(), session);
            item.canAccess();
            assertTrue(AppMain.appContext.openItem(item, null, item.hasAccess(), null, ProcessWatcher.MODE_MONITOR), AppMain.pendingPath);
            // the editor has reported back (ActionRouter, "modifok") once the level is 1 again
            for (int i = 0; i < 40 && item.level != 1; i++)
                Thread.sleep(250);
            assertEquals("stored note\nedited\n", new String(Files.readAllBytes(seen.toPath()), "UTF-8"));
            assertEquals(1, item.level);
            // File > Export of the room (AppMain.exportDirectory into the folder chosen) writes the text of both edits
            File out = new File(work, "out");
            AppMain.processItem(AppMain.openedDoc, out.getPath(), null, "1", true, false, true);
            assertEquals("stored note\nedited\nedited\n", new String(Files.readAllBytes(new File(out, "Stored/note.txt").toPath()), "UTF-8"));
        } finally {
            AppMain.enabledFlag = true;
            AppMain.docList.clear();
        }
    }

    /**
     * Search results: row 1 then row 2 clicked make row 2 the current hit, which the list hands back
     * on Close as on Details; so Previous result edits row 1, Next result row 2 again, and a further
     * Next result finds nothing.
     */
    @Test
    void nextAndPreviousResultGoFromTheRowChosenLast(@TempDir File work) throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        StartupWindowTest.installIn(work);
        new AppMain(new javax.swing.JFrame());
        DbSession session = HsqlTestDatabase.session("searchstep", work);
        HsqlTestDatabase.pool(session);
        DocumentDesktop desktop = AppMain.appContext = new DocumentDesktop(session);
        DocumentItem room = new DocumentItem("r", "8", "1", work.getPath(), null, -1, "Stored", false, -1, true, null, null, session);
        for (String name : new String[] { "one.txt", "two.txt" }) {
            Files.write(new File(work, name).toPath(), name.getBytes("UTF-8"));
            room.importFile(new File(work, name).getPath(), 0, null, null, name, "", null, "f", null, -1, null);
        }
        java.util.List<String> edited = new java.util.ArrayList<>();
        DialogSteps.Step cancel = w -> w instanceof ItemDialog && edited.add(((ItemDialog) w).getTitle())
            && DialogSteps.click((javax.swing.AbstractButton) StartupWindowTest.find((java.awt.Container) w, "Cancel"));
        AppMain.enabledFlag = false;
        try {
            DialogSteps.act(() -> desktop.showSearchResults("WHERE (ITEMNAME LIKE '%.txt')"), w -> {
                if (!(w instanceof ResultListDialog))
                    return false;
                // each click on a row hands the table this call
                ((ResultListDialog) w).table.changeSelection(0, 0, false, false);
                ((ResultListDialog) w).table.changeSelection(1, 0, false, false);
                return DialogSteps.click(((ResultListDialog) w).closeButton);
            });
            DialogSteps.act(desktop::previousSearchResult, cancel);
            DialogSteps.act(desktop::nextSearchResult, cancel);
            AppMain.pendingPath = null;
            DialogSteps.act(desktop::nextSearchResult);
            assertEquals(Messages.messages.getMessage("NOITEMFOUND"), AppMain.pendingPath);
            assertEquals(java.util.List.of(((FieldSet) desktop.searchResults.elementAt(0)).getSource(), ((FieldSet) desktop.searchResults.elementAt(1)).getSource()), edited);
        } finally {
            AppMain.enabledFlag = true;
            // findDocument's loading made this test's pooled connection the class-wide one for TELEM rows
            TelemRecord5.setDefaultConnection(null);
        }
    }
}
