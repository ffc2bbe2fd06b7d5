/*
 * Walks the TIFF structure inside an Exif APP1 segment and stores each entry's value in the
 * directories of a DirectoryRegistry. parse checks the header and sets the byte order, and
 * readDirectory then reads IFD0 and follows its pointer tags recursively. The next-IFD offset it
 * returns leads to IFD1. readShort, readInt and readValue add tiffStart to every offset and read
 * in the byte order held in motorola, so parse must run before any read.
 */
package unnamed;

/**
 * Parses the APP1 Exif block of a JPEG file: the "Exif\0\0" header, then a TIFF structure in
 * Intel (II) or Motorola (MM) byte order whose IFD0 links to the Exif sub-IFD, the
 * interoperability IFD, the GPS IFD and IFD1.
 */
public final class ExifSegmentParser
{
    private static final int TAG_EXIF_OFFSET = 0x8769;
    private static final int TAG_INTEROP_OFFSET = 0xA005;
    private static final int TAG_GPS_INFO = 0x8825;
    /** Bytes per component of the 12 TIFF formats, 1 to 12. */
    private static final int[] FORMAT_BYTES = { 0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8 };

    private final byte[] data;
    private boolean motorola;
    /**
     * Offsets inside the TIFF block are counted from here, just past the six-byte Exif header.
     */
    private int tiffStart = 6;

    public ExifSegmentParser(byte[] app1)
    {
        data = app1;
    }

    public final DirectoryRegistry parse(DirectoryRegistry registry) throws AppException
    {
        // The 14 bytes are the six-byte header plus the eight-byte TIFF header: byte order, the
        // marker 42 and the IFD0 offset.
        if (data == null || data.length < 14 || !new String(data, 0, 6).equals("Exif\0\0"))
            throw new AppException("No Exif header in segment");
        String order = new String(data, tiffStart, 2);
        if (order.equals("MM"))
            motorola = true;
        else if (order.equals("II"))
            motorola = false;
        else
            throw new AppException("Unknown byte order " + order);
        // In the chosen order, Intel bytes 2A 00 and Motorola bytes 00 2A both give 42.
        if (readShort(2) != 42)
            throw new AppException("Bad TIFF marker");
        MetadataDirectory exif = registry.getDirectory(ExifDirectory.class);
        // The IFD0 offset sits in TIFF bytes 4 to 7. The returned next-IFD offset points to IFD1
        // when it is nonzero.
        int ifd1 = readDirectory(registry, exif, readInt(4), 0);
        if (ifd1 > 0)
            readDirectory(registry, registry.getDirectory(ExifThumbnailDirectory.class), ifd1, 0);
        return registry;
    }

    /** Sets the Orientation tag (274) of IFD0 to 1, the photo as stored: its pixels were turned. */
    public final void resetOrientation()
    {
        // Parsing into a throwaway registry checks the header and sets motorola. On an
        // AppException the array is left untouched.
        try {
            parse(new DirectoryRegistry());
        } catch (AppException e) {
            return;
        }
        int ifd0 = readInt(4);
        // The bound keeps each 12-byte entry, which starts at ifd0 + 2 + 12 * i, inside the array.
        for (int i = 0; ifd0 >= 8 && tiffStart + ifd0 + 14 + 12 * i <= data.length && i < readShort(ifd0); i++)
            if (readShort(ifd0 + 2 + 12 * i) == 274) {
                // Bytes 8 and 9 of the entry hold the inline short value. This writes 1 in the
                // block's byte order (00 01 for Motorola, 01 00 for Intel), directly into the
                // array passed to the constructor.
                data[tiffStart + ifd0 + 10 + 12 * i] = (byte) (motorola ? 0 : 1);
                data[tiffStart + ifd0 + 11 + 12 * i] = (byte) (motorola ? 1 : 0);
            }
    }

    /** Reads one IFD into the directory and returns the offset of the next IFD (0 at the end). */
    private int readDirectory(DirectoryRegistry registry, MetadataDirectory directory, int offset, int depth)
            throws AppException
    {
        // A depth above 4 stops the recursion, which also ends pointer loops. Offsets below 8
        // point into the TIFF header.
        if (depth > 4 || offset < 8 || tiffStart + offset + 2 > data.length)
            return 0;
        int count = readShort(offset);
        for (int i = 0; i < count; i++) {
            int entry = offset + 2 + 12 * i;
            if (tiffStart + entry + 12 > data.length)
                break;
            int tag = readShort(entry);
            int format = readShort(entry + 2);
            int components = readInt(entry + 4);
            if (format < 1 || format > 12 || components < 0)
                continue;
            int size = FORMAT_BYTES[format] * components;
            // An entry is tag, format, count and four value bytes. Values over four bytes sit at
            // the offset stored there. For example, one format-5 rational is 8 bytes, so it is
            // read from that offset.
            int valueOffset = size > 4 ? readInt(entry + 8) : entry + 8;
            if (valueOffset < 0 || tiffStart + valueOffset + size > data.length)
                continue;
            // Sub-IFD entries go into the same directory as IFD0, while interoperability and GPS
            // entries get their own. Pointer tags are followed and never stored.
            if (tag == TAG_EXIF_OFFSET)
                readDirectory(registry, directory, readInt(valueOffset), depth + 1);
            else if (tag == TAG_INTEROP_OFFSET)
                readDirectory(registry, registry.getDirectory(InteroperabilityDirectory.class),
                        readInt(valueOffset), depth + 1);
            else if (tag == TAG_GPS_INFO)
                readDirectory(registry, registry.getDirectory(GpsDirectory.class), readInt(valueOffset), depth + 1);
            else
                directory.setObject(tag, readValue(format, components, valueOffset));
        }
        // The next-IFD offset follows the entries: with count 3 at offset 8, the entries at 10, 22
        // and 34 end at 46.
        int next = offset + 2 + 12 * count;
        return tiffStart + next + 4 <= data.length ? readInt(next) : 0;
    }

    private Object readValue(int format, int components, int offset)
    {
        switch (format) {
        case 2: // ASCII, up to the first zero byte
            int end = 0;
            // Reading stops at the first zero byte or after components bytes.
            while (end < components && data[tiffStart + offset + end] != 0)
                end++;
            return new String(data, tiffStart + offset, end);
        case 1: case 6: case 7: // bytes
            // Format 6 keeps the byte's sign, and formats 1 and 7 are masked to 0..255.
            if (components == 1)
                return new Integer(format == 6 ? data[tiffStart + offset] : data[tiffStart + offset] & 0xFF);
            byte[] b = new byte[components];
            System.arraycopy(data, tiffStart + offset, b, 0, components);
            return b;
        case 5: case 10: // rationals: {numerator, denominator}
            if (components == 1)
                return rational(format, offset);
            // Several rationals come back as Rational objects, while a single one stays a bare
            // long pair.
            Object[] r = new Object[components];
            for (int i = 0; i < components; i++)
                r[i] = new Rational(rational(format, offset + 8 * i));
            return r;
        default: // shorts and longs, floats and doubles kept as their raw integers
            int width = FORMAT_BYTES[format];
            int[] v = new int[components];
            for (int i = 0; i < components; i++) {
                int p = offset + width * i;
                v[i] = width == 2 ? readShort(p) : width == 1 ? data[tiffStart + p] : readInt(p);
                // readShort yields 0 to 65535, and the cast makes format 8 signed, so 0xFFFF
                // becomes -1.
                if (format == 8)
                    v[i] = (short) v[i];
            }
            if (components == 1)
                return new Integer(v[0]);
            return v;
        }
    }

    private long[] rational(int format, int offset)
    {
        long n = readInt(offset);
        long d = readInt(offset + 4);
        // For format 5, FF FF FF FF reads as -1 and is masked to 4294967295. Format 10 keeps -1.
        if (format == 5) {
            n &= 0xFFFFFFFFL;
            d &= 0xFFFFFFFFL;
        }
        return new long[] { n, d };
    }

    private int readShort(int offset)
    {
        int p = tiffStart + offset;
        if (motorola)
            return ((data[p] & 0xFF) << 8) | (data[p + 1] & 0xFF);
        return ((data[p + 1] & 0xFF) << 8) | (data[p] & 0xFF);
    }

    private int readInt(int offset)
    {
        int p = tiffStart + offset;
        if (motorola)
            return ((data[p] & 0xFF) << 24) | ((data[p + 1] & 0xFF) << 16) | ((data[p + 2] & 0xFF) << 8) | (data[p + 3] & 0xFF);
        return ((data[p + 3] & 0xFF) << 24) | ((data[p + 2] & 0xFF) << 16) | ((data[p + 1] & 0xFF) << 8) | (data[p] & 0xFF);
    }

    /** One rational of an array, printed as numerator/denominator. */
    private static final class Rational
    {
        private final long[] value;

        Rational(long[] value)
        {
            this.value = value;
        }

        public String toString()
        {
            return value[0] + "/" + value[1];
        }
    }
}
