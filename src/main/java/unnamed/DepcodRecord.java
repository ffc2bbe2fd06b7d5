/*
 * Bean holding one string, depcod, with change notification and a single dirty flag. setDepcod
 * fires a "depcod" property change only while the inherited firing flag is set. setDepcodTracked
 * always marks the field dirty, sets the record modified and fires. setModified(false) clears the
 * dirty flags before passing on to BaseBean.
 */
package unnamed;

public final class DepcodRecord extends BaseBean implements java.lang.Cloneable, java.io.Serializable 
{
	public java.lang.String depcod = null;

    public final void setDepcod(java.lang.String depcod) 
    {
        if (firing)
        {
            java.lang.String oldValue = this.depcod;
            this.depcod = depcod;
            changeSupport.firePropertyChange("depcod", oldValue, depcod);
        }
        else
            this.depcod = depcod;
    }

    public final java.lang.Object clone()
    {
        // Only depcod is copied; dirtyFlags in the clone starts as {false}.
        DepcodRecord recordClone = new DepcodRecord();
        recordClone.depcod = depcod;
        return recordClone;
    }

    public final boolean equals(java.lang.Object oth)
    {
        if (!(oth instanceof DepcodRecord))
            return false;
        DepcodRecord th = (DepcodRecord) oth;
        // The reference test handles identical strings and two nulls; a single null makes the
        // records unequal.
        if (depcod != th.depcod)
        {
            if (depcod == null || th.depcod == null)
                return false;
            if (!depcod.equals(th.depcod))
                return false;
        }
        return true;
    }

    public final void setDepcodTracked(java.lang.String depcod)
    {
        java.lang.String oldValue = this.depcod;
        // The flag and the modified state are set before the event fires, so listeners already see
        // the record as changed.
        dirtyFlags[0] = true;
        this.depcod = depcod;
        setModified(true);
        changeSupport.firePropertyChange("depcod", oldValue, depcod);
    }

    /**
     * setModified(true) leaves the dirty flags as they are; only false resets them.
     */
    public final void setModified(boolean changed) 
    {
        if (!changed) 
        { 
			for(int i=0; i<dirtyFlags.length; i++)
                dirtyFlags[i] = false;
        }
        super.setModified(changed);
    }

	/**
	 * One flag per column; index 0 is depcod and is set by setDepcodTracked.
	 */
	public boolean[] dirtyFlags = {false};

    public final java.lang.String toString()
    {
        return toDelimitedString(".");
    }

	public final java.lang.String toDelimitedString(java.lang.String delimiter)
	{
		// String.valueOf yields "null" while depcod is null; the delimiter is unused
		// with only one field.
		return String.valueOf(depcod);
	}

}
