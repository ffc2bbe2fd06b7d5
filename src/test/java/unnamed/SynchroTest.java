package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File > Synchronise on a room of type 8: the files of its folder are read into the room. */
class SynchroTest {
    @TempDir
    File work;

    DbSession session;

    @Test
    void folderIsReadIntoTheRoom() throws Exception {
        DocumentItem room = syncRoom("synchro");
        Files.write(new File(work, "Sync/note.txt").toPath(), "synced".getBytes("UTF-8"));

        room.loadContent(false);
        // a reply as ThumbnailGrid.createItem makes it: a mail text holds no children and gets no folder to read back
        DocumentItem reply = new DocumentItem("d", room.getType(), room.getKeyName(), room.getFullPath(), room, 0, "Re: Ann note", true, -1, false, null, null, session);
        ((NodeList) room.content).insertNode(0, reply);
        // a file stored with its copy in the folder, then moved out as DocumentDesktop.moveToDestination moves it
        File other = new File(work, "Other");
        other.mkdirs();
        DocumentItem elsewhere = new DocumentItem("r", "8", "1", other.getPath(), null, -1, "Other", false, -1, true, null, null, session);
        File memo = new File(work, "memo.txt");
        Files.write(memo.toPath(), "moved".getBytes("UTF-8"));
        room.importFile(memo.getPath(), 0, null, null, "", "", null, "f", null, -1, null);
        UserSession.copyRecord(elsewhere, ((NodeList) room.content).removeNode(0, false), 0, session, false);
        NodeList list = synchronise(room);
        assertEquals(2, list.count);
        assertEquals("note.txt", list.getNode(0).getDescription().trim());
        assertEquals("Re: Ann note", list.getNode(1).getDescription());
        assertArrayEquals(new String[] {"memo.txt"}, other.list());
    }

    /** A room of type 8 on a new database, its folder work/Sync; Synchronise needs a display for its dialog. */
    private DocumentItem syncRoom(String name) throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        session = HsqlTestDatabase.session(name, work);
        AppMain.modeNone = AppMain.modeOne;
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        File local = new File(work, "Sync");
        local.mkdirs();
        return new DocumentItem("r", "8", "1", local.getPath(), null, -1, "Sync", false, -1, true, null, null, session);
    }

    /** File > Synchronise a folder, answered "With", as sqldesktop runs it on the open room; returns the room's items read again. */
    NodeList synchronise(DocumentItem room) throws Exception {
        ImportProgressDialog dialog = new ImportProgressDialog(new javax.swing.JFrame(), session);
        Thread press = new Thread(() -> {
            try {
                while (!dialog.dialog.isShowing())
                    Thread.sleep(100);
                SwingUtilities.invokeAndWait(() -> dialog.actionPerformed(new ActionEvent(this, 0, "with")));
            } catch (Exception e) {
            }
        });
        press.setDaemon(true);
        press.start();
        dialog.showDialog(room.getFullPath(), room.getType(), room.getKeyName(), 0, room, true);
        // then AppMain.importFile stores the room in its folder: the open room's location is that folder (DocumentDesktop.openItem)
        room.setLocalPath(room.getFullPath());
        AppMain.processItem(room, room.getLocation(), room.getType(), room.getKeyName(), true, true, false);
        // what is left uncommitted is gone after a restart (a session that commits by hand)
        session.dbAccess.rollbackTransaction(session, "restart");
        // and sqldesktop's validateHistory reads the open room again
        room.load(false);
        return (NodeList) room.content;
    }

    /** A photo album that Import photos made in the room (its folder holds the photos) is matched by its folder: two runs add no item. */
    @Test
    void photoAlbumIsNotReadInAgain() throws Exception {
        DocumentItem room = syncRoom("synchroalbum");
        // as ThumbnailGrid's Import photos with "Store in the database": createItem's album, then each photo as "e"
        DocumentItem album = new DocumentItem("T", room.getType(), room.getKeyName(), room.getFullPath(), room, 0, "photos", true, -1, false, null, null, session);
        room.insertChild(album, 0);
        for (int i = 0; i < 2; i++) {
            File photo = new File(work, "p" + i + ".jpg");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            assertNotNull(album.importFile(photo.getPath(), i, null, null, "p" + i, "", null, "e", null, -1, new java.util.Date(photo.lastModified())));
        }
        synchronise(room);
        NodeList list = synchronise(room);
        assertEquals(1, list.count);
        DocumentItem read = new DocumentItem(list.getNode(0).getKeyValue(), false, room.getFullPath(), session);
        read.load(false);
        assertEquals(2, ((NodeList) read.content).count);
    }

    /**
     * Import photos with "Copy into a folder" ("6") in a binder: a photo imported on its own, an album holding a photo and an
     * empty album. Synchronise stores them in the room ("8"); two runs add no item and each photo still reads its file.
     */
    @Test
    void copiedPhotosAreNotReadInAgain() throws Exception {
        DocumentItem room = syncRoom("synchrocopied");
        DocumentItem binder = new DocumentItem("o", room.getType(), room.getKeyName(), room.getFullPath(), room, 0, "Binder", true, -1, false, null, null, session);
        room.insertChild(binder, 0);
        binder.loadContent(false);
        // as ThumbnailGrid's Import photos: the album made by createItem in the chosen folder, then each photo as "e"
        File folder = new File(work, "photo/now");
        folder.mkdirs();
        for (int i = 0; i < 3; i++) {
            DocumentItem into = binder;
            if (i > 0) {
                into = new DocumentItem("T", "6", "1", folder.getPath(), binder, i, "Album" + i, true, -1, false, null, null, session);
                ((NodeList) binder.content).insertNode(i, into);
            }
            File photo = new File(work, "p" + i + ".jpg");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            if (i < 2)
                assertNotNull(into.importFile(photo.getPath(), 0, "6", "1", "p" + i, "", null, "e", folder.getPath(), -1, new java.util.Date(photo.lastModified())));
        }
        // the program's session commits by hand
        session.connection.setAutoCommit(false);
        for (int run = 0; run < 2; run++) {
            synchronise(room);
            DocumentItem read = new DocumentItem(binder.getKeyValue(), false, room.getFullPath(), session);
            read.load(false);
            NodeList items = (NodeList) read.content;
            assertEquals(3, items.count);
            for (int i = 0; i < 3; i++) {
                DocumentItem item = items.getNode(i);
                assertEquals("8", item.getType());
                if (item.getRecordType().equals("T")) {
                    item.load(false);
                    if (((NodeList) item.content).count == 0)
                        continue;
                    item = ((NodeList) item.content).getNode(0);
                }
                assertTrue(new File(item.resolvePhotoPath()).isFile(), item.getDescription());
            }
        }
    }

    /**
     * Synchronise and Rewrite local copy write a room of type 8 back to its folder; a linked file and an Internet link stay links,
     * and a mail text, which has no stored file, is passed over with no error.
     */
    @Test
    void linkedDocumentIsLeftWhereItLies() throws Exception {
        DbSession session = HsqlTestDatabase.session("synchrolink", work);
        AppMain.modeNone = AppMain.modeOne;
        File local = new File(work, "Sync");
        File elsewhere = new File(work, "elsewhere");
        local.mkdirs();
        elsewhere.mkdirs();
        File copied = new File(work, "copied.txt");
        File linked = new File(elsewhere, "linked.txt");
        Files.write(copied.toPath(), "copied".getBytes("UTF-8"));
        Files.write(linked.toPath(), "linked".getBytes("UTF-8"));
        DocumentItem room = new DocumentItem("r", "8", "1", local.getPath(), null, -1, "Sync", false, -1, true, null, null, session);
        room.importFile(copied.getPath(), 0, null, null, "", "", null, "f", null, -1, null);
        String link = room.importFile(linked.getPath(), 1, "5", null, "", "", null, "f", null, -1, null).getKeyValue();
        String site = room.addLink("http://localhost/page.html", 2, "b", "Site").getKeyValue();
        String mail = new DocumentItem("d", "Re: copied", null, null, null, "The reply", null, room, session).getKeyValue();

        // as sqldesktop's synchroloc and AppMain.importFile call it; a message left without the main window is kept in pendingPath
        AppMain.enabledFlag = false;
        AppMain.pendingPath = null;
        AppMain.processItem(new DocumentItem(room.getKeyValue(), false, null, session), work.getPath(), "8", "1", true, true, false);
        AppMain.enabledFlag = true;
        assertNull(AppMain.pendingPath);
        DocumentItem text = new DocumentItem(mail, false, local.getPath(), session);
        assertEquals("d", text.getRecordType());
        assertEquals("The reply", text.loadText(true));
        assertEquals("5", new DocumentItem(link, false, local.getPath(), session).getType());
        assertEquals("5", new DocumentItem(site, false, local.getPath(), session).getType());
        assertArrayEquals(new String[] {"linked.txt"}, elsewhere.list());
        assertArrayEquals(new String[] {"copied.txt"}, local.list());
    }

    /**
     * Synchronise in a room stored in a folder ("1") gives a mail attachment ("7") and a database-storage room's file ("8")
     * that came into it their file in its folder and a DOCFILE row; the room's own file is left as it is.
     */
    @Test
    void itemsOfTheDatabaseAreWrittenIntoAFolderRoom() throws Exception {
        DbSession session = HsqlTestDatabase.session("synchrofolder", work);
        AppMain.modeNone = AppMain.modeOne;
        File local = new File(work, "Folder");
        local.mkdirs();
        DocumentItem room = new DocumentItem("r", "1", "1", local.getPath(), null, -1, "Folder", false, -1, true, null, null, session);
        String[] names = {"own.txt", "mailed.txt", "stored.txt"};
        String[] types = {"1", "7", "8"};
        String[] keys = new String[3];
        for (int i = 0; i < 3; i++) {
            File in = new File(work, names[i]);
            Files.write(in.toPath(), names[i].getBytes("UTF-8"));
            keys[i] = room.importFile(in.getPath(), i, types[i], "1", "", "", null, i == 1 ? "e" : "f", null, -1, null).getKeyValue();
        }
        File own = new File(local, "own.txt");
        long stamp = own.lastModified();

        // as AppMain.importFile calls it: the room opened with File > Open has no location of its own
        AppMain.enabledFlag = false;
        AppMain.pendingPath = null;
        DocumentItem opened = new DocumentItem(room.getKeyValue(), false, null, session);
        AppMain.processItem(opened, opened.getLocation(), opened.getType(), opened.getKeyName(), true, true, false);
        assertNull(AppMain.pendingPath);
        assertEquals("own.txt", new String(Files.readAllBytes(own.toPath()), "UTF-8"));
        assertEquals(stamp, own.lastModified());
        for (int i = 0; i < 3; i++) {
            DocumentItem doc = new DocumentItem(keys[i], false, local.getPath(), session);
            assertEquals("1", doc.getType());
            doc.loadContent(false);
            // the file Open and Export read, where the DOCFILE row points
            ApplicationSummary row = doc.content.getRowAt(ProcessWatcher.MODE_NONE);
            assertEquals(local.getPath(), row.folder);
            assertEquals(names[i], new String(Files.readAllBytes(new File(row.folder, row.fileName).toPath()), "UTF-8"));
        }
        AppMain.enabledFlag = true;
    }
}
