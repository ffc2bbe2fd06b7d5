package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.vellator.dpt.photo.jpeg.JpegMetadataReader;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Photos in an album on an in-memory HSQL database: imported as the PHOTO command does (a "T"
 * album, one "e" item a photo, titled with its EXIF date) and turned as PhotoPanel's pop-up does.
 */
class PhotoAlbumTest {
    @TempDir
    File work;

    DbSession session;
    DocumentItem room;

    @BeforeEach
    void openDatabase() throws Exception {
        DbAccess access = DbAccess.create("", DatabaseVendor.hsql);
        session = new DbSession("", DatabaseVendor.hsql, access);
        String name = "album" + System.nanoTime();
        session.connection = HsqlTestDatabase.open(name);
        access.setSession(session);
        // the two pooled handles that UserSession opens: a stored file is changed under a lock on one
        access.initSessions("org.hsqldb.jdbc.JDBCDriver", "jdbc:hsqldb:mem:" + name);
        access.setUser("sa");
        access.setSessionState(0, 2);
        access.setSessionState(1, 2);
        session.dataOps.setConnectionPool(access);
        AppUtil.settings = access;
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        AppMain.tempName = "0100100000";
        AppMain.dataDir = work.getPath();
        AppMain.clipboardName = new File(work, "clipboard").getPath();
        new File(AppMain.clipboardName).mkdirs();
        room = new DocumentItem("r", "7", "1", work.getPath(), null, -1, "Room", false, -1, true, null, null, session);
    }

    /** A 16x8 JPEG, left half red and right half blue, with an Exif block holding Orientation (274) 6 and DateTime (306). */
    private File photo(String name, String date) throws Exception {
        BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 8; y++)
                image.setRGB(x, y, x < 8 ? 0xFF0000 : 0x0000FF);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] j = jpeg.toByteArray();
        // Exif\0\0, Motorola TIFF header, IFD0 with two entries: Orientation 6 (a viewer turns it a
        // quarter right), DateTime, 20 ASCII bytes at offset 38
        ByteArrayOutputStream exif = new ByteArrayOutputStream();
        exif.write("Exif\0\0MM".getBytes());
        exif.write(new byte[] { 0, 42, 0, 0, 0, 8, 0, 2, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0,
                0x01, 0x32, 0, 2, 0, 0, 0, 20, 0, 0, 0, 38, 0, 0, 0, 0 });
        exif.write((date + "\0").getBytes());
        File file = new File(work, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(j, 0, 2);
            out.write(new byte[] { (byte) 0xFF, (byte) 0xE1, 0, (byte) (exif.size() + 2) });
            exif.writeTo(out);
            out.write(j, 2, j.length - 2);
        }
        return file;
    }

    /** ThumbnailGrid.handleCommand("E"): an album, then each photo imported with its EXIF date in the title. */
    private DocumentItem importAlbum(File... photos) throws Exception {
        DocumentItem album = new DocumentItem("T", "7", "1", room.getFullPath(), room, 0, "Album", true, -1, false, null, null, session);
        room.insertChild(album, 0);
        int seq = 0;
        for (File f : photos) {
            Date date = JpegMetadataReader.readMetadata(f).getDirectory(ExifDirectory.class).getDate(306);
            String title = AppMain.splitFileName(f.getName())[0] + " " + new SimpleDateFormat().format(date);
            // "Store in the database" leaves type and key null
            assertNotNull(album.importFile(f.getPath(), seq++, null, null, title, "", null, "e", null, -1, date));
        }
        return album;
    }

    private DocumentItem reread(DocumentItem item, int k) throws Exception {
        DocumentItem album = new DocumentItem(item.getKeyValue(), false, item.getLocation(), session);
        album.load(false);
        NodeList list = (NodeList) album.content;
        return new DocumentItem(list.getNode(k).getKeyValue(), false, album.getFullPath(), session);
    }

    @Test
    void importedPhotosAreStoredInTheAlbumTitledWithTheirExifDate() throws Exception {
        DocumentItem album = importAlbum(photo("beach.jpg", "2023:07:14 10:20:30"), photo("snow.jpg", "2021:01:02 03:04:05"));
        DocumentItem read = new DocumentItem(album.getKeyValue(), false, album.getLocation(), session);
        read.load(false);
        NodeList list = (NodeList) read.content;
        assertEquals(2, list.count);
        SimpleDateFormat shown = new SimpleDateFormat();
        SimpleDateFormat exif = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        assertEquals("beach " + shown.format(exif.parse("2023:07:14 10:20:30")), list.getNode(0).getDescription());
        assertEquals("snow " + shown.format(exif.parse("2021:01:02 03:04:05")), list.getNode(1).getDescription());
        DocumentItem photo = reread(album, 1);
        assertEquals("e", photo.getRecordType());
        assertEquals(16, ImageIO.read(new File(photo.resolvePhotoPath())).getWidth());
    }

    /** "Copy into a folder" (ImportPhotoDialog): the album is a folder in the chosen one, its photos files there; a copy gets its own. */
    @Test
    void photosCopiedIntoAFolderAreFilesThere() throws Exception {
        File chosen = new File(work, "chosen");
        chosen.mkdirs();
        DocumentItem album = new DocumentItem("T", "6", "1", chosen.getPath(), room, 0, "Trip", true, -1, false, null, null, session);
        room.insertChild(album, 0);
        DocumentItem photo = album.importFile(photo("reef.jpg", "2024:02:03 04:05:06").getPath(), 0, "6", "1", "reef", "", null, "e", chosen.getPath(), -1, null);
        File file = new File(chosen, "Trip" + File.separator + "reef.jpg");
        assertTrue(file.isFile());
        assertEquals(file.getPath(), reread(album, 0).resolvePhotoPath());
        DocumentItem copy = photo.createCopy(photo.getLocation(), false, false, "6", "1", true, true, null, true);
        assertEquals(new File(file.getParent(), "reef0.jpg").getPath(), copy.resolvePhotoPath());
        assertTrue(new File(copy.resolvePhotoPath()).isFile());
    }

    /** ROTAT9 turns a quarter right: the stored photo now has the left (red) half on top, also when read again. */
    @Test
    void aPhotoTurnedRightHasItsLeftSideOnTop() throws Exception {
        DocumentItem album = importAlbum(photo("pier.jpg", "2022:05:06 07:08:09"));
        DocumentItem photo = reread(album, 0);
        assertNotNull(photo.rotatePhoto(1));
        assertEquals(8, photo.iconWidth);
        BufferedImage turned = ImageIO.read(new File(photo.resolvePhotoPath()));
        assertEquals(8, turned.getWidth());
        assertEquals(16, turned.getHeight());
        assertTrue(new Color(turned.getRGB(4, 3)).getRed() > 200, "top is red");
        assertTrue(new Color(turned.getRGB(4, 12)).getBlue() > 200, "bottom is blue");
        // the turn is kept in the database: a new read extracts the turned photo
        File read = new File(reread(album, 0).resolvePhotoPath());
        assertEquals(8, ImageIO.read(read).getWidth());
        MetadataDirectory exif = JpegMetadataReader.readMetadata(read).getDirectory(ExifDirectory.class);
        assertTrue(exif.hasTag(306), "the Exif block is kept");
        assertEquals(1, exif.getInt(274), "a viewer shows the turned photo as stored");
    }

    /** The pop-up's Copy (ThumbnailGrid.duplicateItem): the copy is found by a search for photos of the room. */
    @Test
    void aCopiedPhotoIsFoundBySearch() throws Exception {
        DocumentItem album = importAlbum(photo("kite.jpg", "2021:03:04 05:06:07"));
        DocumentItem photo = reread(album, 0);
        album.load(false);
        album.insertChild(photo.createCopy(photo.getLocation(), false, false, photo.getType(), photo.getKeyName(),
                album.hasAccess(), true, null, true), 0);
        java.util.Vector found = new java.util.Vector();
        // the clauses SearchDialog2 builds for the type "Photo" in the user's room
        session.dataOps.queryItems(found, "WHERE ( ITEMTYPE = 'e') AND ( ROOMNUMBER = '" + room.getKeyValue() + "' )", null);
        assertEquals(2, found.size());
    }

    /** A photo's icon in the album (PhotoPanel) dragged slowly, 2 px an event, starts its drag once it is 6 px from the press. */
    @Test
    void aSlowDragOfAPhotoStarts() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        // the cells' sizes and icon areas come from the main window's layout
        StartupWindowTest.installIn(work);
        new AppMain(new javax.swing.JFrame());
        DocumentItem album = importAlbum(photo("gull.jpg", "2022:04:05 06:07:08"));
        album.load(false);
        AppMain.appContext = new DocumentDesktop(session);
        ThumbnailGrid grid = AppMain.appContext.listView = new ThumbnailGrid(session);
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(grid);
        frame.pack();
        grid.setSource((NodeList) album.content, 0);
        PhotoPanel cell = grid.getRowAt(0);
        int x = AppMain.bodyRect.x + 10;
        int y = AppMain.bodyRect.y + 10;
        cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        for (int dx = 2; dx <= 12; dx += 2)
            cell.dispatchEvent(new MouseEvent(cell, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, x + dx, y, 0, false, MouseEvent.BUTTON1));
        assertEquals(1, AppMain.appContext.tokenStatus, "the drag did not start");
        frame.dispose();
    }

    /** SAVEPHOTO: the settings chosen in SavePhotoDialog (folder, name, 500 x 375) give a JPEG fitted into that size. */
    @Test
    void aPhotoSavedAsJpegIsWrittenAtTheChosenSize() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        DocumentItem photo = reread(importAlbum(photo("dune.jpg", "2020:08:09 10:11:12")), 0);
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        File out = new File(work, "out");
        out.mkdirs();
        Thread answer = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof SavePhotoDialog && w.isShowing()) {
                        SavePhotoDialog d = (SavePhotoDialog) w;
                        try {
                            SwingUtilities.invokeAndWait(() -> {
                                d.directoryField.setText(out.getPath());
                                d.fileNameField.setText("dune");
                                d.size500Button.setSelected(true);
                                d.okButton.doClick();
                            });
                        } catch (Exception e) {
                        }
                        return;
                    }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        answer.start();
        PageLoader loader = new PageLoader(photo, true);
        answer.join();
        assertNotNull(loader.result);
        loader.apply();
        BufferedImage saved = ImageIO.read(new File(out, "dune.jpg"));
        assertEquals(500, saved.getWidth());
        assertEquals(250, saved.getHeight());
    }

    /** SAVEPHOTO, "Print on paper": the paper size typed into the dialog's two fields gives a JPEG fitted into 900 x 815. */
    @Test
    void aPhotoSavedForPaperIsWrittenAtThePaperSize() throws Exception {
        assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless(), "no X display");
        DocumentItem photo = reread(importAlbum(photo("dune.jpg", "2020:08:09 10:11:12")), 0);
        Messages.dialogSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        File out = new File(work, "out");
        out.mkdirs();
        boolean[] shown = new boolean[1];
        Thread answer = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof SavePhotoDialog && w.isShowing()) {
                        SavePhotoDialog d = (SavePhotoDialog) w;
                        try {
                            SwingUtilities.invokeAndWait(() -> {
                                d.directoryField.setText(out.getPath());
                                d.fileNameField.setText("dune");
                                d.paperPrintButton.setSelected(true);
                                // a user can type the size only into fields that are shown
                                shown[0] = d.paperWidthField.isShowing() && d.paperHeightField.isShowing();
                                d.paperWidthField.setText("21");
                                d.paperHeightField.setText("29");
                                (shown[0] ? d.okButton : d.cancelButton).doClick();
                            });
                        } catch (Exception e) {
                        }
                        return;
                    }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        answer.start();
        PageLoader loader = new PageLoader(photo, true);
        answer.join();
        assertTrue(shown[0], "the paper size fields are not shown");
        loader.apply();
        BufferedImage saved = ImageIO.read(new File(out, "dune.jpg"));
        assertEquals(900, saved.getWidth());
        assertEquals(450, saved.getHeight());
    }
}
