/*
 * Holds the author primary key as a single string, with one change flag set by setPrimKey and
 * cleared when modified is reset to false. Equality and hash code both depend only on primKey, and
 * two null keys are equal.
 */
package unnamed;

import java.io.Serializable;

public final class AuthorKey extends BaseBean implements Cloneable, Serializable {

	public String primKey = null;
	public boolean changed[] = new boolean[1];

public AuthorKey() {
	super();
}
public final Object clone() {

	AuthorKey key = new AuthorKey();
	// The copy gets a new, all-false changed array; only the key value is copied.
	key.primKey = primKey;
	return(key);
}
public final boolean equals(Object key) {

	if (!(key instanceof AuthorKey))
		return(false);
	AuthorKey ki = (AuthorKey)key;
	// The reference check handles the null-null and same-string cases, so equals is called only
	// when both keys are non-null.
	if ( primKey != ki.primKey )
	{
		if (( primKey == null ) || ( ki.primKey == null ))
			return(false);
		if (!primKey.equals(ki.primKey))
			return(false);
	}
	return(true);
}
public final int hashCode() {

	return(primKey == null ? 0 : primKey.hashCode());
}
/**
 * Clears the change flags when the modified state is reset.
 */
public final void setModified(boolean flag) {

	// Only a reset to false clears the flags; setModified(true) leaves them as they are.
	if (!flag)
	{
		for(int i=0; i<changed.length; i++)
		{
			changed[i] = false;
		}
	}
	super.setModified(flag);
}
/**
 * Set the primKey
 */
public final void setPrimKey(String valueObj) {

	String oldValue = primKey;
	changed[0] = true;
	primKey = valueObj;
	setModified(true);
	// The listeners are told the property name "primkey", with the old and new values.
	changeSupport.firePropertyChange("primkey", oldValue, valueObj);
}
public final String toString() {

	return(format("."));
}
public final String format(String sep) {

	// The separator is ignored because there is only one key part; a null key formats as "null".
	return(String.valueOf(primKey));
}
}
