/*
 * Turns raw Exif interoperability tag values into readable text: it takes the directory's own
 * description and rewrites only tag 1 (the "R98" rules label) and tag 2 (the version).
 */
package unnamed;

/**
 * Describes the tags of the Exif interoperability directory.
 */
public final class TagHandler extends IndexedValueReader
{
    public TagHandler(MetadataDirectory directory)
    {
        super(directory);
    }

    public final String getDescription(int tagType) throws AppException
    {
        String value = directory.lookupDescription(tagType);
        if (tagType == 1 && value.trim().equals("R98"))
            return "Recommended Exif Interoperability Rules (ExifR98)";
        if (tagType == 2) {
            // the version is four ASCII digits, "0100" meaning 1.00
            String v = directory.getObject(tagType) instanceof byte[] ? new String((byte[]) directory.getObject(tagType)) : value;
            // Only the first two characters are checked for digits. "0220" gives 2 + "." + "20" =
            // "2.20". A byte[] value is first decoded with the platform default charset.
            if (v.length() == 4 && Character.isDigit(v.charAt(0)) && Character.isDigit(v.charAt(1)))
                return Integer.parseInt(v.substring(0, 2)) + "." + v.substring(2);
        }
        return value;
    }
}
