/*
 * Holds a single primary-key string with one change flag, and can be copied and compared by that
 * string. setPrimKey flags the key, marks the bean modified and fires a primkey event, and
 * setModified(false) clears the flag again.
 */
package unnamed;

import java.io.Serializable;

public final class PrimKeyId extends BaseBean implements Cloneable, Serializable {
    public String primKey = null;
    public boolean[] changedFlags = {false};

    /**
     * The copy gets the key string but its own change flags, all unset.
     */
    public final Object clone() {
        PrimKeyId copy;
        (copy = new PrimKeyId()).primKey = this.primKey;
        return copy;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof PrimKeyId)) {
            return false;
        } else {
            PrimKeyId that = (PrimKeyId) other;
            if (this.primKey != that.primKey) {
                if (this.primKey == null || that.primKey == null) {
                    return false;
                }

                if (!this.primKey.equals(that.primKey)) {
                    return false;
                }
            }

            return true;
        }
    }

    public final void setModified(boolean modified) {
        if (!modified) {
            for (int i = 0; i < this.changedFlags.length; ++i) {
                this.changedFlags[i] = false;
            }
        }

        super.setModified(modified);
    }

    public final void setPrimKey(String primKey) {
        String oldValue = this.primKey;
        this.changedFlags[0] = true;
        this.primKey = primKey;
        this.setModified(true);
        this.changeSupport.firePropertyChange("primkey", oldValue, primKey);
    }

    public final String toString() {
        return this.getPrimKey(".");
    }

    /**
     * The separator argument is not read, and new String throws NullPointerException on a null
     * primKey, so toString needs a key to be set first.
     */
    public final String getPrimKey(String separator) {
        return new String(this.primKey);
    }
}
