/*
 * Holds an element key and a task key as a bean with two kinds of setters. changeElemKey and
 * changeTaskKey flag the field in changed, mark the bean modified and call
 * changeSupport.firePropertyChange; setElemKey and setTaskKey only store the value, firing an
 * event only when the inherited firing flag is set. setModified(false) resets both changed flags.
 */
package unnamed;

import java.io.Serializable;

public final class ElementTaskKeys extends BaseBean
    implements Cloneable, Serializable
{

	public String elemKey = null;
	public String taskKey = null;
	public boolean changed[] = {
	    false, false
	};

	public ElementTaskKeys()
	{
	}

	/**
	 * Does not touch changed or call setModified, so both stay as they were.
	 */
	public final void setElemKey(String s)
	{
	    if(firing)
	    {
	        String s1 = elemKey;
	        elemKey = s;
	        changeSupport.firePropertyChange("elemkey", s1, s);
	    } else
	    {
	        elemKey = s;
	    }
	}

	public final void setTaskKey(String s)
	{
	    if(firing)
	    {
	        String s1 = taskKey;
	        taskKey = s;
	        changeSupport.firePropertyChange("taskkey", s1, s);
	    } else
	    {
	        taskKey = s;
	    }
	}

	public final Object clone()
	{
	    ElementTaskKeys elementtaskkeys;
	    (elementtaskkeys = new ElementTaskKeys()).elemKey = elemKey;
	    elementtaskkeys.taskKey = taskKey;
	    return elementtaskkeys;
	}

	/**
	 * Keys compare as strings with null equal only to null; the changed flags take no part.
	 */
	public final boolean equals(Object obj)
	{
	    if(!(obj instanceof ElementTaskKeys))
	        return false;
	    ElementTaskKeys elementtaskkeys = (ElementTaskKeys)obj;
	    if(elemKey != elementtaskkeys.elemKey)
	    {
	        if(elemKey == null || elementtaskkeys.elemKey == null)
	            return false;
	        if(!elemKey.equals(elementtaskkeys.elemKey))
	            return false;
	    }
	    if(taskKey != elementtaskkeys.taskKey)
	    {
	        if(taskKey == null || elementtaskkeys.taskKey == null)
	            return false;
	        if(!taskKey.equals(elementtaskkeys.taskKey))
	            return false;
	    }
	    return true;
	}

	public final void changeElemKey(String s)
	{
	    String s1 = elemKey;
	    changed[0] = true;
	    elemKey = s;
	    setModified(true);
	    changeSupport.firePropertyChange("elemkey", s1, s);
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

	public final void changeTaskKey(String s)
	{
	    String s1 = taskKey;
	    changed[1] = true;
	    taskKey = s;
	    setModified(true);
	    changeSupport.firePropertyChange("taskkey", s1, s);
	}

	public final String toString()
	{
	    return joinKeys(".");
	}

	/**
	 * Gives elemKey, separator and taskKey in that order; with E1, T2 and a dot the result is
	 * E1.T2.
	 */
	public final String joinKeys(String s)
	{
	    return new String(new StringBuffer().append(elemKey).append(s).append(taskKey).toString());
	}
}
