package unnamed;

import java.io.Serializable;

/**
 *
 */
public final class SecondaryKey extends BaseBean implements java.lang.Cloneable, Serializable {
	/* Values for each field */
	public  String value = null;


	/** Build the dirty flags array,
	* which will allow us to iterate through 
	* the fields of this bean and determine
	* which ones have been changed.
	*/
	public boolean[] dirtyFlags = {false };
/**
 * SecondaryKey default constructor
 *
 */
public SecondaryKey() {
	// The dirty flag array has a single entry, for value.
	super ();

}
/**
 * Copies the value into a new key.
 */
public final Object clone() {
	SecondaryKey outer = new SecondaryKey ();
	outer.value = this.value;
	return outer;
}
/**
 * Comparison method for comparing two objects of the same type.
 */
public final boolean equals(Object testObject) {
	if (!(testObject instanceof SecondaryKey))
		return false;
	SecondaryKey testee = (SecondaryKey)testObject;
	// Two null values count as equal. A null or foreign argument gives false.
	if (this.value != testee.value)
	{		if (this.value == null || testee.value == null)
		 	{
				return false;
		 	}
			if (!this.value.equals(testee.value))
		 	{
				return false;
		 	}
	}
	return true;
}

public final void setModified(boolean dirty) {
	// Clean bean: reset the dirty flags.
	if (dirty == false) {
			// Dirty flags.
		for(int lcv=0; lcv < dirtyFlags.length; lcv++) 
	    	dirtyFlags[lcv] = false;
	}
	// Standard call
	super.setModified(dirty);
}

/**
 * Sets the value of a field.
 * 
 */
public final void setValue(String newValue) {
		String oldValue = value;
		// Flag is set before setModified(true); only setModified(false) clears the flags.
		dirtyFlags[0] = true;
		value = newValue;
		setModified(true);
	 // The event name is "primkey", the same one PrimaryKey11 uses.
	 changeSupport.firePropertyChange("primkey", oldValue, newValue);
}

public final java.lang.String toString() {
	return asString(".");
}

public final java.lang.String asString(java.lang.String delimiter) {
	// The delimiter is ignored. A null value throws NullPointerException.
	return new String(this.value);
}
}
