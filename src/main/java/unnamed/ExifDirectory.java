/*
 * Names and describes the tags that ExifSegmentParser stores from IFD0 and from the Exif sub-IFD,
 * both of which land in this one directory. A static block fills TAG_NAMES from a flat array of
 * keys and names. The constructor installs an ExifDescriptor, which formats in units the tags
 * whose numbers are the constants here.
 */
package unnamed;

import java.util.HashMap;

/**
 * Directory of the main Exif tags: those of IFD0 and of the Exif sub-IFD. The names are the
 * message keys under which DocumentDesktop.showPhotoMetadata shows them.
 */
public final class ExifDirectory extends MetadataDirectory
{
    /**
     * Each constant is also a key in TAG_NAMES, and ExifDescriptor switches on all of them except
     * TAG_DATETIME.
     */
    public static final int TAG_DATETIME = 306;
    public static final int TAG_EXPOSURE_TIME = 33434;
    public static final int TAG_FNUMBER = 33437;
    public static final int TAG_APERTURE = 37378;
    public static final int TAG_FOCAL_LENGTH = 37386;
    public static final int TAG_IMAGE_WIDTH = 40962;
    public static final int TAG_IMAGE_HEIGHT = 40963;

    /**
     * Every instance shares this one map, and getTagNameMap returns the map itself, so a put made
     * through any directory changes the names that all of them see.
     */
    public static HashMap TAG_NAMES = new HashMap();

    static
    {
        Object[] names = { new Integer(270), "Image_Description", new Integer(271), "Make",
            new Integer(272), "Model", new Integer(274), "Orientation",
            new Integer(282), "X_Resolution", new Integer(283), "Y_Resolution",
            new Integer(296), "Resolution_Unit", new Integer(305), "Software",
            new Integer(306), "Date_Time", new Integer(315), "Artist",
            new Integer(33432), "Copyright", new Integer(33434), "Exposure_Time",
            new Integer(33437), "F_Number", new Integer(34850), "Exposure_Program",
            new Integer(34855), "ISO_Speed_Ratings", new Integer(36864), "Exif_Version",
            new Integer(36867), "Date_Time_Original", new Integer(36868), "Date_Time_Digitized",
            new Integer(37377), "Shutter_Speed_Value", new Integer(37378), "Aperture_Value",
            new Integer(37380), "Exposure_Bias_Value", new Integer(37383), "Metering_Mode",
            new Integer(37385), "Flash", new Integer(37386), "Focal_Length",
            new Integer(40961), "Color_Space", new Integer(40962), "Image_Width",
            new Integer(40963), "Image_Height" };
        // The loop steps by two: names[i] is the Integer key and names[i + 1] is its name, so the
        // array must keep an even length.
        for (int i = 0; i < names.length; i += 2)
            TAG_NAMES.put(names[i], names[i + 1]);
    }

    public ExifDirectory()
    {
        setTagHandler(new ExifDescriptor(this));
    }

    public String getDirectoryName()
    {
        return "Exif";
    }

    public HashMap getTagNameMap()
    {
        return TAG_NAMES;
    }
}
