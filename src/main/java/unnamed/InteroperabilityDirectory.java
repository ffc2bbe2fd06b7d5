/*
 * Metadata directory for the Exif interoperability tags: a static table maps each tag number to a
 * display name, and the constructor installs a TagHandler bound to this directory.
 */
package unnamed;

import java.util.HashMap;

/**
 *  Directory of the Exif interoperability tags.
 */
public final class InteroperabilityDirectory extends MetadataDirectory
{
    /**
     * Filled once when the class loads and shared by every instance; getTagNameMap returns this
     * same map, not a copy.
     */
    public static HashMap TAG_NAMES = new HashMap();

    static
    {
        TAG_NAMES.put(new Integer(1), "Interoperability Index");
        TAG_NAMES.put(new Integer(2), "Interoperability Version");
        TAG_NAMES.put(new Integer(4096), "Related Image File Format");
        TAG_NAMES.put(new Integer(4097), "Related Image Width");
        TAG_NAMES.put(new Integer(4098), "Related Image Length");
    }

    public InteroperabilityDirectory ()
    {
        super();

        this.setTagHandler(new TagHandler(this));
    }

    public String getDirectoryName()
    {
        return "Interoperability";
    }

    public HashMap getTagNameMap()
    {
        return TAG_NAMES;
    }

}
