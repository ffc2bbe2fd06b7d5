/*
 * Holds a single-string primary key with one change flag. setPrimkeyChanged sets the flag, marks
 * the bean modified and fires a primkey event, and setModified(false) clears the flag again.
 * Equality treats two null keys as equal, and the key string is the primkey itself.
 */
package unnamed;

import java.io.Serializable;

public final class PrimkeyDataId extends BaseBean implements Cloneable,
		Serializable {
	public String primkey = null;
	public boolean[] changedFlags = { false };

	public final Object clone() {
		PrimkeyDataId recordCopy = new PrimkeyDataId();
		// The copy gets only primkey; its changedFlags start false.
		recordCopy.primkey = this.primkey;
		return recordCopy;
	}

	public final boolean equals(Object key) {
		if (!(key instanceof PrimkeyDataId)) {
			return false;
		}

		PrimkeyDataId recordInstance = (PrimkeyDataId) key;

		if (this.primkey != recordInstance.primkey) {
			if (this.primkey == null || recordInstance.primkey == null) {
				return false;
			}
			if (this.primkey.equals(recordInstance.primkey) == false) {
				return false;
			}
		}

		return true;
	}

	public final void setModified(boolean dirty) {
		if (!dirty) {
			for (int i = 0; i < this.changedFlags.length; i++) {
				this.changedFlags[i] = false;
			}
		}

		super.setModified(dirty);
	}

	public final void setPrimkeyChanged(String primkey) {
		String oldCode = this.primkey;
		this.changedFlags[0] = true;
		this.primkey = primkey;
		this.setModified(true);
		changeSupport.firePropertyChange("primkey", oldCode, primkey);
	}

	public final String toString() {
		return this.toKeyString(".");
	}

	public final String toKeyString(String delimeter) {
		// NOTE: Throws NullPointerException when primkey is null.
		return new String(this.primkey);
	}
}
