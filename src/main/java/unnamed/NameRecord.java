/*
 * A change-tracking bean holding name, firstName and elemKey. Each setter stores the value, raises
 * the matching flag in changed, marks the bean modified and fires a property change through
 * changeSupport, and setModified(false) clears every flag. clone and equals cover only the three
 * strings, and join renders them with a chosen delimiter.
 */
package unnamed;

import java.io.Serializable;

public final class NameRecord extends BaseBean implements Cloneable, Serializable {

   public String name;
   public String firstName;
   public String elemKey;
   /**
    * Slot 0 tracks name, slot 1 firstName and slot 2 elemKey, as set by the three setters.
    */
   public boolean[] changed; 	
    
   public NameRecord() {
		super();
      this.name= null;
      this.firstName= null;
      this.elemKey= null;
      this.changed = new boolean[3];
		for ( int i=0; i < changed.length; i++ )
			this.changed[i] = false;
	}
	 /**
	  * The copy gets fresh flags, all false, so it does not inherit the source's change marks.
	  */
	 public final Object clone() {

		NameRecord temp = new NameRecord();
		temp.name = this.name;
		temp.firstName= firstName;
		temp.elemKey= elemKey;
		return (Object) temp;
	}

	 public final boolean equals(Object other) {

		if (!(other instanceof NameRecord))
			return false;

		NameRecord tCompObj = (NameRecord) other;
		// A field matches when both references are the same or both are non-null and equal, so two
		// nulls count as equal.
		if (this.name != tCompObj.name)
			if (this.name == null || tCompObj.name == null)
				return false;
			else if (!this.name.equals(tCompObj.name))
				return false;
		if (this.firstName != tCompObj.firstName)
			if (this.firstName == null || tCompObj.firstName == null)
				return false;
			else if (!this.firstName.equals(tCompObj.firstName))
				return false;
		if (this.elemKey != tCompObj.elemKey)
			if (this.elemKey == null || tCompObj.elemKey == null)
				return false;
			else if (!this.elemKey.equals(tCompObj.elemKey))
				return false;
		return true;
	}

	public final void setElemKey( String newVal) {
	
		String tNewElemKey = newVal;
		String tOldElemKey = this.elemKey;
		this.changed[2] = true;
		this.elemKey = tNewElemKey;
		setModified( true);
		changeSupport.firePropertyChange( "elemkey", tOldElemKey, tNewElemKey);
	}

	public final void setFirstName( String newVal) {

		String tNewFirstName = newVal;
		String tOldFirstName= this.firstName;
		this.changed[1] = true;
		this.firstName= tNewFirstName;
		setModified( true);
		changeSupport.firePropertyChange( "firstname", tOldFirstName, tNewFirstName);
	}

	/**
	 * Only false resets the flags; true leaves them as the setters left them before passing on to
	 * BaseBean.
	 */
	public final void setModified( boolean status_arg) {
	
		if (!status_arg) {
			for (int i = 0; i < this.changed.length; i++)
				this.changed[i] = false;
		}

		super.setModified( status_arg);
	}
	public final void setName( String newVal) {

		String tNewName = newVal;
		String tOldName = this.name;
		this.changed[0] = true;
		this.name = tNewName;
		setModified( true);
		changeSupport.firePropertyChange( "name", tOldName, tNewName);
	}
	
	 public final String toString() {

		return join(".");
	}
	
	/**
	 * Null fields print as "null": with name "Doe", firstName "Jo" and elemKey null, join(".")
	 * gives "Doe.Jo.null".
	 */
	public final String join(String delimit_arg) {

		return  new String( name+delimit_arg+firstName+delimit_arg+elemKey);
	}
}
