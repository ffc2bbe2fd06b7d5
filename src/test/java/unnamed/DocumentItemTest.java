package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The document tree (DocumentItem, NodeList) on an in-memory HSQL database: creating, moving,
 * deleting and copying items as the desktop's commands do.
 */
class DocumentItemTest {
    @TempDir
    File work;

    DbSession session;
    DocumentItem room;

    @BeforeEach
    void openDatabase() throws Exception {
        session = HsqlTestDatabase.session("tree", work);
        room = new DocumentItem("r", "7", "1", work.getPath(), null, -1, "Room", false, -1, true, null, null, session);
    }

    private DocumentItem folder(DocumentItem parent, String title, int seq) throws Exception {
        DocumentItem item = new DocumentItem("g", "7", "1", parent.getFullPath(), parent, seq, title, false, -1, true, null, null, session);
        parent.insertChild(item, seq);
        return item;
    }

    /** A Binder with a directory of its own in files, holding one document made from a file of the given name and text. */
    private DocumentItem binderIn(DocumentItem files, String name, String text) throws Exception {
        DocumentItem binder = new DocumentItem("o", "1", "1", files.getFullPath(), files, 0, "Binder", true, -1, true, null, null, session);
        files.insertChild(binder, 0);
        File source = new File(work, name);
        Files.write(source.toPath(), text.getBytes("UTF-8"));
        binder.importFile(source.getPath(), 0, "1", "1", name, "", null, "f", null, -1, null);
        return binder;
    }

    private NodeList children(DocumentItem item) throws Exception {
        DocumentItem read = new DocumentItem(item.getKeyValue(), false, item.getLocation(), session);
        read.load(false);
        return (NodeList) read.content;
    }

    @Test
    void newFoldersAreListedUnderTheirParentInPositionOrder() throws Exception {
        folder(room, "Second", 0);
        folder(room, "First", 0);
        NodeList list = children(room);
        assertEquals(2, list.count);
        assertEquals("First", list.getNode(0).getDescription());
        assertEquals("Second", list.getNode(1).getDescription());
        assertEquals(room.getKeyValue(), list.getNode(1).getParent2().getKeyValue());
    }

    @Test
    void movingAnItemTakesItOutOfTheOldParentAndPutsItUnderTheNewOne() throws Exception {
        DocumentItem from = folder(room, "From", 0);
        DocumentItem to = folder(room, "To", 1);
        folder(from, "Moved", 0);
        from.load(false);
        DocumentItem moved = ((NodeList) from.content).removeNode(0, false);
        to.load(false);
        UserSession.copyRecord(to, moved, 0, session, false);
        assertEquals(0, children(from).count);
        assertEquals("Moved", children(to).getNode(0).getDescription());
    }

    /**
     * In a room stored in a folder, a document moved into another folder, and then that folder moved
     * into the first, take their file and directory along: the document opens on its content there,
     * right after the move too, with its DOCFILE row kept there, and a file of its name that the
     * folder held keeps its own.
     */
    @Test
    void aDocumentOrAFolderMovedIntoAnotherFolderTakesItsFileAlong() throws Exception {
        DocumentItem files = new DocumentItem("r", "1", "1", new File(work, "desk").getPath(), null, -1, "Desk", false, -1, true, null, null, session);
        DocumentItem from = new DocumentItem("g", "1", "1", files.getFullPath(), files, 0, "From", true, -1, true, null, null, session);
        DocumentItem to = new DocumentItem("g", "1", "1", files.getFullPath(), files, 1, "To", true, -1, true, null, null, session);
        files.insertChild(from, 0);
        files.insertChild(to, 1);
        File source = new File(work, "note.txt");
        Files.write(source.toPath(), "moved text".getBytes("UTF-8"));
        from.importFile(source.getPath(), 0, "1", "1", "Note", "", null, "f", null, -1, null);
        // the folder it goes to already holds a file of its name
        File other = new File(work, "other/note.txt");
        other.getParentFile().mkdirs();
        Files.write(other.toPath(), "kept text".getBytes("UTF-8"));
        to.importFile(other.getPath(), 0, "1", "1", "Kept", "", null, "f", null, -1, null);
        // the pooled connection that an open locks the row on, as the program's start opens it
        HsqlTestDatabase.pool(session);
        from.load(false);
        DocumentItem moved = ((NodeList) from.content).removeNode(0, false);
        UserSession.copyRecord(to, moved, 0, session, false);
        // opened right after the move as the desktop opens it (DocumentDesktop.openItem): the same item, no new load
        ApplicationSummary open = moved.getHandle().getRowAt(ProcessWatcher.MODE_MONITOR);
        moved.getHandle().setSchema("nomodif");
        assertEquals(to.getFullPath(), open.folder);
        assertEquals("moved text", new String(Files.readAllBytes(new File(open.folder, open.fileName).toPath()), "UTF-8"));
        // and its DOCFILE row keeps the new folder
        assertEquals(to.getFullPath(), new DocumentRecord(moved.getKeyValue(), null, null, session).getRowAt(ProcessWatcher.MODE_NONE).folder);
        ApplicationSummary kept = ((NodeList) to.getHandle()).getNode(1).getHandle().getRowAt(ProcessWatcher.MODE_NONE);
        assertEquals("kept text", new String(Files.readAllBytes(new File(kept.folder, kept.fileName).toPath()), "UTF-8"));
        UserSession.copyRecord(from, to, 0, session, false);
        open = ((NodeList) to.getHandle()).getNode(0).getHandle().getRowAt(ProcessWatcher.MODE_NONE);
        assertEquals("moved text", new String(Files.readAllBytes(new File(open.folder, open.fileName).toPath()), "UTF-8"));
        assertFalse(new File(files.getFullPath(), "To").exists());
    }

    /** A link to a Binder put into the Work folder (DocumentDesktop key "x") moves no directory: the Binder's file stays. */
    @Test
    void aLinkToABinderLeavesTheBindersFolderInPlace() throws Exception {
        DocumentItem files = new DocumentItem("r", "1", "1", new File(work, "desk").getPath(), null, -1, "Desk", false, -1, true, null, null, session);
        DocumentItem binder = binderIn(files, "note.txt", "bound");
        DocumentItem workFolder = new DocumentItem("x", "1", "2", new File(work, "temp").getPath(), null, -1, "Work", true, -1, false, null, null, session);
        UserSession.copyRecord(workFolder, AppMain.createLink(binder), 0, session, false);
        assertTrue(new File(binder.getFullPath(), "note.txt").isFile());
    }

    @Test
    void deletingASubtreeRemovesItsRows() throws Exception {
        DocumentItem trash = folder(room, "Trash", 0);
        DocumentItem inner = folder(trash, "Inner", 0);
        String innerKey = inner.getKeyValue();
        trash.load(false);
        ((NodeList) trash.content).getColumnCount(0);
        assertEquals(0, children(trash).count);
        assertThrows(DataException.class, () -> new DocumentItem(innerKey, false, null, session));
    }

    @Test
    void aCopyKeepsTheStoredContent() throws Exception {
        DocumentItem album = folder(room, "Album", 0);
        File source = new File(work, "note.txt");
        Files.write(source.toPath(), "hello".getBytes("UTF-8"));
        DocumentItem doc = album.importFile(source.getPath(), 0, "7", "1", "Note", "", null, "f", null, -1, null);
        assertNotNull(doc);
        DocumentItem copy = doc.createCopy(album.getFullPath(), true, true, "7", "1", true, false, album, false);
        assertNotEquals(doc.getKeyValue(), copy.getKeyValue());
        DocumentItem read = new DocumentItem(copy.getKeyValue(), false, album.getFullPath(), session);
        assertEquals("hello", new String(Files.readAllBytes(new File(read.resolvePhotoPath()).toPath()), "UTF-8"));
        assertEquals(2, children(album).count);
    }

    @Test
    void anItemMovedIntoARoomRecordsTheRoomOnItsHierarchyRow() throws Exception {
        DocumentItem from = folder(room, "From", 0);
        DocumentItem moved = folder(from, "Moved", 0);
        from.load(false);
        ((NodeList) from.content).removeNode(0, false);
        UserSession.copyRecord(room, moved, 0, session, false);
        DocumentItem read = new DocumentItem(moved.getKeyValue(), false, null, session);
        assertEquals(room.getKeyValue(), read.getCurrentHierarchy().getTitle().trim());
        assertEquals(room.getKeyValue(), read.getParent2().getKeyValue());
    }

    /**
     * A document moved into a palette panel is a template (FileCabinetPanel.insertItem); pasted into
     * a room of files (ThumbnailGrid.pasteItem) it gives a document that opens on the template's text.
     * A link made a template gives a link to the same document.
     */
    @Test
    void aDocumentMadeFromATemplateOpensOnTheTemplatesContent() throws Exception {
        File desk = new File(work, "desk");
        desk.mkdirs();
        DocumentItem files = new DocumentItem("r", "1", "1", desk.getPath(), null, -1, "Desk", false, -1, true, null, null, session);
        File source = new File(work, "plain.txt");
        Files.write(source.toPath(), "template text".getBytes("UTF-8"));
        // kept packed (key name "2"), as the default templates are
        DocumentItem template = files.importFile(source.getPath(), 0, "1", "2", "Plain", "", null, "f", null, -1, null);
        DocumentItem panel = new DocumentItem("w", "7", "2", null, null, -1, "Panel 1", false, -1, false, null, null, session);
        UserSession.copyRecord(panel, template, 0, session, false);
        UserSession.copyRecord(panel, template.createLink(), 1, session, false);
        DocumentItem palette = new DocumentItem(panel.getKeyValue(), false, null, session);
        palette.load(false);
        NodeList slots = (NodeList) palette.content;
        int k = slots.getNode(0).isLinked() ? 1 : 0;
        DocumentItem copy = slots.getNode(k).createCopy(files.getFullPath(), false, false,
                files.getType(), files.getKeyName(), files.hasAccess(), false, null, false);
        files.insertChild(copy, 1);
        // a link finds its item through the desktop (AppMain.findDocument)
        AppMain.appContext = new DocumentDesktop(session);
        DocumentItem linked = slots.getNode(1 - k).createCopy(files.getFullPath(), false, false,
                "2", "2", files.hasAccess(), false, null, false);
        DocumentItem read = new DocumentItem(copy.getKeyValue(), false, files.getFullPath(), session);
        // a missing row is reported in AppMain.pendingPath, not in a modal dialog
        AppMain.enabledFlag = false;
        DatabaseStore content = read.getHandle();
        DatabaseStore link = new DocumentItem(linked.getKeyValue(), false, files.getFullPath(), session).getHandle();
        AppMain.enabledFlag = true;
        ApplicationSummary open = content.getRowAt(ProcessWatcher.MODE_NONE);
        assertEquals("template text", new String(Files.readAllBytes(new File(open.folder, open.fileName).toPath()), "UTF-8"));
        assertEquals(template.getKeyValue(), ((KeyAccessHandle) link).accessor.getKey());
    }

    /**
     * A Binder of a room of files made a template (FileCabinetPanel.insertItem) with "Keep the link" (DocumentDesktop,
     * key "Y"): through the link, read again as after a restart, its document opens in the Binder's folder, where its
     * DOCFILE row stays.
     */
    @Test
    void aBinderMadeATemplateWithItsLinkOpensItsDocumentInItsFolder() throws Exception {
        DocumentItem files = new DocumentItem("r", "1", "1", new File(work, "desk").getPath(), null, -1, "Desk", false, -1, true, null, null, session);
        DocumentItem binder = binderIn(files, "x.txt", "binder text");
        String folder = binder.getFullPath();
        DocumentItem panel = new DocumentItem("w", "7", "2", null, null, -1, "Panel 1", false, -1, false, null, null, session);
        UserSession.copyRecord(panel, binder, 0, session, true);
        // that insert leaves its connection to every TELEM row (propagateUpdate); the next tests' rows keep their own
        binder.record.setRecordInfo(new DbSession((JdbcConnection) null));
        UserSession.copyRecord(files, AppMain.createLink(binder), 0, session, false);
        AppMain.appContext = new DocumentDesktop(session);
        DocumentItem linked = children(files).getNode(0).getLinkedItem();
        ApplicationSummary open = ((NodeList) linked.getHandle()).getNode(0).getHandle().getRowAt(ProcessWatcher.MODE_NONE);
        // the folder its DOCFILE row names
        assertEquals(folder, open.folder);
        assertEquals("binder text", new String(Files.readAllBytes(new File(open.folder, open.fileName).toPath()), "UTF-8"));
    }

    /** A link made from the palette (ThumbnailGrid.addLink), copied and pasted (ThumbnailGrid.pasteItem), opens on its URL. */
    @Test
    void aCopyOfAnInternetLinkOpensOnTheSameUrl() throws Exception {
        DocumentItem folder = folder(room, "Links", 0);
        DocumentItem link = folder.addLink("http://example.org/alpha-page", 0, "b", "Alpha");
        DocumentItem copy = link.createCopy(folder.getFullPath(), false, false, link.getType(), link.getKeyName(), folder.hasAccess(), false, null, false);
        folder.insertChild(copy, 1);
        AppMain.enabledFlag = false;
        DatabaseStore content = new DocumentItem(copy.getKeyValue(), false, folder.getFullPath(), session).getHandle();
        AppMain.enabledFlag = true;
        ApplicationSummary open = content.getRowAt(ProcessWatcher.MODE_NONE);
        assertEquals(2, open.action);
        assertEquals("http://example.org/alpha-page", open.fileName);
    }

    /** The palette's Internet link (ThumbnailGrid.handleCommand "F"): its dialog closed by the window's control adds no link. */
    @Test
    void anInternetLinkDialogClosedByItsWindowAddsNoLink() throws Exception {
        org.junit.jupiter.api.Assumptions.assumeTrue(!java.awt.GraphicsEnvironment.isHeadless(), "no X display");
        NodeList docs = storedRoom("true");
        java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection("http://example.org/alpha-page"), null);
        ThumbnailGrid grid = AppMain.appContext.listView = new ThumbnailGrid(session);
        grid.setSource(docs, 0);
        DialogSteps.act(() -> {
            try {
                grid.handleCommand("F", 0, 0);
            } catch (DataException e) {
                throw new RuntimeException(e);
            }
        }, w -> {
            if (!(w instanceof UrlInputDialog))
                return false;
            w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
            return true;
        });
        assertEquals(0, docs.count);
    }

    @Test
    void aLinkedDocumentOpensOnItsFileInItsFolder() throws Exception {
        DocumentItem folder = folder(room, "Letters", 0);
        File source = new File(work, "letter.txt");
        Files.write(source.toPath(), "dear".getBytes("UTF-8"));
        DocumentItem doc = folder.importFile(source.getPath(), 0, "1", "1", "Letter", "", null, "f", null, -1, null);
        assertNotNull(doc);
        DocumentItem read = new DocumentItem(doc.getKeyValue(), false, folder.getFullPath(), session);
        ApplicationSummary open = read.getHandle().getRowAt(ProcessWatcher.MODE_NONE);
        assertEquals(4, open.action);
        assertEquals("dear", new String(Files.readAllBytes(new File(open.folder, open.fileName).toPath()), "UTF-8"));
    }

    @Test
    void aFolderMadeInsideARoomCarriesTheRoomKey() throws Exception {
        DocumentItem cabinet = new DocumentItem("q", "7", "1", room.getFullPath(), room, 0, "Cabinet", false, -1, true, null, null, session);
        room.insertChild(cabinet, 0);
        DocumentItem inner = folder(cabinet, "Inner", 0);
        DocumentItem read = new DocumentItem(inner.getKeyValue(), false, null, session);
        assertEquals(room.getKeyValue(), read.getCurrentHierarchy().getTitle().trim());
        assertEquals(cabinet.getKeyValue(), read.getParent2().getKeyValue());
    }

    @Test
    void aFileImportedAsALinkOpensWhereItLies() throws Exception {
        DocumentItem folder = folder(room, "Links", 0);
        File outside = new File(work, "medium");
        outside.mkdirs();
        File source = new File(outside, "scan.txt");
        Files.write(source.toPath(), "scan".getBytes("UTF-8"));
        DocumentItem link = folder.importFile(source.getPath(), 0, "5", "1", "", "", null, "f", null, -1, null);
        assertNotNull(link);
        DocumentItem read = new DocumentItem(link.getKeyValue(), false, folder.getFullPath(), session);
        ApplicationSummary open = read.getHandle().getRowAt(ProcessWatcher.MODE_NONE);
        assertEquals(4, open.action);
        assertEquals(source, new File(open.folder, open.fileName));
    }

    @Test
    void aProgramEnteredForAnExtensionIsTheOneADocumentOpensWith() throws Exception {
        Files.write(new File(work, "viewer.sh").toPath(), "".getBytes("UTF-8"));
        DbDriverBase entry = DbDriverBase.create(session);
        entry.setElemKey("ANN");
        entry.setFirstName(".txt");
        entry.setName(work.getPath());
        entry.setSecondName("viewer.sh");
        entry.insert();
        java.util.Vector programs = new java.util.Vector();
        session.dataOps.loadProgramConfigs(programs, "ANN");
        String[] found = new PathResolver(programs).resolveProgram("letter.txt", false);
        assertEquals(work.getPath(), found[0].trim());
        assertEquals("viewer.sh", found[1].trim());
        // an entry changed in the program table is stored (progmanage, ProgramEntryDialog)
        DbDriverBase read = (DbDriverBase) programs.elementAt(0);
        read.setSecondName("editor.sh");
        assertTrue(read.isDirty());
        read.save();
        programs.removeAllElements();
        session.dataOps.loadProgramConfigs(programs, "ANN");
        assertEquals("editor.sh", ((DbDriverBase) programs.elementAt(0)).getSecondName().trim());
    }

    @Test
    void templateStubsAreFoundByTheirRecordType() throws Exception {
        DocumentItem stub = new DocumentItem("w", "7", "2", work.getPath(), null, -1, "Panel", false, -1, false, null, null, session);
        java.util.Vector stubs = new java.util.Vector();
        assertEquals(1, session.dataOps.queryTelemsByTypeAndMode(stubs, "w", "2", 0));
        assertEquals(stub.getKeyValue(), ((AbstractRecord2) stubs.elementAt(0)).getSuffix());
    }

    @Test
    void aDocumentWhoseProgramHasReportedCanBeOpenedAgain() throws Exception {
        File source = new File(work, "memo.txt");
        Files.write(source.toPath(), "memo".getBytes("UTF-8"));
        DocumentItem doc = room.importFile(source.getPath(), 0, "7", "1", "Memo", "", null, "f", null, -1, null);
        doc.level = 2;
        AppMain.appContext = new DocumentDesktop(session);
        new ActionRouter(doc, null, ProcessWatcher.MODE_MONITOR, null).actionPerformed(new java.awt.event.ActionEvent(this, 0, "modifok"));
        assertEquals(1, doc.level);
    }

    /**
     * The program of a .jar definition (JarEditor, in a jar of its own) runs with java -jar on the document's file, and
     * what it writes to its standard output, more than a pipe holds, does not stop it.
     */
    @Test
    void aJarProgramRunsOnTheDocumentsFile() throws Exception {
        File jar = new File(work, "editor.jar");
        java.util.jar.Manifest manifest = new java.util.jar.Manifest();
        manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MAIN_CLASS, JarEditor.class.getName());
        String entry = JarEditor.class.getName().replace('.', '/') + ".class";
        try (java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar), manifest)) {
            out.putNextEntry(new java.util.zip.ZipEntry(entry));
            out.write(JarEditor.class.getResourceAsStream("/" + entry).readAllBytes());
        }
        Files.write(new File(work, "memo.txt").toPath(), "memo".getBytes("UTF-8"));
        AppMain.userSettings.tempDir = work.getPath();
        new ProcessWatcher(jar.getPath(), null, "memo.txt", work.getPath(), "4", ProcessWatcher.MODE_MONITOR, null).join(10000);
        assertEquals("edited", new String(Files.readAllBytes(new File(work, "memo.txt").toPath()), "UTF-8"));
    }

    static class JarEditor {
        public static void main(String[] args) throws Exception {
            System.out.print("x".repeat(1 << 17));
            Files.write(new File(args[0]).toPath(), "edited".getBytes("UTF-8"));
        }
    }

    /**
     * A "Database storage" room (type 8) with a document of each text, their local copies in its folder, the pooled
     * connections that an open takes, and for ".txt" a program that waits for the file "go" (30 s at most), then runs
     * change on its file a second later, as a person would: a change in the same clock tick as the program's own write
     * keeps the file's time, and the program then asks whether the unchanged file is to be taken.
     */
    private NodeList storedRoom(String change, String... texts) throws Exception {
        // the main window's settings, which the desktop's icons and messages take
        StartupWindowTest.installIn(work);
        new AppMain(new javax.swing.JFrame());
        session.connection.setAutoCommit(false);
        HsqlTestDatabase.pool(session);
        AppMain.modeNone = AppMain.modeOne;
        AppMain.userSettings.tempDir = work.getPath();
        AppMain.appContext = new DocumentDesktop(session);
        File base = new File(work, "Stored");
        base.mkdirs();
        DocumentItem stored = new DocumentItem("r", "8", "1", base.getPath(), null, -1, "Stored", false, -1, true, null, null, session);
        for (int i = 0; i < texts.length; i++) {
            File in = new File(work, "note" + i + ".txt");
            Files.write(in.toPath(), texts[i].getBytes("UTF-8"));
            stored.importFile(in.getPath(), i, null, null, "Note " + i, "", null, "f", null, -1, null);
        }
        File editor = new File(work, "editor.sh");
        Files.write(editor.toPath(), ("#!/bin/sh\nfor i in $(seq 300); do [ -f " + new File(work, "go") + " ] && break; sleep 0.1; done\nsleep 1\n" + change + " \"$1\"\n").getBytes("UTF-8"));
        editor.setExecutable(true);
        DbDriverBase entry = DbDriverBase.create(session);
        entry.setElemKey("ANN");
        entry.setFirstName(".txt");
        entry.setName(work.getPath());
        entry.setSecondName("editor.sh");
        entry.insert();
        AppMain.docList.clear();
        session.dataOps.loadProgramConfigs(AppMain.docList, "ANN");
        return (NodeList) stored.getHandle();
    }

    /** Lets the program end (see storedRoom), waits for its report ("modifok") and gives the text of the row read again. */
    private String endAndRead(DocumentItem doc) throws Exception {
        new File(work, "go").createNewFile();
        for (int i = 0; i < 40 && doc.level != 1; i++)
            Thread.sleep(250);
        assertEquals(1, doc.level);
        DocumentItem read = new DocumentItem(doc.getKeyValue(), false, doc.getLocation(), session);
        read.loadContent(false);
        return new String(Files.readAllBytes(new File(((FileRecord2) read.content).filePath).toPath()), "UTF-8");
    }

    /**
     * Yes to "Recent file" (the local copy newer than the row) takes the copy: while that editor runs, another stored
     * document opens (its FILEDB row is read), and the row keeps the copy after the editor's end.
     */
    @Test
    void yesToARecentLocalCopyLeavesTheOtherDocumentsOpen() throws Exception {
        org.junit.jupiter.api.Assumptions.assumeTrue(!java.awt.GraphicsEnvironment.isHeadless(), "no X display");
        NodeList docs = storedRoom("touch", "stored note", "other note");
        DocumentItem doc = docs.getNode(0);
        File local = new File(doc.getLocation(), doc.getFileName());
        Files.write(local.toPath(), "taken copy".getBytes("UTF-8"));
        local.setLastModified(System.currentTimeMillis() + 60000);
        java.util.List<String> shown = new java.util.ArrayList<>();
        AppMain.enabledFlag = false;
        DialogSteps.act(() -> AppMain.appContext.openItem(doc, null, doc.hasAccess(), null, ProcessWatcher.MODE_MONITOR),
            DialogSteps.message(1, shown));
        assertEquals(2, doc.level);
        assertTrue(shown.get(0).contains(local.getPath()), shown.get(0));
        assertTimeoutPreemptively(java.time.Duration.ofSeconds(10), () -> assertNotNull(docs.getNode(1).getHandle()));
        assertEquals("taken copy", endAndRead(doc));
        AppMain.enabledFlag = true;
    }

    /** A second pop-up Open of a stored document while its editor runs (PhotoPanel.commit) leaves the edit to the editor's end. */
    @Test
    void aSecondOpenWhileTheEditorRunsKeepsTheEdit() throws Exception {
        org.junit.jupiter.api.Assumptions.assumeTrue(!java.awt.GraphicsEnvironment.isHeadless(), "no X display");
        NodeList docs = storedRoom("echo edited >>", "stored note\n");
        // the room shown on the desktop, its document's icon in the first cell
        ThumbnailGrid grid = AppMain.appContext.listView = new ThumbnailGrid(session);
        javax.swing.JFrame frame = new javax.swing.JFrame();
        frame.add(grid);
        frame.pack();
        grid.setSource(docs, 0);
        PhotoPanel photo = (PhotoPanel) grid.rows.elementAt(0);
        AppMain.enabledFlag = false;
        photo.menuListener.actionPerformed(new java.awt.event.ActionEvent(photo, 0, "OPEN"));
        assertEquals(2, docs.getNode(0).level, AppMain.pendingPath);
        photo.menuListener.actionPerformed(new java.awt.event.ActionEvent(photo, 0, "OPEN"));
        assertEquals("stored note\nedited\n", endAndRead(docs.getNode(0)));
        AppMain.enabledFlag = true;
    }
}
