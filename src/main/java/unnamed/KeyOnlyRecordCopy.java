/*
 * Holds one primkey string as a bean with change tracking. setPrimkey raises its single flag,
 * marks the object modified and fires a "primkey" event, and setModified(false) clears the flag.
 * equals, hashCode and clone all consider only primkey, and two nulls compare equal.
 */
package unnamed;

import java.io.Serializable;

public final class KeyOnlyRecordCopy extends BaseBean implements Cloneable, Serializable {

    public String primkey = null;

    /**
     * The only flag, covering primkey.
     */
    public boolean[] changedFlags = new boolean[1];

    public KeyOnlyRecordCopy() {
        super();

    }

    /**
     * The copy carries the key but not the flag; its flag starts false.
     */
    public final Object clone() {
        KeyOnlyRecordCopy copy = new KeyOnlyRecordCopy();
        copy.primkey = this.primkey;
        return copy;
    }

    public final boolean equals(Object another) {
        if (!(another instanceof KeyOnlyRecordCopy)) {
            return false;
        }
        KeyOnlyRecordCopy that = (KeyOnlyRecordCopy) another;

        if (this.primkey != that.primkey) {
            if (this.primkey == null || that.primkey == null) {
                return false;
            } else {
                if (!this.primkey.equals(that.primkey)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Agrees with equals: a null key hashes to 0.
     */
    public final int hashCode() {
        return primkey == null ? 0 : primkey.hashCode();
    }

    public final void setModified(boolean newDirtyFlag) {
        if (!newDirtyFlag) {
            for (int i = 0; i < changedFlags.length; i++) {
                changedFlags[i] = false;
            }
        }
        super.setModified(newDirtyFlag);
    }

    public final void setPrimkey(String newValue) {
        String oldValue = this.primkey;
        changedFlags[0] = true;
        this.primkey = newValue;
        setModified(true);

        changeSupport.firePropertyChange("primkey", oldValue, newValue);

    }

    /**
     * Returns the text "null" for a null key, because format would fail on it. The "." argument is
     * not used.
     */
    public final String toString() {
        return primkey == null ? "null" : format(".");
    }

    /**
     * The result is a copy of primkey alone. While primkey is null, this throws
     * NullPointerException.
     */
    public final String format(String separator) {
        String string =
            new String(primkey);

        return string;
    }
}
