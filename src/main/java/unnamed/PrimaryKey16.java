/*
 * Holds one nullable string key and a one-slot dirty flag for it. setKey marks the key dirty and
 * modified and always fires a "primkey" change, while setValue touches no flags and fires only
 * when the inherited firing flag is on.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKey16 extends BaseBean implements Cloneable, Serializable {
    public String value;
    public boolean[] dirtyFlags;
    
    public PrimaryKey16() {
        this.value = null;
        (this.dirtyFlags = new boolean[1])[0] = false;
    }
    
    public final void setValue(final String value) {
        if (this.firing) {
            final String oldValue = this.value;
            this.value = value;
            this.changeSupport.firePropertyChange("primkey", oldValue, value);
        }
        else {
            this.value = value;
        }
    }
    
    @Override
    public final Object clone() {
        final PrimaryKey16 copy;
        (copy = new PrimaryKey16()).value = this.value;
        return copy;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof PrimaryKey16)) {
            return false;
        }
        final PrimaryKey16 other = (PrimaryKey16)o;
        // The same reference, including both null, counts as equal; exactly one null is unequal.
        if (this.value != other.value) {
            if (this.value == null || other.value == null) {
                return false;
            }
            if (!this.value.equals(other.value)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void setModified(final boolean b) {
        // Only false clears the flags; setModified(true) leaves them as they are.
        if (!b) {
            for (int i = 0; i < this.dirtyFlags.length; ++i) {
                this.dirtyFlags[i] = false;
            }
        }
        super.setModified(b);
    }
    
    public final void setKey(final String value) {
        final String oldValue = this.value;
        this.dirtyFlags[0] = true;
        this.value = value;
        this.setModified(true);
        this.changeSupport.firePropertyChange("primkey", oldValue, value);
    }
    
    @Override
    public final String toString() {
        return this.toKeyString(".");
    }
    
    /**
     * The separator is not used since there is one value; a null value yields "null".
     */
    public final String toKeyString(final String s) {
        return String.valueOf(this.value);
    }
}
