/*
 * Holds a single string primary key, together with one dirty flag and property-change notification
 * inherited from BaseBean. setPrimaryKeyValue changes the value quietly unless firing is on.
 * setKeyAndMarkDirty also marks the key and the bean modified and always fires. setModified(false)
 * clears every flag.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKey10 extends BaseBean implements Cloneable, Serializable {
    /** @serial */
    public String primaryKeyValue = null;
    /**
     * There is one entry per key field, and index 0 is the only key field.
     */
    public boolean[] dirtyFlags = new boolean[1];

    public final void setPrimaryKeyValue(String newVar) {
        if (this.firing) {
            String oldVal = this.primaryKeyValue;
            this.primaryKeyValue = newVar;
            this.changeSupport.firePropertyChange("primkey", oldVal, newVar);
        } else {
            this.primaryKeyValue = newVar;
        }

    }

    public final Object clone() {
        // Only the key value is copied; the copy starts with its dirty flag cleared.
        PrimaryKey10 x = new PrimaryKey10();
        x.primaryKeyValue = this.primaryKeyValue;
        return x;
    }

    public final boolean equals(Object o) {
        // Two null keys compare equal, while one null and one non-null key do not.
        if (!(o instanceof PrimaryKey10)) {
            return false;
        } else {
            PrimaryKey10 that = (PrimaryKey10)o;
            if (this.primaryKeyValue != that.primaryKeyValue) {
                if (this.primaryKeyValue == null || that.primaryKeyValue == null) {
                    return false;
                }

                if (!this.primaryKeyValue.equals(that.primaryKeyValue)) {
                    return false;
                }
            }

            return true;
        }
    }

    public final void setModified(boolean newDirty) {
        // Only a reset clears the per-field flags; setModified(true) leaves them as they are.
        if (!newDirty) {
            for(int i = 0; i < this.dirtyFlags.length; ++i) {
                this.dirtyFlags[i] = false;
            }
        }

        super.setModified(newDirty);
    }

    // Marks the key as changed and always notifies listeners
    public final void setKeyAndMarkDirty(String primkey_newVar) {
        String oldVal = this.primaryKeyValue;
        this.dirtyFlags[0] = true;
        this.primaryKeyValue = primkey_newVar;
        this.setModified(true);
        this.changeSupport.firePropertyChange("primkey", oldVal, primkey_newVar);
    }

    public final String toString() {
        return this.toDelimitedString(".");
    }

    public final String toDelimitedString(String del) {
        // The delimiter is unused because there is one field, and a null key yields the text
        // "null".
        return String.valueOf(this.primaryKeyValue);
    }
}
