/*
 * Keeps a single string key with a change flag and reports changes through setModified and
 * property-change events; equals and clone use only the key. It has the same structure as
 * PrimkeyRecord but is a separate type, so objects of the two classes never compare equal.
 */
package unnamed;

import java.io.Serializable;

public final class PrimkeyRecordCopy extends BaseBean
    implements Cloneable, Serializable
{

    public final Object clone()
    {
        // The copy starts with its own all-false changedFlags array; only the key is carried over.
        PrimkeyRecordCopy primkeyrecordcopy = new PrimkeyRecordCopy();
        primkeyrecordcopy.primkey = primkey;
        return primkeyrecordcopy;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof PrimkeyRecordCopy))
            return false;
        PrimkeyRecordCopy primkeyrecordcopy = (PrimkeyRecordCopy)obj;
        if(primkey != primkeyrecordcopy.primkey)
        {
            if(primkey == null || primkeyrecordcopy.primkey == null)
                return false;
            if(!primkey.equals(primkeyrecordcopy.primkey))
                return false;
        }
        return true;
    }

    public final void setModified(boolean flag)
    {
        if(!flag)
        {
            for(int i = 0; i < changedFlags.length; i++)
                changedFlags[i] = false;

        }
        super.setModified(flag);
    }

    /**
     * Order matters: the old value is captured first, the flag is set before setModified(true),
     * and listeners then get both the old and the new key.
     */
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
