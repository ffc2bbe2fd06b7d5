/*
 * Wraps a single string key. setKey marks slot 0 of changed, flags the bean modified and fires a
 * "primkey" change event. setModified(false) clears the changed slots before delegating to the
 * base class.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKey7 extends BaseBean implements Cloneable, Serializable {
	public String key;

	public void setKey(String k) {
		String oldKey = this.key;
		changed[0] = true;
		this.key = k;
		setModified(true);
		changeSupport.firePropertyChange("primkey", oldKey, k);
	}

	public Object clone() {
		PrimaryKey7 primarykey = new PrimaryKey7();
		primarykey.key = key;
		return primarykey;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof PrimaryKey7))
			return false;
		PrimaryKey7 primarykey = (PrimaryKey7) obj;
		// Two null keys compare equal through the reference check; exactly one null makes them
		// unequal.
		if (key != primarykey.key) {
			if (key == null || primarykey.key == null)
				return false;
			if (!key.equals(primarykey.key))
				return false;
		}
		return true;
	}

	public String toString() {
		return formatKey(".");
	}

	public String formatKey(String s) {
		return new String(key);
	}

	public void setModified(boolean flag) {
		if (!flag) {
			for (int i = 0; i < changed.length; i++)
				changed[i] = false;

		}
		super.setModified(flag);
	}

	/**
	 * One slot, for key; setKey sets it and setModified(false) clears it.
	 */
	public boolean changed[] = {
		false
	};
}
