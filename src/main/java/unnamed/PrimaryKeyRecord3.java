/*
 * Holds a one-column key, primkey, with a single change flag. setPrimkey fires a "primkey" event
 * only while the inherited firing flag is set, while setPrimkeyTracked always flags the column,
 * marks the bean modified and fires the event.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord3 extends BaseBean implements Cloneable, Serializable {
	public String primkey;
	public boolean[] changedFlags;
public PrimaryKeyRecord3() {
	primkey = null;
	this.changedFlags = new boolean[] { false };
}
public PrimaryKeyRecord3(String primkey) {
	this();
	setPrimkey(primkey);
}
public final void setPrimkey(String newPrimkey) {
	if (!firing)
		primkey = newPrimkey;
	else {
		String oldPrimkey = this.primkey;
		primkey = newPrimkey;
		changeSupport.firePropertyChange("primkey", oldPrimkey, newPrimkey);
	}
}
/**
 * changedFlags is not copied, so the copy starts unflagged.
 */
public final Object clone() {
	PrimaryKeyRecord3 toReturn = new PrimaryKeyRecord3();
	toReturn.primkey = primkey;
	return toReturn;
}
public final boolean equals(Object toCompare)
{
	if (!(toCompare instanceof PrimaryKeyRecord3))
		return false;
	PrimaryKeyRecord3 compared = (PrimaryKeyRecord3) toCompare;
	if (primkey != compared.primkey) {
		if (primkey == null || compared.primkey == null)
			return false;
		if (!primkey.equals(compared.primkey))
			return false;
	}
	return true;
}
/**
 * Clearing resets the single column flag before the inherited state is updated; setting true
 * leaves it as it is.
 */
public final void setModified(boolean newDirty) {
	if (!newDirty) {
		for (int i = 0; i < changedFlags.length; i++)
			changedFlags[i] = false;
	}
	super.setModified(newDirty);
}
public final void setPrimkeyTracked(String newValue) {
	String oldValue = this.primkey;
	changedFlags[0] = true;
	primkey = newValue;
	setModified(true);
	changeSupport.firePropertyChange("primkey", oldValue, newValue);
}
public final String toString() {
	return asKey(".");
}
/**
 * The delimiter is not used: with one key column there is nothing to join, and a new string
 * holding primkey is returned.
 */
public final String asKey(String delimiter) {
	return new String(primkey);
}
}
