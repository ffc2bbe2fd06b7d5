package unnamed;

import java.text.DecimalFormat;

/**
 * Describes the Exif tags in the units a reader expects (seconds, F-number, millimetres,
 * pixels); other tags are described by their value.
 */
public final class ExifDescriptor extends IndexedValueReader
{
    public ExifDescriptor(MetadataDirectory directory)
    {
        super(directory);
    }

    public final String getDescription(int tagType) throws AppException
    {
        if (!directory.hasTag(tagType))
            return directory.lookupDescription(tagType);
        DecimalFormat one = new DecimalFormat("0.0");
        switch (tagType) {
        case ExifDirectory.TAG_EXPOSURE_TIME:
            double t = directory.getDouble(tagType);
            if (t > 0 && t < 1)
                return "1/" + Math.round(1 / t) + " sec";
            return one.format(t) + " sec";
        case ExifDirectory.TAG_FNUMBER:
            return "F" + one.format(directory.getDouble(tagType));
        case ExifDirectory.TAG_APERTURE:
            // an APEX value: the F-number is the square root of 2 raised to it
            return "F" + one.format(Math.pow(Math.sqrt(2), directory.getDouble(tagType)));
        case ExifDirectory.TAG_FOCAL_LENGTH:
            return one.format(directory.getDouble(tagType)) + " mm";
        case ExifDirectory.TAG_IMAGE_WIDTH:
        case ExifDirectory.TAG_IMAGE_HEIGHT:
            return directory.getInt(tagType) + " pixels";
        }
        return directory.lookupDescription(tagType);
    }
}
