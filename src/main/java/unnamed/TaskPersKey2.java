/*
 * Holds a single string key whose setter records the change, marks the bean modified and fires a
 * "primkey" event through the inherited changeSupport; setModified(false) resets the change
 * record.
 */
package unnamed;

import java.io.Serializable;

public final class TaskPersKey2 extends BaseBean
    implements Cloneable, Serializable
{

    public String primaryKey;
    public boolean changed[];

    public TaskPersKey2()
    {
        primaryKey = null;
        changed = (new boolean[] {
            false
        });
    }

    public final Object clone()
    {
        TaskPersKey2 taskperskey2 = new TaskPersKey2();
        taskperskey2.primaryKey = primaryKey;
        return taskperskey2;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof TaskPersKey2))
            return false;
        TaskPersKey2 taskperskey2 = (TaskPersKey2)obj;
        // Two null keys are equal through the reference check, a null against a non-null key is
        // unequal, and otherwise String.equals decides.
        if(primaryKey != taskperskey2.primaryKey)
        {
            if(primaryKey == null || taskperskey2.primaryKey == null)
                return false;
            if(!primaryKey.equals(taskperskey2.primaryKey))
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

    public final void setPrimaryKey(String s)
    {
        String s1 = primaryKey;
        // changed[0] is the only flag and is set before the value is replaced, so it stays true
        // until setModified(false) clears it.
        changed[0] = true;
        primaryKey = s;
        setModified(true);
        changeSupport.firePropertyChange("primkey", s1, s);
    }

    public final String toString()
    {
        return toKeyString(".");
    }

    public final String toKeyString(String s)
    {
        // String.valueOf turns a null key into the text "null" rather than throwing.
        return String.valueOf(primaryKey);
    }
}
