package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class LicenseKeyTest {
    /** Add a licence key: text that is no key of this program is refused with the invalid-key message. */
    @Test
    void invalidKeysAreRefused() throws Exception {
        assumeTrue(!GraphicsEnvironment.isHeadless(), "no X display");
        Messages.loadMessages(Locale.US, File.separator, "install");
        AppMain.boldFont = new Font("Dialog", Font.BOLD, 12);
        // until the desktop is up, messages are kept in AppMain.pendingPath instead of shown
        AppMain.enabledFlag = false;
        LicenseDialog dialog = new LicenseDialog(null, null, LicenseDialog.LICENSE_MODE);
        // the first fails in its decoding, the second decrypts to plain words
        for (String key : new String[] { "not a licence key", PbeCodec.encryptString("no licence key either") }) {
            AppMain.pendingPath = null;
            assertFalse(dialog.addLicense(key));
            assertEquals("Invalid key: " + key, AppMain.pendingPath);
        }
    }

    /** The user count of a key is three base-36 digits. */
    @Test
    void userCountIsThreeBase36Digits() {
        LicenseKey key = new LicenseKey();
        assertEquals(46, key.decodeBase36("01A"));
        assertEquals("01A", key.encodeBase36(46));
        assertEquals(46655, key.decodeBase36("ZZZ"));
        assertNull(key.encodeBase36(46656));
        assertEquals(-1, key.decodeBase36("0a1"));
        assertEquals(-1, key.decodeBase36("0001"));
    }
}
