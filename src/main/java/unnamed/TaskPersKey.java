package unnamed;

import java.io.Serializable;

public final class TaskPersKey extends BaseBean implements Cloneable, Serializable 
{
   /**
   * Attribute primkey.
   */
   public String primaryKey = null;

   /**
    * One flag, for primaryKey; only assignPrimaryKey sets it.
    */
   public boolean changed[] = new boolean [1];

  public final void setPrimaryKey(String pkey)
  {
		/* Fire events only if enabled */
		if (!firing)
		{
			// With events off the key is stored silently. Neither path sets changed[0] or the
			// modified state.
			this.primaryKey = pkey;
			return;
		}
		String oldVal = primaryKey;
	  /* Set the value of the attribute */
	  this.primaryKey = pkey;
	  changeSupport.firePropertyChange("primkey", oldVal, pkey);
  }
   public final Object clone() {
      // Only primaryKey is copied; the copy starts with cleared change flags.
      TaskPersKey cl = new TaskPersKey();
      cl.primaryKey = this.primaryKey;
      return cl;
   }

   public final boolean equals (Object obj) {
   if(!(obj instanceof TaskPersKey))
        return false;
   TaskPersKey cl = (TaskPersKey)obj;
   if (this.primaryKey != cl.primaryKey)
        if (this.primaryKey == null || cl.primaryKey == null)
            return false;
        else if (!this.primaryKey.equals(cl.primaryKey))
            return false;
   return true;
}
    /**
     * Clears the change flags when the modified state is reset.
     * @param on the new modified state
     */
    public final void setModified(boolean on) {
       if (!on) {
          for(int i=0;i<changed.length;i++) {
              changed[i] = false;
          }
       }
       super.setModified(on);
    }
   /**
   * Method to assign a value to the attribute primaryKey.
   * @param newVal String
   */   
  public final void assignPrimaryKey(String newVal) {
	  String oldVal = this.primaryKey;
	  this.changed[0] = true;
	  this.primaryKey = newVal;
	  this.setModified(true);
	  changeSupport.firePropertyChange("primkey", oldVal, newVal);
  }
   public final String toString() 
	{
		return toKeyString(".");
   }

	/** Returns a String that represents the value of this object.
	*/
	public final String toKeyString( String delim )
	{
		// The delimiter is ignored because there is a single key field; a null key yields "null".
		return new String (java.lang.String.valueOf(this.primaryKey));
	}
}
