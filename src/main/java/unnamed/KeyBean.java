/*
 * Holds one string key as a bean property with change notification and a per-field changed flag.
 */
package unnamed;

import java.io.Serializable;

public final class KeyBean extends BaseBean implements Cloneable, Serializable {
	public String primaryKey = null;

	/**
	 * One flag per property; index 0 is primaryKey.
	 */
	public boolean[] fieldChanged = { false };

	public KeyBean() {
	}

	public KeyBean(String primaryKey) {
		super();
		setPrimaryKey(primaryKey);
	}

	/**
	 * Fires a primkey change only when the inherited firing flag is on, and never marks the bean
	 * modified; updatePrimaryKey always does both.
	 */
	public final void setPrimaryKey(String primaryKey) {
		if (firing) {
			String oldValue = this.primaryKey;
			this.primaryKey = primaryKey;
			changeSupport.firePropertyChange("primkey", oldValue, primaryKey);
		} else {
			this.primaryKey = primaryKey;
		}
	}

	/**
	 * Copies only the key; change flags and modified state are not carried over.
	 */
	public final Object clone() {
		KeyBean newBean = new KeyBean();
		newBean.primaryKey = primaryKey;
		return newBean;
	}

	public final boolean equals(Object object) {
		if (!(object instanceof KeyBean)) {
			return false;
		}
		KeyBean otherBean = (KeyBean) object;
		if (primaryKey != otherBean.primaryKey) {
			if (primaryKey == null || otherBean.primaryKey == null) {
				return false;
			}
			if (!primaryKey.equals(otherBean.primaryKey)) {
				return false;
			}
		}
		return true;
	}

	public final int hashCode() {
		return primaryKey == null ? 0 : primaryKey.hashCode();
	}

	/**
	 * Passing false resets every per-field flag first; true leaves them as they are.
	 */
	public final void setModified(boolean alsoTextModified) {
		if (!alsoTextModified) {
			for (int i = 0; i < fieldChanged.length; i++) {
				fieldChanged[i] = false;
			}
		}
		super.setModified(alsoTextModified);
	}

	public final void updatePrimaryKey(String value) {
		String oldValue = primaryKey;
		fieldChanged[0] = true;
		primaryKey = value;
		setModified(true);
		changeSupport.firePropertyChange("primkey", oldValue, value);
	}

	public final String toString() {
		return format(".");
	}

	/**
	 * Ignores separator; a null key gives the string "null".
	 */
	public final String format(String separator) {
		return String.valueOf(primaryKey);
	}
}
