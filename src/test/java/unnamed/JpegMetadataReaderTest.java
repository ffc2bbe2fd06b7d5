/*
 * Builds small JPEG files in a temporary folder and checks what JpegMetadataReader.readMetadata
 * finds in them. tiff and exif assemble an Exif payload byte by byte in either byte order. jpeg
 * splices the given segments in after the start marker of an encoded 8x8 image, and describe
 * flattens the resulting registry into a map from tag name to description. Each test writes its
 * file, reads it back through the reader and compares tag values; for a path with no file it
 * expects FileNotFoundException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.vellator.dpt.photo.jpeg.JpegMetadataReader;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JpegMetadataReaderTest {
    /**
     * A new folder is made for each test, so file names only need to differ within one test.
     */
    @TempDir
    Path dir;

    /** A TIFF block: IFD0 with Make and DateTime, a link to the Exif sub-IFD with exposure and F-number. */
    private static byte[] tiff(boolean motorola) throws IOException {
        // Every offset in the block counts from its first byte, the byte-order mark, so the header
        // takes 8 bytes (2 for the mark, 2 for the value 42, 4 for the IFD0 offset) and IFD0
        // starts right after it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // offsets: IFD0 at 8 with 3 entries (ends at 50), date text at 50, sub-IFD at 70 with 2 entries, rationals at 100
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeShort(body, 42, motorola); writeInt(body, 8, motorola);
        writeShort(body, 3, motorola);
        // Make's four bytes fit in the entry's own value field, so entry writes no value and the
        // text follows inline; the count includes the closing zero byte.
        entry(body, 271, 2, 4, 0, motorola); body.write("Cam\0".getBytes());
        // Format 2 with 20 bytes does not fit in the entry, so the value is the offset where the
        // 19 characters and their zero byte sit.
        entry(body, 306, 2, 20, 50, motorola);
        // Format 4 is a 32-bit unsigned value, here the offset of the Exif sub-IFD.
        entry(body, 0x8769, 4, 1, 70, motorola);
        // A zero link to the next IFD ends IFD0's chain; the sub-IFD is reached only through the
        // 0x8769 pointer.
        writeInt(body, 0, motorola);
        body.write("2024:05:06 07:08:09\0".getBytes());
        writeShort(body, 2, motorola);
        // Format 5 is a rational: 8 bytes at the offset, numerator then denominator, so the two
        // values sit at 100 and 108.
        entry(body, 33434, 5, 1, 100, motorola);
        entry(body, 33437, 5, 1, 108, motorola);
        writeInt(body, 0, motorola);
        // 1/125 is the exposure time the test expects as "1/125 sec".
        writeInt(body, 1, motorola); writeInt(body, 125, motorola);
        // 56/10 = 5.6, which the test expects as "F5.6".
        writeInt(body, 56, motorola); writeInt(body, 10, motorola);
        // The body is built in its own stream so that the byte-order mark can be written ahead of
        // it.
        bytes.write((motorola ? "MM" : "II").getBytes());
        bytes.write(body.toByteArray());
        return bytes.toByteArray();
    }

    private static void entry(OutputStream o, int tag, int format, int count, int value, boolean m) throws IOException {
        writeShort(o, tag, m); writeShort(o, format, m); writeInt(o, count, m);
        // Skips the value only for an ASCII entry whose value is 0; the caller must then write the
        // 4 inline bytes itself, or every later offset is off by 4.
        if (value != 0 || format != 2) writeInt(o, value, m);
    }

    private static void writeShort(OutputStream o, int v, boolean m) throws IOException {
        // OutputStream.write keeps only the low 8 bits, so v >> 8 and v give the two bytes; 42
        // comes out as 0x00 0x2A in Motorola order and as 0x2A 0x00 in Intel order.
        if (m) { o.write(v >> 8); o.write(v); } else { o.write(v); o.write(v >> 8); }
    }

    private static void writeInt(OutputStream o, int v, boolean m) throws IOException {
        // The unsigned shift keeps the high half free of sign bits; each half then goes through
        // writeShort, high half first for Motorola order.
        if (m) { writeShort(o, v >>> 16, true); writeShort(o, v, true); } else { writeShort(o, v, false); writeShort(o, v >>> 16, false); }
    }

    /** Writes an 8x8 JPEG with the given segments (marker, payload) put right after its start. */
    private File jpeg(String name, int[] markers, byte[][] payloads) throws IOException {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; ImageIO supplies a complete JPEG into which the
        // segments are spliced.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", image);
        byte[] j = image.toByteArray();
        File file = dir.resolve(name).toFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // The first two bytes are the start-of-image marker, which must stay ahead of every
            // segment.
            out.write(j, 0, 2);
            for (int i = 0; i < markers.length; i++) {
                out.write(0xFF); out.write(markers[i]);
                // A JPEG segment length is always big-endian and counts its own two bytes, so a
                // payload of n bytes gets n + 2; payloads over 65533 bytes do not fit.
                writeShort(out, payloads[i].length + 2, true);
                out.write(payloads[i]);
            }
            // The rest of the encoded image follows unchanged, so the file still decodes.
            out.write(j, 2, j.length - 2);
        }
        return file;
    }

    private static byte[] exif(boolean motorola) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // The six-byte Exif identifier comes before the TIFF block; the offsets inside the block
        // do not count these bytes.
        b.write("Exif\0\0".getBytes());
        b.write(tiff(motorola));
        return b.toByteArray();
    }

    private static Map<String, String> describe(DirectoryRegistry registry) throws AppException {
        Map<String, String> tags = new HashMap<>();
        // The registry and the directories give raw iterators, so each element is cast.
        for (Iterator d = registry.iterator(); d.hasNext();)
            for (Iterator t = ((MetadataDirectory) d.next()).getTagIterator(); t.hasNext();) {
                ErrorEntry e = (ErrorEntry) t.next();
                // A tag name found in more than one directory keeps the description of the last
                // directory iterated.
                tags.put(e.getTagName(), e.describe());
            }
        return tags;
    }

    @Test
    void exifTagsAreReadInBothByteOrders() throws Exception {
        // The same file layout is checked in Motorola (big-endian) and Intel (little-endian)
        // order.
        for (boolean motorola : new boolean[] { true, false }) {
            // an XMP block first must not hide the Exif block behind it
            File f = jpeg("p" + motorola + ".jpg", new int[] { 0xE1, 0xE1 }, new byte[][] { "http://ns.adobe.com/xap/1.0/\0<x/>".getBytes(), exif(motorola) });
            DirectoryRegistry registry = JpegMetadataReader.readMetadata(f);
            Map<String, String> tags = describe(registry);
            assertEquals("Cam", tags.get("Make"));
            // From the rational 1/125 in the sub-IFD, reached only through IFD0's pointer.
            assertEquals("1/125 sec", tags.get("Exposure_Time"));
            assertEquals("F5.6", tags.get("F_Number"));
            MetadataDirectory exif = registry.getDirectory(ExifDirectory.class);
            // The expected date is parsed in the JVM's default time zone.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-06 07:08:09"), exif.getDate(306));
        }
    }

    @Test
    void iptcRecordsWithHighDatasetNumbersLongValuesAndRepeatsAreKept() throws Exception {
        // An APP13 payload: the identifier, then raw IPTC records with no resource block around
        // them.
        ByteArrayOutputStream iptc = new ByteArrayOutputStream();
        iptc.write("Photoshop 3.0\0".getBytes());
        // a caption of 200 bytes: its size has a low byte of 0x80 and up
        String[][] records = { { "25", "sea" }, { "25", "sun" }, { "120", "Beach".repeat(40) }, { "200", "x" } };
        for (String[] r : records) {
            // Each record is 0x1C, record number 2, the dataset number as one byte (200 goes out
            // as 0xC8), then a big-endian two-byte size and the data.
            iptc.write(0x1C); iptc.write(2); iptc.write(Integer.parseInt(r[0]));
            writeShort(iptc, r[1].length(), true);
            iptc.write(r[1].getBytes());
        }
        File f = jpeg("i.jpg", new int[] { 0xED }, new byte[][] { iptc.toByteArray() });
        MetadataDirectory d = JpegMetadataReader.readMetadata(f).getDirectory(IptcDirectory.class);
        // The tag key is record << 8 | dataset, so 0x200 | 25 = 0x219; the two repeats of dataset
        // 25 come back as one array in file order.
        assertArrayEquals(new String[] { "sea", "sun" }, d.getStringArray(0x200 | 25));
        assertEquals("Beach".repeat(40), d.getString(0x200 | 120));
        // Only the presence of dataset 200 is checked, since its number is over 127 as one byte.
        assertTrue(d.hasTag(0x200 | 200));
    }

    @Test
    void aMissingFileIsReported() {
        // The path is inside the temporary folder but no file is written there.
        assertThrows(FileNotFoundException.class, () -> JpegMetadataReader.readMetadata(dir.resolve("none.jpg").toFile()));
    }
}
