package unnamed;

import java.io.Serializable;

/**
 *
 */
public final class PrimaryKey11 extends BaseBean implements java.lang.Cloneable, Serializable {
	/* Values for each field */
	public  String value = null;


	/** Build the dirty flags array,
	* which will allow us to iterate through 
	* the fields of this bean and determine
	* which ones have been changed.
	*/
	public boolean[] dirtyFlags = {false };
/**
 * PrimaryKey11 default constructor
 *
 */
public PrimaryKey11() {
	super ();

}
/**
 * Copies the value into a new key.
 */
public final Object clone() {
	// Only value is copied. The copy starts with clear dirty flags and whatever state the BaseBean
	// constructor gives it.
	PrimaryKey11 outer = new PrimaryKey11 ();
	outer.value = this.value;
	return outer;
}
/**
 * Comparison method for comparing two objects of the same type.
 */
public final boolean equals(Object testObject) {
	// Two null values count as equal. A null or foreign argument fails the instanceof test and
	// gives false.
	if (!(testObject instanceof PrimaryKey11))
		return false;
	PrimaryKey11 testee = (PrimaryKey11)testObject;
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
		// The flag is set before setModified(true), which clears flags only when passed false.
		dirtyFlags[0] = true;
		value = newValue;
		setModified(true);
	 changeSupport.firePropertyChange("primkey", oldValue, newValue);
}

public final java.lang.String toString() {
	return asString(".");
}

public final java.lang.String asString(java.lang.String delimiter) {
	// The delimiter is ignored. A null value makes this throw NullPointerException.
	return new String(this.value);
}
}
