/*
 * Imports four copies of one short text into a Letters folder under a room, exports the room with
 * AppMain.processItem into an empty out folder, and checks what lands on disk. Before each test a
 * new HSQL-backed session and room are made in the JUnit temporary folder, which also holds the
 * input and output folders. The output must hold exactly four regular files at any depth, two of
 * them named copied.txt and linked.txt, each holding the original text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File > Export: a document tree written to a folder, its stored files written back plain. */
class ExportTest {
    @TempDir
    File work;

    DbSession session;
    DocumentItem room;

    @BeforeEach
    void openDatabase() throws Exception {
        session = HsqlTestDatabase.session("export", work);
        // The room is the tree's root: it has no parent, index -1, and lies at the temporary
        // folder's path. The folder below it takes the room's full path and index 0.
        room = new DocumentItem("r", "7", "1", work.getPath(), null, -1, "Room", false, -1, true, null, null, session);
    }

    @Test
    void exportWritesTheTreeWithPlainContents() throws Exception {
        DocumentItem folder = new DocumentItem("g", "7", "1", room.getFullPath(), room, 0, "Letters", false, -1, true, null, null, session);
        room.insertChild(folder, 0);
        File in = new File(work, "in");
        in.mkdir();
        for (String name : new String[] { "zipped.txt", "crypted.txt", "copied.txt", "linked.txt" })
            Files.write(new File(in, name).toPath(), "hello export".getBytes("UTF-8"));
        // Each copy goes in at the next position, 0 to 3, with its own pair of codes, and
        // importFile must return non-null for each.
        assertNotNull(folder.importFile(new File(in, "zipped.txt").getPath(), 0, "7", "2", "Zipped", "", null, "f", null, -1, null));
        assertNotNull(folder.importFile(new File(in, "crypted.txt").getPath(), 1, "7", "3", "Crypted", "", null, "f", null, -1, null));
        // a document copied into the folder, zipped there, and a link to a file where it lies
        assertNotNull(folder.importFile(new File(in, "copied.txt").getPath(), 2, "1", "2", "Copied", "", null, "f", null, -1, null));
        assertNotNull(folder.importFile(new File(in, "linked.txt").getPath(), 3, "5", "1", "Linked", "", null, "f", null, -1, null));

        File out = new File(work, "out");
        out.mkdir();
        // The export runs on an item rebuilt from the room's key value and location, not on the
        // room object itself.
        DocumentItem read = new DocumentItem(room.getKeyValue(), false, room.getLocation(), session);
        AppMain.processItem(read, out.getPath(), null, "1", true, false, true);

        List<Path> files;
        try (Stream<Path> walk = Files.walk(out.toPath())) {
            files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        assertEquals(4, files.size(), files.toString());
        assertTrue(files.stream().anyMatch(f -> f.getFileName().toString().equals("copied.txt")), files.toString());
        assertTrue(files.stream().anyMatch(f -> f.getFileName().toString().equals("linked.txt")), files.toString());
        for (Path file : files) {
            // Only the name of the folder holding each file is checked, and only for containing
            // Letters.
            assertTrue(file.getParent().getFileName().toString().contains("Letters"), file.toString());
            assertEquals("hello export", new String(Files.readAllBytes(file), "UTF-8"), file.toString());
        }
    }
}
