package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** User profile > storage type: a room's documents move from its folder into the database and back. */
class StorageChangeTest {
    @TempDir
    File work;

    @Test
    void documentsMoveToTheDatabaseAndBack() throws Exception {
        DbSession session = HsqlTestDatabase.session("storage", work);
        File base = new File(work, "Room");
        base.mkdirs();
        DocumentItem room = new DocumentItem("r", "1", "2", base.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        File in = new File(work, "note.txt");
        Files.write(in.toPath(), "stored note".getBytes("UTF-8"));
        DocumentItem note = room.importFile(in.getPath(), 0, "1", "2", "Note", "", null, "f", null, -1, null);
        assertNotNull(note);
        String key = note.getKeyValue();
        assertTrue(new File(base, "note.txt").isFile());

        // ProfileDialog.applyItem: to the database there is no folder and no copy to a new place
        AppMain.processItem(new DocumentItem(room.getKeyValue(), false, room.getLocation(), session), null, "7", "1", false, false, false);
        assertFalse(new File(base, "note.txt").exists());
        assertStored(session, key, "7", base, "stored note");

        // back to the folder the room already has
        AppMain.processItem(new DocumentItem(room.getKeyValue(), false, room.getLocation(), session), work.getPath(), "1", "2", true, true, false);
        assertTrue(new File(base, "note.txt").isFile());
        assertStored(session, key, "1", base, "stored note");
    }

    /**
     * After a room is set to database storage ("8"), Synchronise stores its documents in the database in place, also in a
     * room opened with File > Open, and Synchronise locally writes them back from there.
     */
    @Test
    void synchroniseAfterTheChangeKeepsTheFileInPlace() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        StartupWindowTest.installIn(work);
        new AppMain(new JFrame());
        DbSession session = HsqlTestDatabase.session("storage8", work);
        AppMain.modeNone = AppMain.modeOne;
        AppMain.appContext = new DocumentDesktop(session);
        File base = new File(work, "Room");
        base.mkdirs();
        File in = new File(work, "ida_alpha.txt");
        Files.write(in.toPath(), "alpha".getBytes("UTF-8"));
        // ProfileDialog.applyItem changes only the room's type; its documents keep type "1"
        DocumentItem room = new DocumentItem("r", "8", "1", base.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        String key = room.importFile(in.getPath(), 0, "1", "1", "Alpha", "", null, "f", null, -1, null).getKeyValue();

        // File > Open (AppMain.newDocument) opens the room with its stored path, then File > Synchronise a folder
        DocumentItem opened = new DocumentItem(room.getKeyValue(), false, null, session);
        AppMain.enabledFlag = false;
        DocumentDesktop desktop = AppMain.appContext;
        desktop.listView = new ThumbnailGrid(session);
        opened.loadContent(false);
        NodeList shown = (NodeList) opened.content;
        desktop.viewPanel = new FileCabinetPanel(shown, shown, shown, shown, shown);
        desktop.openItem(opened, opened.getFileName(), true, null, ProcessWatcher.MODE_MONITOR);
        DialogSteps.act(() -> AppMain.importFile(AppMain.mainFrame, opened, false), window -> {
            Component with = StartupWindowTest.find((Container) window, Messages.messages.getMessage("WITH"));
            return with != null && DialogSteps.click((AbstractButton) with);
        });
        assertArrayEquals(new String[] {"ida_alpha.txt"}, base.list());
        // the document is now stored in the database (a FILEDB row), so it opens with its content
        DocumentItem stored = new DocumentItem(key, false, base.getPath(), session);
        assertEquals("8", stored.getType());
        stored.loadContent(false);
        // Synchronise locally (sqldesktop's synchroloc) writes the local copy again from the database
        new File(base, "ida_alpha.txt").delete();
        AppMain.processItem(opened, new File(opened.getLocation()).getParent(), "8", "1", true, true, false);
        AppMain.enabledFlag = true;
        assertEquals("alpha", new String(Files.readAllBytes(new File(base, "ida_alpha.txt").toPath()), "UTF-8"));
        DocumentItem read = new DocumentItem(room.getKeyValue(), false, null, session);
        read.load(false);
        // the next Synchronise finds the file as this document (DirectoryScanner), so adds none
        assertEquals("8", ((NodeList) read.content).findFetchedByName("ida_alpha.txt").getType());
    }

    /**
     * A room stored in a folder is set to database storage in a new folder, where ProfileDialog.applyItem copies its folder:
     * two Synchronise runs add no item for the document imported before, which keeps its one file and its content.
     */
    @Test
    void synchroniseAfterTheChangeToANewFolderAddsNoItem() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        SynchroTest sync = new SynchroTest();
        DbSession session = sync.session = HsqlTestDatabase.session("storagenew", work);
        AppMain.modeNone = AppMain.modeOne;
        AppMain.appContext = new DocumentDesktop(session);
        AppUtil.setSession(DatabaseVendor.hsql);
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        File old = new File(work, "old");
        File base = new File(old, "Room");
        base.mkdirs();
        DocumentItem room = new DocumentItem("r", "1", "1", base.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        File in = new File(work, "note.txt");
        Files.write(in.toPath(), "stored note".getBytes("UTF-8"));
        String key = room.importFile(in.getPath(), 0, "1", "1", "Note", "", null, "f", null, -1, null).getKeyValue();

        // Administration > Manage users > Modified > Database storage in a new folder, Finish: ProfileDialog.onFirst's call
        File moved = new File(work, "new");
        new ProfileDialog(new JFrame(), FileStorage.create(session), "", "", 1, 0, "1", "1", true, 3, session)
            .applyItem("1", "8", moved.getPath(), old.getPath(), room.getKeyValue(), false);
        // after a restart, File > Synchronise a folder twice on the room read again
        DocumentItem opened = new DocumentItem(room.getKeyValue(), false, null, session);
        sync.synchronise(opened);
        assertEquals(1, sync.synchronise(opened).count);
        assertArrayEquals(new String[] {"note.txt"}, new File(moved, "Room").list());
        assertStored(session, key, "8", new File(moved, "Room"), "stored note");
    }

    /** Right after that change the desktop shows the room read again (File > Refresh): its document's icon names the new folder. */
    @Test
    void theShownRoomTakesTheNewFolderAtOnce() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        StartupWindowTest.installIn(work);
        new AppMain(new JFrame());
        DbSession session = HsqlTestDatabase.session("storageshown", work);
        AppUtil.setSession(DatabaseVendor.hsql);
        DocumentDesktop desktop = AppMain.appContext = new DocumentDesktop(session);
        File old = new File(work, "old");
        File base = new File(old, "Room");
        base.mkdirs();
        DocumentItem room = new DocumentItem("r", "1", "1", base.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        File in = new File(work, "note.txt");
        Files.write(in.toPath(), "stored note".getBytes("UTF-8"));
        room.importFile(in.getPath(), 0, "1", "1", "Note", "", null, "f", null, -1, null);
        // the room opened on the desktop (File > Open) below a panel of templates
        AppMain.doc4 = AppMain.doc8 = AppMain.doc9 = AppMain.doc10 = AppMain.doc11 = AppMain.doc12 =
            new DocumentItem("w", "7", "2", null, null, -1, "Panel", false, -1, false, null, null, session);
        DialogSteps.act(desktop::reloadPanels);
        NodeList panel = (NodeList) AppMain.doc8.content;
        desktop.viewPanel = new FileCabinetPanel(panel, panel, panel, panel, panel);
        desktop.listView = new ThumbnailGrid(session);
        DocumentItem opened = new DocumentItem(room.getKeyValue(), false, null, session);
        desktop.openItem(opened, opened.getFileName(), true, null, ProcessWatcher.MODE_MONITOR);
        File moved = new File(work, "new");
        DialogSteps.act(() -> new ProfileDialog(new JFrame(), FileStorage.create(session), "", "", 1, 0, "1", "1", true, 3, session)
            .applyItem("1", "8", moved.getPath(), old.getPath(), room.getKeyValue(), false));
        assertEquals(new File(moved, "Room/note.txt").getPath(), ((PhotoPanel) desktop.listView.rows.elementAt(0)).item.getFullPath());
    }

    private void assertStored(DbSession session, String key, String type, File base, String text) throws Exception {
        DocumentItem doc = new DocumentItem(key, false, base.getPath(), session);
        assertEquals(type, doc.getType());
        doc.loadContent(false);
        assertEquals(type.equals("1") ? DocumentRecord.class : FileRecord2.class, doc.content.getClass());
        File out = new File(work, "out" + type);
        out.mkdir();
        AppMain.processItem(doc, out.getPath(), null, "1", true, false, true);
        assertEquals(text, new String(Files.readAllBytes(new File(out, "note.txt").toPath()), "UTF-8"));
    }
}
