package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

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

    /** After a room is set to database storage ("8"), Synchronise stores its documents in the database in place. */
    @Test
    void synchroniseAfterTheChangeKeepsTheFileInPlace() throws Exception {
        DbSession session = HsqlTestDatabase.session("storage8", work);
        AppMain.modeNone = AppMain.modeOne;
        File base = new File(work, "Room");
        base.mkdirs();
        File in = new File(work, "ida_alpha.txt");
        Files.write(in.toPath(), "alpha".getBytes("UTF-8"));
        // ProfileDialog.applyItem changes only the room's type; its documents keep type "1"
        DocumentItem room = new DocumentItem("r", "8", "2", base.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        room.importFile(in.getPath(), 0, "1", "2", "Alpha", "", null, "f", null, -1, null);

        AppMain.processItem(new DocumentItem(room.getKeyValue(), false, null, session), work.getPath(), "8", "2", true, true, false);
        assertArrayEquals(new String[] {"ida_alpha.txt"}, base.list());
        DocumentItem read = new DocumentItem(room.getKeyValue(), false, null, session);
        read.load(false);
        // the next Synchronise finds the file as this document (DirectoryScanner), so adds none
        assertEquals("8", ((NodeList) read.content).findFetchedByName("ida_alpha.txt").getType());
    }

    private void assertStored(DbSession session, String key, String type, File base, String text) throws Exception {
        DocumentItem doc = new DocumentItem(key, false, base.getPath(), session);
        assertEquals(type, doc.getType());
        doc.loadContent(false);
        assertEquals(type.equals("7") ? FileRecord2.class : DocumentRecord.class, doc.content.getClass());
        File out = new File(work, "out" + type);
        out.mkdir();
        AppMain.processItem(doc, out.getPath(), null, "1", true, false, true);
        assertEquals(text, new String(Files.readAllBytes(new File(out, "note.txt").toPath()), "UTF-8"));
    }
}
