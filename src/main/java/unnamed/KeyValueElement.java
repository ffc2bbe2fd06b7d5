/*
 * Holds one string key as a bean with a single dirty flag and raises "elemkey" property-change
 * events through the inherited changeSupport. assignKey marks the key dirty and the bean modified,
 * then always notifies. setKey only replaces the value, and it notifies only while firing is set.
 * setModified(false) clears the dirty flags before delegating to the base class.
 */
package unnamed;

import java.io.Serializable;

public final class KeyValueElement extends BaseBean
    implements Cloneable, Serializable
{

    public KeyValueElement()
    {
        key = null;
        // There is one flag per field, and index 0 tracks the key.
        dirtyFlags = (new boolean[] {
            false
        });
    }

    public final String toString()
    {
        return formatKey(".");
    }

    public final String formatKey(String delimiter)
    {
        // The delimiter argument is not used. A null key makes the String constructor throw
        // NullPointerException, so toString throws on an element whose key was never set.
        String one = new String(key);
        return one;
    }

    public final Object clone()
    {
        KeyValueElement data = new KeyValueElement();
        data.key = key;
        return data;
    }

    public final boolean equals(Object object)
    {
        if(!(object instanceof KeyValueElement))
            return false;
        KeyValueElement object1 = (KeyValueElement)object;
        // The reference check covers both keys being null and both being the same string, so
        // equals on the values runs only when the references differ.
        if(key != object1.key)
        {
            if(key == null || object1.key == null)
                return false;
            if(!key.equals(object1.key))
                return false;
        }
        return true;
    }

    public final void assignKey(String keyValue)
    {
        String oldvalue = key;
        dirtyFlags[0] = true;
        key = keyValue;
        setModified(true);
        changeSupport.firePropertyChange("elemkey", oldvalue, keyValue);
    }

    public final void setKey(String keyValue)
    {
        // Listeners are only notified while change events are enabled
        if(firing)
        {
            String oldValue = key;
            key = keyValue;
            changeSupport.firePropertyChange("elemkey", oldValue, keyValue);
        } else
        {
            key = keyValue;
        }
    }

    public final void setModified(boolean modified)
    {
        // Clearing the modified state resets every per-field dirty flag
        if(!modified)
        {
            for(int i = 0; i < dirtyFlags.length; i++)
                dirtyFlags[i] = false;

        }
        super.setModified(modified);
    }

    public String key;
    public boolean dirtyFlags[];
}
