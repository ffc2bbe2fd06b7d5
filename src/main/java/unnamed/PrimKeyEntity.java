/*
 * Bean holding a single primary key string with one changed flag for it, reporting each setPrimKey
 * call as a primkey property change through changeSupport.
 */
package unnamed;

import java.io.Serializable;

public final class PrimKeyEntity extends BaseBean
        implements Cloneable, Serializable
{
    public String primKey = null;
    public boolean changedFlags[];
 
    public PrimKeyEntity()
    {
        changedFlags = (new boolean[] {
            false
        });
    }
    
    /**
     * Copies only the key, so the copy's changed flag starts clear.
     */
    public final Object clone()
    {
        PrimKeyEntity keyentity;
        (keyentity = new PrimKeyEntity()).primKey = primKey;
        return keyentity;
    }
    
    public final boolean equals(Object inObject)
    {
        if(!(inObject instanceof PrimKeyEntity))
            return false;
        PrimKeyEntity keyentity;
        if(primKey != (keyentity = (PrimKeyEntity)inObject).primKey)
        {
            if(primKey == null || keyentity.primKey == null)
                return false;
            if(!primKey.equals(keyentity.primKey))
                return false;
        }
        return true;
    }
      
    /**
     * Clearing resets every flag. The loop breaks once the index passes the last slot, so it works
     * like a for loop over changedFlags.
     */
    public final void setModified(boolean inBoolean)
    {
        if(!inBoolean)
        {
            int i = 0;
            do
            {
                if(i >= changedFlags.length)
                    break; 
                changedFlags[i] = false;
                i++;
            } while(true);
        }
        super.setModified(inBoolean);
    }
    
    /**
     * Every call marks the key changed and the bean modified, even when the new value equals the
     * old one.
     */
    public final void setPrimKey(String inString)
    {
        String s = primKey;
        changedFlags[0] = true;
        primKey = inString;
        setModified(true);
        changeSupport.firePropertyChange("primkey", s, inString);
    }
    
    public final String toString()
    {
        return getKeyString(".");
    }
    
    /**
     * The separator is ignored and the result is a fresh copy of primKey. A null key makes the
     * String constructor throw NullPointerException.
     */
    public final String getKeyString(String inString)
    {
        return new String(primKey);
    }
}
