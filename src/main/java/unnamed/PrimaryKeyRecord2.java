/*
 * Holds one string key value, uses a single flag to record that the key was set, and announces
 * each change as a "primkey" property event; equality compares only the key, with two null keys
 * counting as equal.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyRecord2 extends BaseBean implements Cloneable,
		Serializable {
	public String primaryKey = null;
	public boolean changedFlags[] = { false };

	public PrimaryKeyRecord2() {
	}

	public final Object clone() {
		PrimaryKeyRecord2 clone = new PrimaryKeyRecord2();
		clone.primaryKey = primaryKey;
		return clone;
	}

	public final boolean equals(Object obj) {
		if (!(obj instanceof PrimaryKeyRecord2))
			return false;
		PrimaryKeyRecord2 rec = (PrimaryKeyRecord2) obj;
		if (primaryKey != rec.primaryKey
				&& (primaryKey == null || rec.primaryKey == null || !primaryKey
						.equals(rec.primaryKey)))
			return false;
		else
			return true;
	}

	/**
	 * Passing false also resets the key's change flag, while passing true leaves the flag as it
	 * is; either way the base class then records the new state.
	 */
	public final void setModified(boolean flag) {
		if (!flag)
			for (int i = 0; i < changedFlags.length; i++)
				changedFlags[i] = false;
		super.setModified(flag);
	}

	public final void setPrimaryKey(String newvalue) {
		String oldvalue = primaryKey;
		changedFlags[0] = true;
		primaryKey = newvalue;
		setModified(true);
		changeSupport.firePropertyChange("primkey", oldvalue, newvalue);
	}

	public final String toString() {
		return toKeyString(".");
	}

	public final String toKeyString(String delimiter) {
		return new String(primaryKey);
	}
}
