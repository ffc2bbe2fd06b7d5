package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** The File, Search, Options and Help menus and the desktop's own buttons and icons of the program started on a new data folder (as StartupWindowTest starts it). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainMenuTest {
    @TempDir
    static File home;
    @TempDir
    File work;
    static JFrame main;

    @BeforeAll
    static void start() throws Exception {
        StartupWindowTest.home = home;
        new StartupWindowTest().newDataFolderReachesMainWindow();
        main = StartupWindowTest.main;
    }

    static void labels(Container container, List<String> texts) {
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel)
                texts.add(((JLabel) c).getText());
            if (c instanceof Container)
                labels((Container) c, texts);
        }
    }


    static Preferences read(String file) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(AppMain.dataDir, file)))) {
            return (Preferences) in.readObject();
        }
    }

    /** Help > Support shows the support address. */
    @Test
    @Order(1)
    void supportShowsTheAddress() throws Exception {
        List<String> shown = new ArrayList<>();
        DialogSteps.command(main, "support", DialogSteps.message(1, shown));
        assertEquals(List.of(Messages.messages.getMessage("EMAILSUP")), shown);
    }

    /** Help > About shows the product, its serial number (the trial's end here) and the data folder. */
    @Test
    @Order(2)
    void aboutShowsTheProductAndItsSerial() throws Exception {
        List<String> lines = new ArrayList<>();
        DialogSteps.command(main, "about", w -> {
            if (!(w instanceof MessageDialog2))
                return false;
            labels((Container) w, lines);
            StartupWindowTest.press(StartupWindowTest.find((Container) w, Messages.messages.getMessage("OK")));
            return true;
        });
        assertEquals(Messages.messages.getFormattedMessage("PRODUCT", Messages.version), lines.get(0));
        assertTrue(lines.contains(Messages.messages.getMessage("SERIALNBER") + " " + AppMain.pendingName), lines.toString());
        assertTrue(lines.contains(Messages.messages.getMessage("USERHOME") + " " + home + File.separator + "sqldesktop"), lines.toString());
    }

    /** Help > Help and Help > Tutorial hand their first page of the user's language to the browser. */
    @Test
    @Order(3)
    void helpAndTutorialPagesGoToTheBrowser() throws Exception {
        int before = DialogSteps.browserPages().size();
        DialogSteps.command(main, "hlp");
        DialogSteps.command(main, "tutorial");
        List<String> pages = DialogSteps.browserPages();
        File doc = new File(AppMain.installDir, "Doc");
        assertEquals(List.of("\"" + new File(doc, "help/english/helpset.htm").toURI().toURL() + "\"",
            "\"" + new File(doc, "tutorial/english/tutorial.htm").toURI().toURL() + "\""), pages.subList(before, pages.size()));
    }

    /** Options > Look and feel: the look chosen is kept in user.dat. */
    @Test
    @Order(4)
    void lookAndFeelIsKept() throws Exception {
        DialogSteps.command(main, "lafeel", w -> {
            if (!(w instanceof LookAndFeelDialog))
                return false;
            ((LookAndFeelDialog) w).motifButton.setSelected(true);
            return DialogSteps.click(((LookAndFeelDialog) w).okButton);
        });
        assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel", read("user.dat").lookAndFeel);
    }

    /** Options > Memory size: the launcher file gets the heap size line, and the size is kept for the next time. */
    @Test
    @Order(5)
    void memorySizeRewritesTheLauncherFile() throws Exception {
        File lax = new File(AppMain.installDir, "sqlDESKTOP.lax");
        List<String> first = Files.readAllLines(lax.toPath());
        List<String> shown = new ArrayList<>();
        DialogSteps.command(main, "stack",
            w -> {
                if (!(w instanceof LicenseDialog))
                    return false;
                ((LicenseDialog) w).valueField.setText("512");
                return DialogSteps.click(((LicenseDialog) w).okButton);
            },
            DialogSteps.message(1, shown));
        List<String> lines = new ArrayList<>(first);
        lines.add("-Xmx512m");
        assertEquals(lines, Files.readAllLines(lax.toPath()));
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(AppMain.installDir, "stacksize.txt")))) {
            assertEquals("512", in.readUTF());
        }
        assertEquals(List.of(Messages.messages.getMessage("RELAUNCHSQLDK")), shown);
    }

    /** Options > Empty the trash: the rows of the trashed items are gone. */
    @Test
    @Order(6)
    void emptiedTrashHoldsNothing() throws Exception {
        DbSession session = AppMain.appContext.connection;
        DocumentItem trash = AppMain.doc3;
        DocumentItem old = new DocumentItem("g", "7", "1", trash.getFullPath(), trash, 0, "Old", false, -1, true, null, null, session);
        trash.insertChild(old, 0);
        trash.loadContent(false);
        List<String> shown = new ArrayList<>();
        DialogSteps.command(main, "trash", DialogSteps.message(1, shown), DialogSteps.message(1, shown));
        assertEquals(List.of(Messages.messages.getMessage("TRASHEMPTY"), Messages.messages.getMessage("OPCOMP")), shown);
        assertThrows(DataException.class, () -> new DocumentItem(old.getKeyValue(), false, null, session));
        DocumentItem read = new DocumentItem(trash.getKeyValue(), false, null, session);
        read.load(false);
        assertEquals(0, ((NodeList) read.content).count);
    }

    /** File > Show backup medium: the catalogue of a medium is listed; nothing is written and no pack is asked for. */
    @Test
    @Order(7)
    void backupMediumIsListed() throws Exception {
        File folder = new File(work, BackupStore.backupFolderName);
        folder.mkdirs();
        BackupStore store = new BackupStore(new File(folder, BackupStore.backupFileName).getPath(), folder.getPath());
        store.addKey("/home/u/docs", folder + File.separator + "dataAAB", "1");
        store.save();
        byte[] catalog = Files.readAllBytes(new File(folder, BackupStore.backupFileName).toPath());
        List<String> listed = new ArrayList<>();
        DialogSteps.command(main, "bckmedia",
            DialogSteps.choose(work),
            w -> {
                if (!(w instanceof BackupDialog))
                    return false;
                BackupDialog dialog = (BackupDialog) w;
                for (int row = 0; row < dialog.table.getRowCount(); row++)
                    listed.add(dialog.table.getValueAt(row, 0) + " " + dialog.table.getValueAt(row, 1));
                return DialogSteps.click(dialog.okButton);
            });
        assertEquals(List.of(folder + File.separator + "dataAAB 1"), listed);
        assertArrayEquals(catalog, Files.readAllBytes(new File(folder, BackupStore.backupFileName).toPath()));
        assertEquals(List.of(BackupStore.backupFileName), Arrays.asList(folder.list()));
    }

    /**
     * The photo backup of the quit, with compression chosen for the main backup, copies plainly;
     * restored from its medium, the album's photo is back as it was.
     */
    @Test
    @Order(9)
    void photoBackupIsRestoredAsItWas() throws Exception {
        File album = new File(work, "album"), medium = new File(work, "medium");
        album.mkdirs();
        medium.mkdirs();
        File photo = new File(album, "a.jpg");
        ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] taken = Files.readAllBytes(photo.toPath());
        QuitSettings job = new QuitSettings(new File(work, QuitSettings.DATA_FILE_NAME).getPath());
        job.mode = QuitSettings.MODE_SCAN;
        job.scanOnStart = false;
        job.purgeOld = true;
        job.needsRebuild = true;
        job.lastPathA = medium.getPath();
        job.addAlbum(album.getPath(), "u");
        job.albumCount = 1;
        boolean[] done = new boolean[2];
        DialogSteps.act(() -> done[0] = new BackupManager(job).execute(), w -> w instanceof BackupDialog && DialogSteps.click(((BackupDialog) w).okButton));
        assertTrue(done[0]);
        Files.delete(photo.toPath());
        job.mode = QuitSettings.MODE_BACKUP;
        job.readOnly = true;
        job.comment = medium.getPath();
        List<String> shown = new ArrayList<>();
        DialogSteps.act(() -> done[1] = new BackupManager(job).execute(), DialogSteps.message(1, shown));
        assertTrue(done[1]);
        assertEquals(List.of(Messages.messages.getMessage("RSTCOMPLETED")), shown);
        assertArrayEquals(taken, Files.readAllBytes(photo.toPath()));
    }

    /** Options > Language: French is kept in the user's settings, and the program's next load is in French. */
    @Test
    @Order(8)
    void languageIsKeptForTheNextLoad() throws Exception {
        DialogSteps.command(main, "lang", w -> {
            if (!(w instanceof LanguageDialog))
                return false;
            ((LanguageDialog) w).frenchButton.setSelected(true);
            return DialogSteps.click(((LanguageDialog) w).okButton);
        });
        assertEquals(Locale.FRENCH, read("user.dat").locale);
        assertEquals(Locale.FRENCH, read("user0.dat").locale);
        Messages.loadMessages(Locale.ENGLISH, File.separator, AppMain.installDir);
        new AppMain(main);
        assertEquals("french", Messages.language);
    }

    /** The titles of the items the desktop shows. */
    static List<String> shown() {
        NodeList list = AppMain.appContext.listView.source;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.count; i++)
            titles.add(list.getNode(i).getDescription());
        return titles;
    }

    /** File > New room: the room and its owner's right are written, its folder made, and the room is shown. */
    @Test
    @Order(50)
    void newRoomIsWrittenAndShown() throws Exception {
        DialogSteps.command(main, "newroom", w -> {
            if (!(w instanceof ProfileDialog))
                return false;
            ((ProfileDialog) w).roomField.setText("Projects");
            SwingUtilities.invokeLater(() -> StartupWindowTest.press(((ProfileDialog) w).wizard.finishButton));
            return true;
        });
        DocumentItem room = AppMain.appContext.listView.source.context;
        assertEquals("Projects", room.getDescription());
        assertEquals("r", room.getRecordType());
        assertTrue(new File(room.getFullPath()).isDirectory(), room.getFullPath());
        assertEquals(UserSession.getUserConfig().getRegion().trim() + " o",
            AdminMenuTest.query("SELECT TRIM(NAME) || ' ' || COD FROM ACCESRIGHT WHERE ELEMKEY = ?", room.getKeyValue()));
    }

    /** File > Open: the room chosen in the list is shown. */
    @Test
    @Order(51)
    void openShowsTheChosenRoom() throws Exception {
        String before = AppMain.appContext.listView.source.context.getKeyValue();
        String[] chosen = new String[1];
        DialogSteps.command(main, "open", w -> {
            if (!(w instanceof ItemAccessDialog))
                return false;
            ItemAccessDialog rooms = (ItemAccessDialog) w;
            for (int row = 0; row < rooms.table.getRowCount(); row++)
                if (!rooms.tableModel.getItem(row).getAccessKey().trim().equals(before)) {
                    chosen[0] = rooms.tableModel.getItem(row).getAccessKey().trim();
                    rooms.table.setRowSelectionInterval(row, row);
                }
            return DialogSteps.click(rooms.openButton);
        });
        assertNotNull(chosen[0]);
        assertEquals(chosen[0], AppMain.appContext.listView.source.context.getKeyValue());
        assertEquals(chosen[0], AppMain.openedDoc.getKeyValue());
    }

    /**
     * File > Import a directory, with its folders: its files and sub-folders become items of the
     * room shown, and Back from a sub-folder shows them again.
     */
    @Test
    @Order(52)
    void importedDirectoryIsShownAgainByBack() throws Exception {
        File directory = new File(work, "import");
        for (String name : new String[] {"one/c.txt", "two/d.txt", "a.txt", "b.txt"}) {
            new File(directory, name).getParentFile().mkdirs();
            Files.write(new File(directory, name).toPath(), name.getBytes("UTF-8"));
        }
        DialogSteps.command(main, "import",
            DialogSteps.choose(directory),
            w -> {
                Component with = StartupWindowTest.find((Container) w, Messages.messages.getMessage("WITH"));
                if (with != null)
                    SwingUtilities.invokeLater(() -> StartupWindowTest.press(with));
                return with != null;
            });
        // the sub-folder opened twice, the second time after Back
        for (int i = 0; i < 2; i++) {
            assertTrue(shown().containsAll(List.of("a.txt", "b.txt", "one", "two")), shown().toString());
            SwingUtilities.invokeAndWait(() -> AppMain.appContext.listView.performAction(shown().indexOf("one"), 0, false));
            assertEquals(List.of("c.txt"), shown());
            SwingUtilities.invokeAndWait(AppMain.appContext.backButton::doClick);
        }
    }

    /** File > Refresh: an item added to the room shown since it was read is shown. */
    @Test
    @Order(53)
    void refreshShowsWhatWasAddedSince() throws Exception {
        DbSession session = AppMain.appContext.connection;
        DocumentItem room = new DocumentItem(AppMain.appContext.listView.source.context.getKeyValue(), false, null, session);
        room.load(false);
        room.insertChild(new DocumentItem("g", "7", "1", room.getFullPath(), room, 0, "Later", false, -1, true, null, null, session), 0);
        assertFalse(shown().contains("Later"));
        DialogSteps.command(main, "refresh");
        assertTrue(shown().contains("Later"), shown().toString());
    }

    /**
     * Search > Previous results, Next result and Previous result: the list of the last search
     * opens the row chosen, then the next and the previous result, each after its editor's OK.
     */
    @Test
    @Order(54)
    void searchResultsAreReopenedAndSteppedThrough() throws Exception {
        DocumentDesktop desktop = AppMain.appContext;
        DialogSteps.command(main, "search",
            w -> {
                if (!(w instanceof SearchDialog2))
                    return false;
                ((SearchDialog2) w).filingCabinetButton.setSelected(true);
                SwingUtilities.invokeLater(() -> StartupWindowTest.press(((SearchDialog2) w).wizard.finishButton));
                return true;
            },
            w -> w instanceof ResultListDialog && DialogSteps.click(((ResultListDialog) w).closeButton));
        List<String> found = new ArrayList<>();
        for (Object result : desktop.searchResults)
            found.add(((FieldSet) result).getTarget());
        assertEquals(2, found.size());
        List<String> opened = new ArrayList<>();
        DialogSteps.command(main, "previousres", w -> {
            if (!(w instanceof ResultListDialog))
                return false;
            ((ResultListDialog) w).table.setRowSelectionInterval(1, 1);
            return DialogSteps.click(((ResultListDialog) w).openButton);
        });
        opened.add(desktop.listView.source.context.getKeyValue());
        DialogSteps.command(main, "pitem", DialogSteps.itemDialogOk);
        opened.add(desktop.listView.source.context.getKeyValue());
        DialogSteps.command(main, "nitem", DialogSteps.itemDialogOk);
        opened.add(desktop.listView.source.context.getKeyValue());
        assertEquals(List.of(found.get(1), found.get(0), found.get(1)), opened);
    }

    /**
     * Options > Modify template: the first panel renamed is written and the desktop's panel
     * reloaded under the new name on its tab; changed again, its name and identification are
     * offered as they were kept and stay, and the user's storage folder is left as it was.
     */
    @Test
    @Order(55)
    void modifiedTemplateIsKept() throws Exception {
        String identification = AppMain.doc8.getBody();
        String storageFolder = UserSession.getUserConfig().getBaseDir();
        List<String> offered = new ArrayList<>();
        for (String name : new String[] {"Letters", null}) {
            DialogSteps.command(main, "modtemplate",
                w -> w instanceof ProfileDialog && DialogSteps.click(((ProfileDialog) w).slot1Button),
                w -> {
                    if (!(w instanceof StorageDialog))
                        return false;
                    offered.add(((StorageDialog) w).nameField.getText());
                    if (name != null)
                        ((StorageDialog) w).nameField.setText(name);
                    return DialogSteps.click(((StorageDialog) w).okButton);
                },
                w -> {
                    if (!(w instanceof ProfileDialog))
                        return false;
                    SwingUtilities.invokeLater(() -> StartupWindowTest.press(((ProfileDialog) w).wizard.finishButton));
                    return true;
                });
            assertEquals("Letters", AppMain.doc8.getSubject());
            DocumentItem stored = new DocumentItem(AppMain.doc8.getKeyValue(), false, null, AppMain.appContext.connection);
            assertEquals(List.of("Letters", "Letters"), List.of(stored.getSubject(), stored.getDescription()));
            assertEquals("Letters", AppMain.appContext.viewPanel.tabs.getTitleAt(1));
        }
        assertEquals(List.of("Panel 1", "Letters"), offered);
        assertEquals(identification, AppMain.doc8.getBody());
        assertEquals(storageFolder, UserSession.getUserConfig().getBaseDir());
    }

    /**
     * File > Quit on HSQL: the backup choices are kept in quitop.dat, and the database folder is
     * copied to hsqlsv before the program ends.
     */
    @Test
    @Order(1000)
    void quitKeepsTheBackupChoicesAndCopiesTheDatabase() throws Exception {
        // the program's end (System.exit) ends the command instead of the JVM
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the program ends");
            }
        });
        try {
            DialogSteps.command(main, "quit", w -> {
                if (!(w instanceof BackupQuitDialog))
                    return false;
                ((BackupQuitDialog) w).secondDrivePathField.setText(work.getPath() + File.separator);
                return DialogSteps.click(((BackupQuitDialog) w).okButton);
            });
        } finally {
            // the test run ends its JVM itself
            System.setSecurityManager(null);
        }
        QuitSettings kept = new QuitSettings(new File(AppMain.dataDir, QuitSettings.DATA_FILE_NAME).getPath());
        assertEquals(QuitSettings.MODE_DEFAULT, kept.mode);
        assertEquals(work.getPath(), kept.storagePath);
        String[] copied = new File(AppMain.dataDir, "hsqlsv").list();
        assertNotNull(copied, "no hsqlsv copy");
        Arrays.sort(copied);
        String[] database = new File(AppMain.dataDir, "hsql").list();
        Arrays.sort(database);
        assertArrayEquals(database, copied);
    }

    /**
     * A room holding a folder of that record type with a photo under each title; the desktop shows
     * the folder after the room, as opening the two does.
     */
    static NodeList show(String recordType, String... titles) throws Exception {
        DbSession session = AppMain.appContext.connection;
        File photo = new File(home, "photo.jpg");
        ImageIO.write(new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        DocumentItem room = new DocumentItem("r", "7", "1", home.getPath(), null, -1, "Room", false, -1, true, null, null, session);
        DocumentItem folder = new DocumentItem(recordType, "7", "1", room.getFullPath(), room, 0, "Folder", true, -1, false, null, null, session);
        room.insertChild(folder, 0);
        for (int i = 0; i < titles.length; i++)
            folder.importFile(photo.getPath(), i, null, null, titles[i], "", null, "e", null, -1, null);
        room.load(false);
        folder.load(false);
        SwingUtilities.invokeAndWait(() -> {
            AppMain.appContext.clearHistory();
            AppMain.appContext.pushHistory((NodeList) room.content);
            AppMain.appContext.pushHistory((NodeList) folder.content);
        });
        return (NodeList) folder.content;
    }

    /** Clicks the toolbar icon of that index and answers the message that ends its work. */
    static List<String> clickIcon(int index) throws Exception {
        IconPanel icon = AppMain.appContext.canvas.toolButtons[index];
        List<String> shown = new ArrayList<>();
        DialogSteps.act(() -> icon.dispatchEvent(new MouseEvent(icon, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)),
            DialogSteps.message(1, shown));
        return shown;
    }

    /**
     * The desktop's Export button, shown over an album: the viewer it opens saves, on its save key,
     * the album's contact sheet as JPEG pages of the chosen layout where the user chose.
     */
    @Test
    @Order(100)
    void albumIsExportedAsJpegPages() throws Exception {
        DocumentDesktop desktop = AppMain.appContext;
        show("T", "dune", "snow");
        assertTrue(desktop.cartoonButton.isVisible());
        DialogSteps.act(desktop.cartoonButton::doClick);
        JInternalFrame viewer = null;
        for (JInternalFrame frame : desktop.getAllFrames())
            if (frame.getTitle().equals(Messages.messages.getMessage("SAVEINTOFILE")))
                viewer = frame;
        Action save = viewer.getActionMap().get("back");
        DialogSteps.act(() -> save.actionPerformed(null), w -> {
            if (!(w instanceof SavePhotoDialog))
                return false;
            SavePhotoDialog dialog = (SavePhotoDialog) w;
            dialog.directoryField.setText(work.getPath());
            dialog.fileNameField.setText("album");
            dialog.size500Button.setSelected(true);
            // one photo a row, one row a page
            dialog.rowButton1.setSelected(true);
            dialog.rowsPerPageButton1.setSelected(true);
            return DialogSteps.click(dialog.okButton);
        });
        viewer.dispose();
        String[] pages = work.list();
        Arrays.sort(pages);
        // the album's title, then a page for each photo
        assertEquals(List.of("album_1.jpg", "album_2.jpg", "album_3.jpg"), Arrays.asList(pages));
        assertNotNull(ImageIO.read(new File(work, "album_3.jpg")));
    }

    /** The toolbar's To do icon (activate) marks the folder shown once one of its items is not in order. */
    @Test
    @Order(101)
    void toDoIconMarksAFolderWithAnItemNotInOrder() throws Exception {
        NodeList list = show("g", "a", "b");
        assertEquals("0", list.context.displayMode);
        list.getNode(1).hierarchy.setDepcod("2");
        assertEquals(List.of(Messages.messages.getMessage("OPCOMP")), clickIcon(3));
        assertEquals("4", list.context.displayMode);
        assertSame(list, AppMain.appContext.listView.source);
    }

    /** The toolbar's New icon (execute) marks the items of the folder shown that changed after the folder's date. */
    @Test
    @Order(102)
    void newIconMarksTheItemsChangedSinceTheFolderDate() throws Exception {
        NodeList list = show("g", "old", "new");
        long day = 24 * 3600 * 1000L;
        list.getNode(0).touchDates(new java.util.Date(System.currentTimeMillis() - 2 * day));
        list.context.fromDate = new java.sql.Date(System.currentTimeMillis() - day);
        assertEquals(List.of(Messages.messages.getMessage("OPCOMP")), clickIcon(2));
        assertFalse(list.getNode(0).matched);
        assertTrue(list.getNode(1).matched);
        assertTrue(list.context.matched);
    }
}
