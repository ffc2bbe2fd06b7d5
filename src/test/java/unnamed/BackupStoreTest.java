/*
 * Checks that a BackupStore catalog saved under one folder reads back under another with every
 * path rebased onto the new folder, and that QuitSettings keeps only those document folders that
 * no default folder already covers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackupStoreTest {
    /** backup.dat names its copies relative to the medium, so a medium mounted elsewhere restores. */
    @Test
    void catalogReadFromAnotherMountPoint(@TempDir File dir) throws Exception {
        String sep = File.separator;
        File first = new File(dir, "first"), second = new File(dir, "second");
        String folder = sep + BackupStore.backupFolderName;
        new File(first, BackupStore.backupFolderName).mkdirs();
        String catalog = first + folder + sep + BackupStore.backupFileName;
        // The catalog file does not exist yet, so the store starts with loaded false.
        BackupStore store = new BackupStore(catalog, first + folder);
        assertFalse(store.loaded);
        store.addKey("/home/u/docs", first + folder + sep + "dataAAB", "1");
        store.addFile("/home/u/pic.jpg", first + folder + sep + "dataAAC" + sep + "pic.jpg", "3");
        // The compressed flag must come back from the saved catalog.
        store.compressed = true;
        store.save();

        new File(second, BackupStore.backupFolderName).mkdirs();
        // Only the catalog is copied to the second folder; the data copies never exist, and
        // reading it needs none.
        Files.copy(new File(catalog).toPath(), new File(second + folder + sep + BackupStore.backupFileName).toPath());
        // Here the base path ends with a separator, unlike the first store's, yet getValueAt gives
        // second + folder + sep + "dataAAB" with no doubled separator.
        BackupStore read = new BackupStore(second + folder + sep + BackupStore.backupFileName, second + folder + sep);
        assertTrue(read.loaded);
        assertTrue(read.compressed);
        assertEquals(1, read.keyCount);
        assertEquals("/home/u/docs", read.keys.elementAt(0));
        assertEquals(second + folder + sep + "dataAAB", read.getValueAt(0));
        // Found with an upper-case path, so the lookup ignores case.
        assertEquals(second + folder + sep + "dataAAC" + sep + "pic.jpg", read.getFilePath("/HOME/U/PIC.JPG"));
        // A path never added gives null.
        assertNull(read.getFilePath("/home/u/other.jpg"));
    }

    /** The document folders to back up keep one beside a room's folder whose name begins with the room's; one inside the room is left to the room. */
    @Test
    void documentFolderBesideARoomFolderIsBackedUp(@TempDir File dir) throws Exception {
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        String room = new File(dir, "Office").getPath();
        QuitSettings job = new QuitSettings(new File(dir, QuitSettings.DATA_FILE_NAME).getPath());
        // Office is the default folder, and defaultCount is set by hand to 1.
        job.addDefault(room, "u");
        job.defaultCount = 1;
        // Letters lies inside Office, so it is left out.
        job.addDocument(room + File.separator + "Letters", "u");
        // Office2 begins with the same text as Office but lies beside it, so it is kept.
        job.addDocument(room + "2", "u");
        assertEquals(List.of(room + "2"), job.documentPaths);
    }
}
