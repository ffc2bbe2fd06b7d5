package unnamed;

import java.util.Vector;

/**
 * Read-only access to an ItemRecord4. There are no setters, and each getter returns a row field under
 * a different name.
 */
public final class ReadOnlyView extends FieldSet
    implements FieldSetInterface
{

    public ReadOnlyView(ItemRecord4 object)
    {
        data = object;
    }

    public final String getTitle()
    {
        return data.authorName;
    }

    public final String getDescription()
    {
        return data.contentType;
    }

    public final String getSource()
    {
        return data.itemName;
    }

    public final String getTarget()
    {
        return data.itemNumber;
    }

    public final String getFormat()
    {
        return data.itemState;
    }

    public final String getPattern()
    {
        return data.itemType;
    }

    public final String getLabel()
    {
        return data.reference1;
    }

    public final String getPrefix()
    {
        return data.reference2;
    }

    public final String getSuffix()
    {
        return data.reference3;
    }

    /**
     * Replaces each ItemRecord4 in the vector with a view. Any other element type throws
     * ClassCastException partway through.
     */
    public static final void wrapAll(Vector vector)
    {
        int limit = vector.size();
        for(int i = 0; i < limit; i++)
        {
            ItemRecord4 element = (ItemRecord4)vector.elementAt(i);
            vector.setElementAt(new ReadOnlyView(element), i);
        }

    }

    private ItemRecord4 data;
}
