/*
 * Checks that PbeCodec turns stored passwords and whole files into a different form and back
 * without loss. Strings go through encryptString and decryptString; files go through stream pairs,
 * plain to encrypted and encrypted to a third file.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PbeCodecTest {
    /** Stored passwords (connex.dat, USERCONFIG) are written encrypted and read back in clear. */
    @Test
    void passwordRoundTrip() {
        String stored = PbeCodec.encryptString("s3cret pass");
        assertNotEquals("s3cret pass", stored);
        assertEquals("s3cret pass", PbeCodec.decryptString(stored));
        // An empty password stays empty when encrypted, so a blank stored value reads back as
        // blank.
        assertEquals("", PbeCodec.encryptString(""));
    }

    /** Encrypted documents are written back plain on export and restore. */
    @Test
    void fileRoundTrip(@TempDir File dir) throws Exception {
        byte[] data = new byte[10000];
        // Multiplying by 31 and wrapping to a byte gives a varied pattern instead of a constant
        // one, e.g. i = 9 gives 279, stored as 23.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31);
        File plain = new File(dir, "a.bin"), crypted = new File(dir, "a.enc"), back = new File(dir, "b.bin");
        Files.write(plain.toPath(), data);
        PbeCodec.encryptFile(new FileInputStream(plain), new FileOutputStream(crypted));
        // The encrypted file must differ from the input, so the round trip below cannot pass by a
        // plain copy.
        assertFalse(java.util.Arrays.equals(data, Files.readAllBytes(crypted.toPath())));
        PbeCodec.decryptFile(new FileInputStream(crypted), new FileOutputStream(back));
        assertArrayEquals(data, Files.readAllBytes(back.toPath()));
    }
}
