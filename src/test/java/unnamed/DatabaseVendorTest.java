package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import org.junit.jupiter.api.Test;

class DatabaseVendorTest {
    /** The vendor is written to the connection files and read back: the copy must still name its vendor. */
    @Test
    void vendorReadBackFromConnectionFileIsSameVendor() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(DatabaseVendor.hsql);
        }
        DatabaseVendor read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (DatabaseVendor) in.readObject();
        }
        assertNotSame(DatabaseVendor.hsql, read);
        assertTrue(read.isSameVendor(DatabaseVendor.hsql));
        assertFalse(read.isSameVendor(DatabaseVendor.derby));
    }
}
