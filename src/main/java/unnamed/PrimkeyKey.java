/*
 * Holds one string key as a bean. setPrimkey sets changedFlags[0], marks the bean modified and
 * fires a "primkey" event. setModified(false) clears the flag before passing on to the base class.
 */
package unnamed;

import java.io.Serializable;

public final class PrimkeyKey extends BaseBean implements Cloneable, Serializable {

    public String primkey = null;
    public boolean[] changedFlags = {false};

    /**
     * The copy carries primkey alone, and its changedFlags is a fresh {false}.
     */
    public final Object clone() {

        PrimkeyKey copy = null;
        copy = new PrimkeyKey();
        copy.primkey = primkey;

        return copy;

    }

    /**
     * Compares primkey only and is null-safe, so two keys whose primkey is null are equal.
     */
    public final boolean equals(final Object obj) {

        if (!(obj instanceof PrimkeyKey)) {

            return false;

        }

        PrimkeyKey other = (PrimkeyKey) obj;

        if (primkey != other.primkey) {

            if (primkey == null || other.primkey == null) {

                return false;

            }

            if (!primkey.equals(other.primkey)) {

                return false;

            }

        }

        return true;

    }

    /**
     * Only clearing resets the flags; setting true leaves changedFlags as it is.
     */
    public final void setModified(final boolean flag) {

        if (!flag) {

            for (int i = 0; i < changedFlags.length; i++) {

                changedFlags[i] = false;

            }

        }

        super.setModified(flag);

    }

    public final void setPrimkey(String newValue) {

        String oldValue = primkey;
        changedFlags[0] = true;
        primkey = newValue;
        this.setModified(true);
        changeSupport.firePropertyChange("primkey", oldValue, newValue);

    }

    public final String toString() {

        return this.getPrimkey(".");

    }

    public final String getPrimkey(String delimiter) {

        String s = new String(primkey);

        return s;

    }

}
