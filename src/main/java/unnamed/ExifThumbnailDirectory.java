/*
 * Holds the tags that ExifSegmentParser reads from IFD1, the IFD chained after IFD0. It names six
 * of them through a static map shared by every instance.
 */
package unnamed;

import java.util.HashMap;

/**
 * Directory of IFD1, the tags of the thumbnail that an Exif block may carry.
 */
public final class ExifThumbnailDirectory extends MetadataDirectory
{
    public static HashMap TAG_NAMES = new HashMap();

    static
    {
        TAG_NAMES.put(new Integer(259), "Thumbnail Compression");
        TAG_NAMES.put(new Integer(282), "X Resolution");
        TAG_NAMES.put(new Integer(283), "Y Resolution");
        TAG_NAMES.put(new Integer(296), "Resolution Unit");
        TAG_NAMES.put(new Integer(513), "Thumbnail Offset");
        TAG_NAMES.put(new Integer(514), "Thumbnail Length");
    }

    public ExifThumbnailDirectory()
    {
        // Installs a DescriptionLookup handler rather than the ExifDescriptor that ExifDirectory
        // uses.
        setTagHandler(new DescriptionLookup(this));
    }

    public String getDirectoryName()
    {
        return "Exif Thumbnail";
    }

    public HashMap getTagNameMap()
    {
        return TAG_NAMES;
    }
}
