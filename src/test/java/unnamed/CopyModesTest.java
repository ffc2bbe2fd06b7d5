package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CopyModesTest {
    /** Backup copies are zipped (2) or zipped and encrypted (4); restore and export undo them (1, 3). */
    @Test
    void zipAndEncryptRoundTrips(@TempDir File dir) throws Exception {
        byte[] data = new byte[50000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i % 7 == 0 ? i : 'a');
        File doc = new File(dir, "doc.txt");
        Files.write(doc.toPath(), data);
        String d = dir.getPath() + File.separator;

        assertTrue(AppMain.copyFileMode(doc.getPath(), d + "z", 2));
        assertTrue(new File(d + "z").length() < data.length);
        assertTrue(AppMain.copyFileMode(d + "z", d + "unz", 1));
        assertArrayEquals(data, Files.readAllBytes(new File(d + "unz").toPath()));
        assertTrue(new File(d + "z").isFile());

        assertTrue(AppMain.copyFileMode(doc.getPath(), d + "ze", 4));
        assertTrue(AppMain.copyFileMode(d + "ze", d + "plain", 3));
        assertArrayEquals(data, Files.readAllBytes(new File(d + "plain").toPath()));

        assertTrue(AppMain.copyFileMode(doc.getPath(), d + "e", 5));
        assertTrue(AppMain.copyFileMode(d + "e", d + "de", 6));
        assertArrayEquals(data, Files.readAllBytes(new File(d + "de").toPath()));
        assertArrayEquals(data, Files.readAllBytes(doc.toPath()));
    }
}
