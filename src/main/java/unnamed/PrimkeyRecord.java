/*
 * Bean holding a single string key, primkey, with a one-slot change-flag array. Its setter records
 * the change, marks the bean modified and notifies property listeners, while equals and clone look
 * at the key alone.
 */
package unnamed;

import java.io.Serializable;

public final class PrimkeyRecord extends BaseBean
    implements Cloneable, Serializable
{

    public final Object clone()
    {
        PrimkeyRecord primkeyrecord = new PrimkeyRecord();
        primkeyrecord.primkey = primkey;
        return primkeyrecord;
    }

    /**
     * Null-safe key comparison: two null keys are equal, exactly one null key is unequal,
     * otherwise String.equals decides.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof PrimkeyRecord))
            return false;
        PrimkeyRecord primkeyrecord = (PrimkeyRecord)obj;
        if(primkey != primkeyrecord.primkey)
        {
            if(primkey == null || primkeyrecord.primkey == null)
                return false;
            if(!primkey.equals(primkeyrecord.primkey))
                return false;
        }
        return true;
    }

    public final void setModified(boolean flag)
    {
        // Clearing the modified state also resets every change flag; setting it leaves the flags
        // as they are.
        if(!flag)
        {
            for(int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;

        }
        super.setModified(flag);
    }

    public final void setPrimkey(String s)
    {
        String s1 = primkey;
        changedFlags[0] = true;
        primkey = s;
        setModified(true);
        changeSupport.firePropertyChange("primkey", s1, s);
    }

    public final String toString()
    {
        return getKeyString(".");
    }

    public final String getKeyString(String s)
    {
        return new String(primkey);
    }

    public String primkey;
    public boolean changedFlags[] = {
        false
    };
}
