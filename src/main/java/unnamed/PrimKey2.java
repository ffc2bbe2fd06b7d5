package unnamed;

import java.io.Serializable;

/**
 * ECustomDataId PrimKey2
 */
public final class PrimKey2 extends BaseBean implements Cloneable,
		Serializable {

	public String primKey = null;

	/**
	 * Index 0 tracks primKey. setModified(false) clears it.
	 */
	public boolean[] changedFlags = { false };

	/**
	 * clone method for PrimKey2
	 * @return java.lang.Object
	 */

	public final Object clone() {

		// Only the value is copied. The clone's changedFlags start all false.
		PrimKey2 theClone = new PrimKey2();
		theClone.primKey = this.primKey;

		return theClone;
	}

	/**
	 * equals method for PrimKey2
	 * @param object java.lang.Object
	 * @return boolean
	 */

	public final boolean equals(Object object) {

		if (!(object instanceof PrimKey2))
			return false;

		PrimKey2 key = (PrimKey2) object;

		// Equal references, including two nulls, compare equal. Exactly one null compares unequal.
		if (this.primKey != key.primKey) {

			if ((this.primKey == null) || (key.primKey == null))
				return false;
			else if (!this.primKey.equals(key.primKey))
				return false;
		}

		return true;
	}

	/**
	 * Record setter
	 * @param changedFlag boolean
	 */

	public final void setModified(boolean changedFlag) {

		// Clearing resets every per-field flag. Setting true leaves them unchanged.
		if (!changedFlag) {

			int ix = 0;

			while (ix < changedFlags.length)
				changedFlags[ix++] = false;
		}

		super.setModified(changedFlag);
	}

	/**
	 * setPrimKey method for PrimKey2
	 * @param primKey String
	 */

	public final void setPrimKey(java.lang.String primKey) {

		String oldValue = this.primKey;
		// The flag is set even when the new value equals the old one.
		changedFlags[0] = true;
		this.primKey = primKey;
		setModified(true);
		changeSupport.firePropertyChange("primkey", oldValue, primKey);
	}

	/**
	 * toString method for PrimKey2
	 * @return String
	 */

	public final String toString() {

		return formatPrimKey(".");
	}

	/**
	 * ECustomDataId method
	 * @param separator java.lang.String
	 * @return java.lang.String
	 */

	public final java.lang.String formatPrimKey(String separator) {

		StringBuffer buffer = new StringBuffer();

		buffer.append(new String(primKey));

		return buffer.toString();
	}
}
