/*
 * Value object holding a single string primary key and one change flag. Its setter marks the flag
 * and the base bean's modified state, and fires a "primkey" property change. Equality compares
 * only the key, and treats two null keys as equal.
 */
package unnamed;

import java.io.Serializable;

public final class KeyedValue2 extends BaseBean
    implements Cloneable, Serializable
{

    public KeyedValue2()
    {
        primaryKey = null;
        // One flag per field; index 0 tracks primaryKey.
        changedFlags = (new boolean[] {
            false
        });
    }

    public final Object clone()
    {
        KeyedValue2 copy;
        (copy = new KeyedValue2()).primaryKey = primaryKey;
        return copy;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof KeyedValue2))
            return false;
        KeyedValue2 other = (KeyedValue2)obj;
        if(primaryKey != other.primaryKey)
        {
            if(primaryKey == null || other.primaryKey == null)
                return false;
            if(!primaryKey.equals(other.primaryKey))
                return false;
        }
        return true;
    }

    public final void setModified(boolean changed)
    {
        // Only clearing resets the flags; passing true leaves them as they are.
        if(!changed)
        {
            for(int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;

        }
        super.setModified(changed);
    }

    public final void setPrimaryKey(String key)
    {
        String oldKey = primaryKey;
        changedFlags[0] = true;
        primaryKey = key;
        setModified(true);
        changeSupport.firePropertyChange("primkey", oldKey, key);
    }

    public final String toString()
    {
        return buildKey(".");
    }

    public final String buildKey(String separator)
    {
        // Returns a copy of the key alone. A null key makes new String throw NullPointerException,
        // and so does toString, which calls this method.
        return new String(primaryKey);
    }

    public String primaryKey;
    public boolean changedFlags[];
}
