/*
 * Stores one directory's tag values in a map keyed by tag number, plus a list that remembers the
 * order in which each tag first got a value. The typed setters all go through setObject, and the
 * typed getters read the stored object back and convert it where they can. For example, a
 * two-element long array is read as a rational, and text is parsed as a number or date.
 * Descriptions go to the tag handler when one is set, and otherwise fall back to the value as
 * text.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Base of the metadata directories: holds the tag values of one directory in the order they were
 * read, gives them back typed, and describes them through the directory's tag handler.
 */
public abstract class MetadataDirectory
{
    /**
     * Maps the tag number (as Integer) to its stored value; a tag with a null value still counts
     * as present for hasTag.
     */
    protected final HashMap tagValues = new HashMap();
    /**
     * Each tag number appears once, at the place where it was first set, so the iteration order
     * stays stable when a value is replaced.
     */
    protected final ArrayList definedTags = new ArrayList();
    /**
     * Stays null until setTagHandler is called, which makes formulateDescription use
     * lookupDescription.
     */
    protected IndexedValueReader tagHandler;

    public abstract String getDirectoryName();

    public abstract HashMap getTagNameMap();

    public final void setTagHandler(IndexedValueReader handler)
    {
        tagHandler = handler;
    }

    public final boolean hasTag(int tagType)
    {
        return tagValues.containsKey(new Integer(tagType));
    }

    public final int getTagCount()
    {
        return definedTags.size();
    }

    /** Yields one ErrorEntry per tag, in the order the tags were set. */
    public final Iterator getTagIterator()
    {
        // Builds a new list on every call, so tags set afterwards do not show up in an iterator
        // that was already handed out.
        ArrayList entries = new ArrayList();
        for (int i = 0; i < definedTags.size(); i++)
            entries.add(new ErrorEntry(((Integer) definedTags.get(i)).intValue(), this));
        return entries.iterator();
    }

    public final Iterator getTags()
    {
        return getTagIterator();
    }

    public final void setObject(int tagType, Object value)
    {
        Integer key = new Integer(tagType);
        // Only a first assignment adds to the order list; setting the same tag again replaces the
        // value but keeps its position and the tag count.
        if (!tagValues.containsKey(key))
            definedTags.add(key);
        tagValues.put(key, value);
    }

    public final Object getObject(int tagType)
    {
        return tagValues.get(new Integer(tagType));
    }

    public final void setShort(int tagType, short value)
    {
        setObject(tagType, new Short(value));
    }

    public final void setByte(int tagType, byte value)
    {
        setObject(tagType, new Byte(value));
    }

    public final void setInt(int tagType, int value)
    {
        setObject(tagType, new Integer(value));
    }

    public final void setDate(int tagType, Date value)
    {
        setObject(tagType, value);
    }

    public final void setString(int tagType, String value)
    {
        setObject(tagType, value);
    }

    public final void setStringArray(int tagType, String[] value)
    {
        setObject(tagType, value);
    }

    public final String[] getStringArray(int tagType) throws AppException
    {
        Object o = getObject(tagType);
        if (o == null)
            return null;
        if (o instanceof String[])
            return (String[]) o;
        if (o instanceof String)
            return new String[] { (String) o };
        throw new AppException("Tag " + tagType + " cannot be read as a string array");
    }

    public final int getInt(int tagType) throws AppException
    {
        Object o = getObject(tagType);
        if (o instanceof Number)
            return ((Number) o).intValue();
        // A rational {7, 2} gives 3, because long division truncates; a zero denominator skips
        // this branch.
        if (o instanceof long[] && ((long[]) o).length == 2 && ((long[]) o)[1] != 0)
            return (int) (((long[]) o)[0] / ((long[]) o)[1]);
        // Any other value is parsed from its text, so " 42 " gives 42. A missing tag makes
        // getString return null, and the resulting exception is reported as "not a number".
        try {
            return Integer.parseInt(getString(tagType).trim());
        } catch (Exception e) {
            throw new AppException("Tag " + tagType + " is not a number");
        }
    }

    /** A rational is kept as {numerator, denominator}. */
    public final double getDouble(int tagType) throws AppException
    {
        Object o = getObject(tagType);
        if (o instanceof long[] && ((long[]) o).length == 2)
            return (double) ((long[]) o)[0] / ((long[]) o)[1];
        // Non-rational values go through getInt, so the text "2.5" cannot be parsed and throws.
        return getInt(tagType);
    }

    /** Dates are kept as Date, or as text in the Exif form "yyyy:MM:dd HH:mm:ss". */
    public final Date getDate(int tagType) throws AppException
    {
        Object o = getObject(tagType);
        if (o instanceof Date)
            return (Date) o;
        if (o instanceof String) {
            // The forms are tried in order, and the first one that parses wins; text that only has
            // hours and minutes fails the first form and matches the second.
            String[] forms = { "yyyy:MM:dd HH:mm:ss", "yyyy:MM:dd HH:mm", "yyyy-MM-dd HH:mm:ss" };
            for (int i = 0; i < forms.length; i++)
                try {
                    return new SimpleDateFormat(forms[i]).parse(((String) o).trim());
                } catch (ParseException e) {
                }
        }
        throw new AppException("Tag " + tagType + " is not a date");
    }

    /** The tag's name, or its number in hexadecimal when the directory does not know it. */
    public final String getTagName(int tagType)
    {
        Object name = getTagNameMap().get(new Integer(tagType));
        if (name == null)
            return "Unknown tag (0x" + Integer.toHexString(tagType) + ")";
        return (String) name;
    }

    /** The value as text; arrays are joined with spaces. */
    public final String getString(int tagType)
    {
        Object o = getObject(tagType);
        if (o == null)
            return null;
        // A two-element long array is shown as a fraction, e.g. {7, 2} gives "7/2", before the
        // general array case is checked.
        if (o instanceof long[] && ((long[]) o).length == 2)
            return ((long[]) o)[0] + "/" + ((long[]) o)[1];
        // Object, int and byte arrays are read element by element through reflection, so int {1,
        // 2, 3} gives "1 2 3".
        if (o instanceof Object[] || o instanceof int[] || o instanceof byte[]) {
            StringBuffer sb = new StringBuffer();
            int n = java.lang.reflect.Array.getLength(o);
            for (int i = 0; i < n; i++) {
                if (i > 0)
                    sb.append(' ');
                sb.append(java.lang.reflect.Array.get(o, i));
            }
            return sb.toString();
        }
        return o.toString();
    }

    public final String formulateDescription(int tagType) throws AppException
    {
        // Without a handler, a missing tag throws instead of returning null.
        if (tagHandler == null)
            return lookupDescription(tagType);
        return tagHandler.getDescription(tagType);
    }

    /** The plain description of a tag: its value as text. */
    public final String lookupDescription(int tagType) throws LookupException
    {
        if (!hasTag(tagType))
            throw new LookupException("No value for tag " + getTagName(tagType));
        return getString(tagType);
    }
}
