package com.vellator.dpt.photo.jpeg;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

import unnamed.DirectoryRegistry;
import unnamed.ExifSegmentParser;
import unnamed.FileSegmentReader;
import unnamed.IptcParser;
import unnamed.MetadataDirectory;

/**
 * This class provides a method for reading all available
 * metadata from an image encoded in JFIF or JPEG format.
 */
public class JpegMetadataReader
{
    /**
     * Performs the metadata reading, and stores the extracted
     * tags and values in a <code>DirectoryRegistry</code> object.
     *
     * @param file the <code>File</code> from which the image data should be read
     * @return a populated <code>DirectoryRegistry</code> object containing Iptc and/or Exif tags
     * @throws java.io.FileNotFoundException if the file cannot be located on the system
     */
    public static final DirectoryRegistry readMetadata(File file) throws FileNotFoundException
    {
        // Only this line and the next run outside a catch, so only they can make the method throw.
        FileSegmentReader reader = new FileSegmentReader(file);
        DirectoryRegistry registry = new DirectoryRegistry();

        //  extract EXIF data (APP1 segment)
        try {
            // Each segment is read and parsed in its own try block. A missing or unreadable EXIF
            // segment still lets the IPTC step run, and any exception just leaves that segment's
            // tags out.
            byte[] exifSegment = reader.readSegment((byte) -31);
            ExifSegmentParser exifParser = new ExifSegmentParser(exifSegment);
            exifParser.parse(registry);
        } catch (Exception e) {

        }

        //  extract IPTC data (APP13 segment)
        try {
            byte[] iptcSegment = reader.readSegment((byte) -19);
            IptcParser iptcParser = new IptcParser(iptcSegment);
            iptcParser.parse(registry);
        } catch (Exception e) {

        }

        // The registry may be empty when neither segment gave any tags.
        return registry;
    }

    // A JpegMetadataReader should never be instantiated.
    private JpegMetadataReader() {}

    public static void main(String[] args)
    {
        DirectoryRegistry metadata = null;

        try {
            // args[0] is required. With no argument the exception is caught like any other failure
            // and the process exits with status 1.
            metadata = readMetadata(new File(args[0]));
        } catch (Exception e) {
            e.printStackTrace(System.err);
            System.exit(1);
        }

        // exit has stopped the process on failure, so metadata is non-null here.
        Iterator directories = metadata.iterator();
        while (directories.hasNext()) {
            MetadataDirectory directory = (MetadataDirectory)directories.next();
            Iterator tags = directory.getTags();

            while (tags.hasNext()) {
                System.out.println(tags.next());
            }
        }
    }

}
