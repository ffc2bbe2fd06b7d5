/*
 * Round-trips AppMain's file helpers: copyFileMode in paired numeric modes, convertFile between
 * storage formats in place, and copyReaderToFile from a stream whose reads come back short. Each
 * check compares bytes with the source, and the damaged-file case also answers the error message
 * that is shown.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CopyModesTest {
    /** Backup copies are zipped (2) or zipped and encrypted (4); restore and export undo them (1, 3). */
    @Test
    void zipAndEncryptRoundTrips(@TempDir File dir) throws Exception {
        // Mostly 'a' with every seventh byte taken from its index, so it compresses; for example i
        // = 259 is 7 × 37 and stores (byte) 259, which is 3.
        byte[] data = new byte[50000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i % 7 == 0 ? i : 'a');
        File doc = new File(dir, "doc.txt");
        Files.write(doc.toPath(), data);
        String d = dir.getPath() + File.separator;

        assertTrue(AppMain.copyFileMode(doc.getPath(), d + "z", 2));
        // The zipped copy is shorter than the 50000-byte source.
        assertTrue(new File(d + "z").length() < data.length);
        assertTrue(AppMain.copyFileMode(d + "z", d + "unz", 1));
        assertArrayEquals(data, Files.readAllBytes(new File(d + "unz").toPath()));
        // Unzipping leaves the zipped file in place.
        assertTrue(new File(d + "z").isFile());

        assertTrue(AppMain.copyFileMode(doc.getPath(), d + "ze", 4));
        assertTrue(AppMain.copyFileMode(d + "ze", d + "plain", 3));
        assertArrayEquals(data, Files.readAllBytes(new File(d + "plain").toPath()));
        assertTrue(new File(d + "ze").isFile());

        // Modes 5 and 6 form a pair too: 6 restores what 5 wrote.
        assertTrue(AppMain.copyFileMode(doc.getPath(), d + "e", 5));
        assertTrue(AppMain.copyFileMode(d + "e", d + "de", 6));
        assertArrayEquals(data, Files.readAllBytes(new File(d + "de").toPath()));
        // The source document is untouched by all these copies.
        assertArrayEquals(data, Files.readAllBytes(doc.toPath()));
    }

    /** Changing a document's storage format converts its file in place (DocumentRecord). */
    @Test
    void convertsAFileInPlace(@TempDir File dir) throws Exception {
        byte[] data = "text of a stored document\n".repeat(500).getBytes();
        File doc = new File(dir, "doc.txt");
        Files.write(doc.toPath(), data);
        // Same source and target path, so the file is converted in place; the zipped bytes are
        // kept to compare later.
        assertTrue(AppMain.convertFile(doc.getPath(), doc.getPath(), "1", "2"));
        byte[] zipped = Files.readAllBytes(doc.toPath());
        assertTrue(AppMain.convertFile(doc.getPath(), doc.getPath(), "2", "3"));
        // Going from format 2 to 3 changes the bytes.
        assertFalse(Arrays.equals(zipped, Files.readAllBytes(doc.toPath())));
        assertTrue(AppMain.convertFile(doc.getPath(), doc.getPath(), "3", "2"));
        // Going back from 3 to 2 gives exactly the zipped bytes saved earlier.
        assertArrayEquals(zipped, Files.readAllBytes(doc.toPath()));
        assertTrue(AppMain.convertFile(doc.getPath(), doc.getPath(), "2", "1"));
        assertArrayEquals(data, Files.readAllBytes(doc.toPath()));
    }

    /** An encrypted file cut short is not converted in place: the error is shown, and the file stays as it was. */
    @Test
    void aDamagedEncryptedFileIsNotReplacedByAShortCopy(@TempDir File dir) throws Exception {
        // Needs a display, because the error is shown in a dialog.
        org.junit.jupiter.api.Assumptions.assumeTrue(!java.awt.GraphicsEnvironment.isHeadless(), "no X display");
        Messages.loadMessages(java.util.Locale.US, File.separator, "install");
        // Messages and AppMain.boldFont are set up here because no program start runs in this
        // test.
        AppMain.boldFont = new java.awt.Font("Dialog", java.awt.Font.BOLD, 12);
        File doc = new File(dir, "doc.txt");
        Files.write(doc.toPath(), "text of a stored document\n".repeat(500).getBytes());
        assertTrue(AppMain.convertFile(doc.getPath(), doc.getPath(), "1", "3"));
        byte[] encrypted = Files.readAllBytes(doc.toPath());
        // The last 3 bytes are cut off.
        byte[] damaged = Arrays.copyOf(encrypted, encrypted.length - 3);
        Files.write(doc.toPath(), damaged);
        boolean[] converted = new boolean[1];
        // act runs the conversion while the message step answers the one message it shows.
        DialogSteps.act(() -> converted[0] = AppMain.convertFile(doc.getPath(), doc.getPath(), "3", "2"),
            DialogSteps.message(1, new java.util.ArrayList<>()));
        assertFalse(converted[0]);
        // The file still holds the damaged bytes, not a partial conversion.
        assertArrayEquals(damaged, Files.readAllBytes(doc.toPath()));
    }

    /** A mail body is saved through a reader, which may return fewer characters than asked before the end. */
    @Test
    void readerCopyKeepsTheWholeText(@TempDir File dir) throws Exception {
        String text = "a line of a mail body\n".repeat(2000);
        File out = new File(dir, "mail.txt");
        // Two streams in sequence make the reader's reads stop at the 100-byte boundary, shorter
        // than asked, so the copy must keep reading until the end.
        InputStream parts = new SequenceInputStream(new ByteArrayInputStream(text.substring(0, 100).getBytes()),
                new ByteArrayInputStream(text.substring(100).getBytes()));
        assertTrue(AppMain.copyReaderToFile(new InputStreamReader(parts), out.getPath()));
        // The file holds the whole 2000-line text.
        assertEquals(text, new String(Files.readAllBytes(out.toPath())));
    }
}
