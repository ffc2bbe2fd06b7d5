/*
 * Holds two string keys as a bean whose property changes go through the inherited firing flag and
 * changeSupport. The plain setters call firePropertyChange only while firing is set. The *Dirty
 * setters also mark a per-field dirty flag and set the bean modified. Equality compares both keys
 * null-safely, clone copies only the keys, and toString joins them with a dot.
 */
package unnamed;

import java.io.Serializable;

public final class ElementTaskKey2 extends BaseBean
    implements Cloneable, Serializable
{

    public String elemKey = null;
    public String taskKey = null;
    /**
     * Index 0 marks elemKey and index 1 marks taskKey. Only the *Dirty setters set them, and only
     * setModified(false) clears them.
     */
    public boolean dirtyFlags[] = {
        false, false
    };

    public final void setElemKey(String s)
    {
        if(firing)
        {
            String oldElemKey = elemKey;
            elemKey = s;
            changeSupport.firePropertyChange("elemkey", oldElemKey, s);
        } else
        {
            elemKey = s;
        }
    }

    public final void setTaskKey(String s)
    {
        if(firing)
        {
            String oldTaskKey = taskKey;
            taskKey = s;
            changeSupport.firePropertyChange("taskkey", oldTaskKey, s);
        } else
        {
            taskKey = s;
        }
    }

    public final Object clone()
    {
        // The copy starts with fresh dirty flags, both false, and its own default inherited state;
        // only the two keys carry over.
        ElementTaskKey2 copy;
        (copy = new ElementTaskKey2()).elemKey = elemKey;
        copy.taskKey = taskKey;
        return copy;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof ElementTaskKey2))
            return false;
        ElementTaskKey2 other;
        // The same reference, including both keys being null, counts as a match; one null against
        // a non-null key is unequal.
        if(elemKey != (other = (ElementTaskKey2)obj).elemKey)
        {
            if(elemKey == null || other.elemKey == null)
                return false;
            if(!elemKey.equals(other.elemKey))
                return false;
        }
        if(taskKey != other.taskKey)
        {
            if(taskKey == null || other.taskKey == null)
                return false;
            if(!taskKey.equals(other.taskKey))
                return false;
        }
        return true;
    }

    /**
     * Unlike setElemKey, this logs the change whatever firing is.
     */
    public final void setElemKeyDirty(String s)
    {
        // The old value is kept before the overwrite so the event carries both old and new values.
        String oldElemKey = elemKey;
        dirtyFlags[0] = true;
        elemKey = s;
        setModified(true);
        changeSupport.firePropertyChange("elemkey", oldElemKey, s);
    }

    @Override
    public final void setModified(boolean flag)
    {
        // Passing false resets every dirty flag before the superclass records it; passing true
        // leaves the flags as they are.
        if(!flag)
        {
            for(int i = 0; i < dirtyFlags.length; i++)
                dirtyFlags[i] = false;

        }
        super.setModified(flag);
    }

    public final void setTaskKeyDirty(String s)
    {
        String oldTaskKey = taskKey;
        dirtyFlags[1] = true;
        taskKey = s;
        setModified(true);
        changeSupport.firePropertyChange("taskkey", oldTaskKey, s);
    }

    public final String toString()
    {
        return join(".");
    }

    public final String join(String s)
    {
        // StringBuffer.append writes a null key as "null", so a null elemKey with taskKey "t"
        // joined by "." gives "null.t".
        return new String((new StringBuffer()).append(elemKey).append(s).append(taskKey).toString());
    }
}
