/*
 * Holds one string key and reports changes through BaseBean's changeSupport. setPrimKey fires a
 * "primkey" event only while firing is on, whereas updatePrimKey always fires, sets changed[0] and
 * marks the object modified. setModified(false) clears that flag, and clone and equals cover only
 * the key.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyData3 extends BaseBean
    implements Cloneable, Serializable
{

    public String primKey;
    public boolean changed[] = {
        false
    };

    public PrimaryKeyData3()
    {
        primKey = null;
    }

    /**
     * Goes through setPrimKey, so an event fires only if firing is already on.
     */
    public PrimaryKeyData3(String s)
    {
        primKey = null;
        setPrimKey(s);
    }

    public final void setPrimKey(String s)
    {
        if(firing)
        {
            String s1 = primKey;
            primKey = s;
            changeSupport.firePropertyChange("primkey", s1, s);
            return;
        } else
        {
            primKey = s;
            return;
        }
    }

    public final Object clone()
    {
        PrimaryKeyData3 primarykeydata3 = new PrimaryKeyData3();
        primarykeydata3.primKey = primKey;
        return primarykeydata3;
    }

    /**
     * Keys match when both are null or both are equal strings.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof PrimaryKeyData3))
            return false;
        PrimaryKeyData3 primarykeydata3 = (PrimaryKeyData3)obj;
        if(primKey != primarykeydata3.primKey)
        {
            if(primKey == null || primarykeydata3.primKey == null)
                return false;
            if(!primKey.equals(primarykeydata3.primKey))
                return false;
        }
        return true;
    }

    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            for(int i = 0; i < changed.length; i++)
                changed[i] = false;

        }
        super.setModified(flag);
    }

    public final void updatePrimKey(String s)
    {
        String s1 = primKey;
        changed[0] = true;
        primKey = s;
        setModified(true);
        changeSupport.firePropertyChange("primkey", s1, s);
    }

    public final String toString()
    {
        return toKeyString(".");
    }

    /**
     * A null key makes new String throw NullPointerException, and toString goes through here too.
     */
    public final String toKeyString(String s)
    {
        return new String(primKey);
    }
}
