/*
 * The tag-number to name table is built once in a static block, and getTagNameMap returns that
 * same shared map for every instance. The constructor installs a DescriptionLookup bound to this
 * directory.
 */
package unnamed;

import java.util.HashMap;

/**
 * Directory of the IPTC tags (record 2, the application record). A tag is the record number
 * times 256 plus the dataset number.
 */
public final class IptcDirectory extends MetadataDirectory
{
    public static HashMap TAG_NAMES = new HashMap();

    static
    {
        String[] names = { "0", "Record Version", "5", "Object Name", "10", "Urgency",
            "15", "Category", "20", "Supplemental Category(s)", "25", "Keywords",
            "30", "Release Date", "35", "Release Time", "40", "Special Instructions",
            "55", "Date Created", "60", "Time Created", "80", "By-line", "85", "By-line Title",
            "90", "City", "95", "Province/State", "101", "Country/Primary Location",
            "103", "Original Transmission Reference", "105", "Headline", "110", "Credit",
            "115", "Source", "116", "Copyright Notice", "120", "Caption/Abstract",
            "122", "Writer/Editor" };
        // The names array holds number and name pairs. OR with 0x200 adds record 2, so "25"
        // becomes 0x219 (537), which maps to Keywords.
        for (int i = 0; i < names.length; i += 2)
            TAG_NAMES.put(new Integer(0x200 | Integer.parseInt(names[i])), names[i + 1]);
    }

    public IptcDirectory()
    {
        setTagHandler(new DescriptionLookup(this));
    }

    public String getDirectoryName()
    {
        return "Iptc";
    }

    public HashMap getTagNameMap()
    {
        return TAG_NAMES;
    }
}
