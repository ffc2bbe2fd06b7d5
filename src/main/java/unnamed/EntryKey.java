package unnamed;

import java.io.Serializable;

public final class EntryKey extends BaseBean
		implements Cloneable, Serializable {

	public String primaryKey = null;

	// One dirty flag per key column.
	public boolean[] dirtyFlags = {
			false
	};

	public EntryKey() {
	}

	/**
	 * Creates a copy of this key.
	 */
	public final Object clone() {

		EntryKey copyClone = new EntryKey();
		copyClone.primaryKey = primaryKey;

		return copyClone;
	} // end clone


	/**
	 * Compares the primary keys of two entries.
	 */
	public final boolean equals(Object aValueObject) {

		EntryKey other = null;

		if (!(aValueObject instanceof EntryKey)) {
			return false;
		}

		other = (EntryKey) aValueObject;

		if (this.primaryKey != other.primaryKey) {
			if (this.primaryKey == null || other.primaryKey == null) {
				return false;
			}

			if (!this.primaryKey.equals(other.primaryKey)) {
				return false;
			}
		}

		return true;

	} // end equals

	/**
	 * Sets the dirty state; clearing it also resets the per-column flags.
	 */
	public final void setModified(boolean newDirtyState) {
		// Clearing the dirty state also clears every column flag. Setting it leaves the flags as
		// they are.
		if (!newDirtyState) {
			for (int i = 0; i < dirtyFlags.length; i++) {
				dirtyFlags[i] = false;
			}
		}

		super.setModified(newDirtyState);
	}

	public final void setPrimaryKey(String newValue) {

		String oldValue = this.primaryKey;
		// The column flag is set before setModified(true), which does not reset flags.
		this.dirtyFlags[0] = true;
		this.primaryKey = newValue;
		this.setModified(true);

		changeSupport.firePropertyChange
				(
						"primkey", oldValue, newValue

				);

	}

	/**
	 * @return a String representing this EntryKey instance.
	 */
	public final String toString() {

		return primaryKey == null ? "null" : keyString(".");

	} // end toString


	/**
	 * Returns the key as a string; the delimiter is not used for a single column key.
	 */
	public final String keyString(String delim) {

		// primaryKey must be non-null here, since new String(null) throws a NullPointerException.
		return new String(primaryKey);
	} // end keyString

} // end EntryKey
