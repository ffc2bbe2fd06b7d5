/*
 * Copies rows from one HSQL database into another and checks that their keys are rewritten along
 * the way. A room and its folder are made in the source, and a KeyConverter is set up by hand with
 * one converted column. A RecordCopier then moves each hierarchy row into the target, parent
 * first, and the copied rows are read back by their transformed keys.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The merge of one HSQL database into another: the source's items reach the target under keys moved by the target's offset. */
class MergeTest {
    @TempDir
    File work;

    /**
     * The nanoTime suffix gives each call a database of its own, so the source and target never
     * share rows. The access and the session point at each other, and the session's driver draws
     * its connections from the access.
     */
    private DbSession open(String name) throws Exception {
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        DbSession session = new DbSession("", DatabaseVendor.hsql, access);
        session.connection = HsqlTestDatabase.open(name + System.nanoTime());
        access.setSession(session);
        session.dataOps.setConnectionPool(access);
        return session;
    }

    @Test
    void mergeCopiesTheItemsOfTheSourceTree() throws Exception {
        DbSession source = open("source");
        DbSession target = open("target");
        // These static settings are in place before any DocumentItem is built; both items are made
        // against the source session.
        AppUtil.settings = source.dbAccess;
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        AppMain.tempName = "0100100000";
        AppMain.dataDir = work.getPath();
        DocumentItem room = new DocumentItem("r", "7", "1", work.getPath(), null, -1, "Room", false, -1, true, null, null, source);
        DocumentItem folder = new DocumentItem("g", "7", "1", room.getFullPath(), room, 0, "Letters", false, -1, true, null, null, source);
        room.insertChild(folder, 0);

        // the target already holds department 01, users 001 to 004: source user 001 becomes 005
        KeyConverter converter = new KeyConverter(source, target, null, null, null, new MergeLog());
        // The converter gets its one converted column and its count of one set directly here.
        ColumnSpec spec = new ColumnSpec();
        spec.label = "01";
        spec.type = "01";
        spec.length = 4;
        converter.converted.add(spec);
        converter.count = 1;
        RecordCopier copier = new RecordCopier(source, target, converter);
        // The room is copied before the folder, so the folder's parent row is already in the
        // target when the folder arrives. The test expects 0 from each insertHierar, and the
        // preemptive timeout fails the test instead of letting it hang.
        for (DocumentItem item : new DocumentItem[] { room, folder }) {
            DbRecord row = DbRecord.create(source);
            row.setElemkey(item.getKeyValue());
            row.fetch();
            assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(30), () -> copier.insertHierar(row)));
        }

        DbRecord copied = DbRecord.create(target);
        copied.setElemkey(converter.transform(folder.getKeyValue()));
        copied.fetch();
        // The folder's parent key in STATUS must come out as the room's transformed key, so the
        // link between the two survives the move.
        assertEquals(converter.transform(room.getKeyValue()), copied.getStatus().trim());
        assertTrue(copied.getElemkey().startsWith("01005"), copied.getElemkey());

        // an attachment row without a folder name (DIRNAME NULL) is copied as it is
        source.getConnection().createStatement().execute("INSERT INTO MAILFILE (PRIMKEY, FILENAME) VALUES ('0100100009', 'note.txt')");
        // Worked through: source key 0100100009 becomes 0100500009 in the target, where the row is
        // looked up and its FILENAME read back.
        assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(30), () -> copier.importMailfileByKey("0100100009")));
        DatabaseDriver mailfile = DatabaseDriver.create(target);
        mailfile.setSummary("0100500009");
        mailfile.retrieve();
        assertEquals("note.txt", mailfile.getAddress().trim());
    }
}
