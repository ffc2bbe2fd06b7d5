/*
 * Sets up a directory for GPS metadata whose tag numbers are the positions of a fixed list of
 * names, and gives it a DescriptionLookup built on itself as its tag handler.
 */
package unnamed;

import java.util.HashMap;

/**
 * Directory of the Exif GPS tags.
 */
public final class GpsDirectory extends MetadataDirectory
{
    public static HashMap TAG_NAMES = new HashMap();

    static
    {
        String[] names = { "GPS Version ID", "GPS Latitude Ref", "GPS Latitude",
            "GPS Longitude Ref", "GPS Longitude", "GPS Altitude Ref", "GPS Altitude", "GPS Time-Stamp" };
        // Each name's array index becomes its tag number, so "GPS Latitude" is tag 2.
        for (int i = 0; i < names.length; i++)
            TAG_NAMES.put(new Integer(i), names[i]);
    }

    public GpsDirectory()
    {
        setTagHandler(new DescriptionLookup(this));
    }

    public String getDirectoryName()
    {
        return "GPS";
    }

    public HashMap getTagNameMap()
    {
        return TAG_NAMES;
    }
}
