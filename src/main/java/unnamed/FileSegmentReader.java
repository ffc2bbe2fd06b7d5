package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads the APPn segments of a JPEG file, from the start of image to the start of scan.
 */
public final class FileSegmentReader
{
    private final File file;

    public FileSegmentReader(File file) throws FileNotFoundException
    {
        if (!file.isFile())
            throw new FileNotFoundException(file.getPath());
        this.file = file;
    }

    /**
     * Returns the payload of the first segment with the given marker (APP1 is (byte)0xE1 = -31,
     * APP13 is (byte)0xED = -19); an APP1 that is not Exif is passed over when Exif is asked for.
     * Null when the file has no such segment.
     */
    public final byte[] readSegment(byte marker) throws AppException
    {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            if (in.readUnsignedShort() != 0xFFD8)
                throw new AppException("Not a JPEG file: " + file.getPath());
            while (true) {
                int b = in.readUnsignedByte();
                if (b != 0xFF)
                    throw new AppException("Bad JPEG segment marker in " + file.getPath());
                int m = in.readUnsignedByte();
                while (m == 0xFF)
                    m = in.readUnsignedByte();
                if (m == 0xDA || m == 0xD9)
                    return null;
                if (m == 0x01 || (m >= 0xD0 && m <= 0xD7))
                    continue;
                int length = in.readUnsignedShort() - 2;
                if (length < 0)
                    throw new AppException("Bad JPEG segment length in " + file.getPath());
                byte[] data = new byte[length];
                in.readFully(data);
                if ((byte) m == marker && (m != 0xE1 || isExif(data)))
                    return data;
            }
        } catch (EOFException e) {
            return null;
        } catch (IOException e) {
            throw new AppException("Cannot read " + file.getPath(), e);
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                }
        }
    }

    private static boolean isExif(byte[] data)
    {
        return data.length >= 6 && new String(data, 0, 6).equals("Exif\0\0");
    }
}
