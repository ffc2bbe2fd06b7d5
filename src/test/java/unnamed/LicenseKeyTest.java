package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LicenseKeyTest {
    /** A key is accepted only when it decrypts to type, release, mode and user count of this program. */
    @Test
    void invalidKeysAreRefused() {
        LicenseKey key = new LicenseKey();
        assertFalse(key.setKey("not a licence key"));
        assertFalse(key.setKey(PbeCodec.encryptString("A3F12345")));      // too short
        assertFalse(key.setKey(PbeCodec.encryptString("X3F123456001")));  // unknown type
        assertFalse(key.setKey(PbeCodec.encryptString("A9F123456001")));  // another release
        assertFalse(key.setKey(PbeCodec.encryptString("A3Q123456001")));  // unknown mode
        assertFalse(key.setKey(PbeCodec.encryptString("A3F123456a01")));  // user count not base 36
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
