/*
 * Holds the single PRIMKEY value of a DOCURL row as a bean. setPrimKey records the change in one
 * flag, marks the bean modified and reports old and new values through changeSupport, while
 * setModified(false) clears the flag.
 */
package unnamed;

import java.io.Serializable;

/**
 * Key bean holding the PRIMKEY column of the DOCURL table.
 */
public final class DocUrlKey extends BaseBean implements Cloneable, Serializable
{
	public  String      primKey = null;

	public boolean[]	changedFlags = { false };
	

	public DocUrlKey() {
	}

	
	/**
	 * Only primKey is copied; the clone starts with its own changedFlags all false.
	 */
	public final Object clone()
	{
		DocUrlKey value = new DocUrlKey();


		value.primKey = this.primKey;
		return value;
	}

	
	/**
	 * Equals implementation for java.util non-persistence support
	 */
	public final boolean equals(Object obj) {
		// Two keys are equal when their primKey strings are equal, with two nulls counting as
		// equal.
		if (!(obj instanceof DocUrlKey)) {
			return false;
		}
		
		DocUrlKey that = (DocUrlKey)obj;
		

		if (this.primKey != that.primKey) {
			if (this.primKey == null || that.primKey == null) {
				return false;
			}
			
			if (!this.primKey.equals(that.primKey)) {
				return false; 
			}
		}
	
		return true;
	}
	
	/**
	 * Flag this as not dirty
	 */
	public final void setModified(boolean d)
	{
		if (!d) {
			for (int i = 0;i<changedFlags.length;i++) {
				changedFlags[i] = false;	
			}
		}
		super.setModified(d);
	}	
	

	public final void setPrimKey(String value)
	{
		String oldValue = primKey; 
		this.changedFlags[0] = true;
		primKey = value;
		setModified(true); // mark this as dirty
		changeSupport.firePropertyChange("primkey",oldValue,value);	
	}
	
	

	public final String toString()
	{
		// The null guard is needed because getPrimKeyCopy calls new String(primKey), which throws
		// NullPointerException on null.
		return primKey == null ? "null" : getPrimKeyCopy(".");
	}
	public final String getPrimKeyCopy(String delim)
	{
		return       new String(primKey);
	}
	
}
