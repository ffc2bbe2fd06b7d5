/*
 * Checks LicenseKey's three-digit base-36 user count: "01A" is 1·36 + 10 = 46, "ZZZ" is 35·1296 +
 * 35·36 + 35 = 46655, 46656 needs four digits and gives null, and lower case or four digits give
 * -1.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LicenseKeyTest {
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
