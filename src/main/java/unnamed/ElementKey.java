/*
 * Holds one string key with property-change support. setElemKey fires an "elemkey" event only
 * while the inherited firing flag is set, but updateElemKey always fires it, raises its single
 * changed flag and marks the bean modified. Equality compares the key strings, and null matches
 * only null. setModified(false) clears the changed flags before passing the flag to the
 * superclass.
 */
package unnamed;

import java.io.Serializable;

public final class ElementKey extends BaseBean implements Cloneable, Serializable {
	public String elemKey = null;
	/**
	 * One flag per column; index 0 tracks elemKey, is raised by updateElemKey and is reset only
	 * through setModified(false).
	 */
	public boolean[] changedFlags = {false};

public ElementKey() {
	super();
	return;
}
public final void setElemKey(String newElemKey) {
	if(firing) {
		String oldValue = elemKey;
		elemKey = newElemKey;
		changeSupport.firePropertyChange("elemkey", oldValue, newElemKey);
	} else {
		elemKey = newElemKey;
	}
	return;
}
public final Object clone() {
	ElementKey theClone = new ElementKey();
	theClone.elemKey = elemKey;
	return theClone;
}
public final boolean equals(Object anObject) {
	if(anObject instanceof ElementKey) {
		ElementKey theElementKey = (ElementKey)anObject;
		if(elemKey != theElementKey.elemKey) {
			if(elemKey == null || theElementKey.elemKey == null) {
				return false;
			}
			if(!elemKey.equals(theElementKey.elemKey)) {
				return false;
			}
		}
		return true;
	} else {
		return false;
	}
}
public final void updateElemKey(String newElemKey) {
	String oldValue = elemKey;
	changedFlags[0] = true;
	elemKey = newElemKey;
	setModified(true);
	changeSupport.firePropertyChange("elemkey", oldValue, elemKey);
	return;
}
public final void setModified(boolean aFlag) {
	if(!aFlag) {
		for(int i = 0; i < changedFlags.length; i++) {
			changedFlags[i] = false;
		}
	}
	super.setModified(aFlag);
	return;
}
public final String toString() {
	return formatKey(".");
}
public final String formatKey(String aDelim) {
	return new String(elemKey);
}
}
