package unnamed;

import java.io.Serializable;

/**
 * Bean holding a PRIMKEY value.
 *
 */
	public final class PrimKeyRecord extends BaseBean
    implements Cloneable, Serializable
{
	public String primKey = null;
	/**
	 * One flag, for the PRIMKEY column.
	 */
	public boolean changedFlags[] = {false};

public final Object clone() {
	PrimKeyRecord obj = new PrimKeyRecord();
	obj.primKey = primKey;
    
	return obj;
}

/**
 * Null-safe comparison: two null keys count as equal.
 */
public final boolean equals(Object o) {

	if (!(o instanceof PrimKeyRecord)) {
		return false;
	}

	PrimKeyRecord col = (PrimKeyRecord) o;

	/* Compare "primkey" */
	if (this.primKey != col.primKey) {
		if (this.primKey == null || col.primKey == null) {
			return false;
		}
        else if (!this.primKey.equals(col.primKey)) {
		    return false;		
		}
 	}

	return true;
}

/**
 * When state is false, clears all changed flags; then passes the state on to BaseBean.
 */
public final void setModified(boolean state) {
	if (state == false) {
        for (int i=0; i < changedFlags.length; i++)
            changedFlags[i] = false;
    }
	super.setModified(state);
}
/**
 * Sets the value of the PRIMKEY property.
 * @param newValue java.lang.String
 */
public final void setPrimKey(String newValue) {
	// Marks the column changed and the bean modified before firing the event.
	String strOld = primKey;
    changedFlags[0] = true;
    primKey = newValue;
	setModified(true);
	changeSupport.firePropertyChange("primkey", strOld, newValue);
}
public final String toString() {
	return toKeyString(".");
}
/**
 * Returns a copy of the primary key.
 */
public final String toKeyString(String delimiter) {
	// The delimiter is unused because there is only one column. The result is a new String holding
	// the key.
	return new String(primKey);
}
}
