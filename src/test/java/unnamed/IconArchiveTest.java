package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Path;
import java.util.zip.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IconArchiveTest {
    /** resfile.gif is a zip written as a stream: its entries do not know their size in advance. */
    @Test
    void streamedEntriesAreReadWhole() throws Exception {
        byte[] icon = new byte[3000];
        for (int i = 0; i < icon.length; i++) icon[i] = (byte) i;
        File file = dir.resolve("resfile.gif").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("Icon1.gif"));
            zip.write(icon);
            zip.closeEntry();
        }
        assertArrayEquals(icon, new IconArchive(file.getPath(), false).getEntryData("Icon1.gif"));
    }

    @TempDir
    Path dir;
}
