package unnamed;

import java.io.Serializable;

/**
 * Two-part key. dirtyFlags[0] tracks elemKey and dirtyFlags[1] tracks taskKey.
 */
public final class ElementKey2 extends BaseBean
        implements Cloneable, Serializable
{
    public String elemKey = null;
    public String taskKey = null;
    public boolean dirtyFlags[] = {
        false, false
    };

//==============================================================================
//  elemKey property
//==============================================================================
    public final void markElemKey(String s)
    {
        String oldname = elemKey;
        // The flag is set before setModified(true), which only clears flags when given false.
        dirtyFlags[0]=true;
        elemKey = s;
        setModified(true);
        // Fired after the field changes, so listeners reading the bean see the new value.
        changeSupport.firePropertyChange("elemkey", oldname, s);
    }

    /**
     * Leaves the dirty flag and modified state untouched, and fires an event only when firing is
     * set.
     */
    public final void setElemKey(String s)
    {
        if (firing) {
            String oldname = elemKey;
            elemKey = s;
            changeSupport.firePropertyChange("elemkey", oldname, s);
        }
        else
            elemKey = s;
    }

//==============================================================================
//  taskKey property
//==============================================================================
    public final void markTaskKey(String s)
    {
        String oldname = taskKey;
        // The flag is set before setModified(true), which only clears flags when given false.
        dirtyFlags[1]=true;
        taskKey = s;
        setModified(true);
        changeSupport.firePropertyChange("taskkey", oldname, s);
    }

    public final void setTaskKey(String s)
    {
        if (firing) {
            String oldname = taskKey;
            taskKey = s;
            changeSupport.firePropertyChange("taskkey", oldname, s);
        }
        else
            taskKey = s;
    }

    /**
     * Clears the dirty flags when the flag is false, then forwards the flag to the super class.
     */
    public final void setModified(boolean flag)
    {
        if (!flag)        {
            for(int i = 0; i < dirtyFlags.length; i++)
                dirtyFlags[i] = false;

        }
        super.setModified(flag);
    }

    /**
     * Creates and returns a copy of this object's key members.
     */
    public final Object clone()
    {
        // The copy starts with fresh dirty flags and modified state; only the two key values carry
        // over.
        ElementKey2 obj = new ElementKey2();
        obj.elemKey = elemKey;
        obj.taskKey = taskKey;
        return obj;
    }

    /**
     * Indicates whether some other object is "equal to" this one, by comparing all of the key members.
     */
    public final boolean equals(Object obj)
    {
        if(!(obj instanceof ElementKey2))
            return false;
        ElementKey2 other = (ElementKey2)obj;

        // The reference check treats two nulls as equal. A null on one side only makes the keys
        // unequal.
        if(elemKey != other.elemKey)        {
            if(elemKey == null || other.elemKey == null)
                return false;
            if(!elemKey.equals(other.elemKey))
                return false;
        }

        if(taskKey != other.taskKey)        {
            if(taskKey == null || other.taskKey == null)
                return false;
            if(!taskKey.equals(other.taskKey))
                return false;
        }
        return true;
    }

    /** Returns the key values separated by a dot */
    public final String toString()
    {
        return joinKeys(".");
    }

    /**  Appends each key value convert to a string and separated by the argument  */
    public final String joinKeys(String s)
    {
        // A null key shows as "null", so elemKey "A" with a null taskKey gives "A.null".
        return new String(new StringBuffer().append(elemKey).append(s).append(taskKey).toString());
    }
}
