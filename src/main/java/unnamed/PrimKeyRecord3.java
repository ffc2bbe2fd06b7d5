/*
 * Bean holding a single primKey string whose setter flags the change, marks the object modified
 * and fires a primkey property event. setModified(false) clears the flag, so it reflects only
 * edits made since the last clean point.
 */
package unnamed;

import java.io.Serializable;

public final class PrimKeyRecord3 extends BaseBean implements Cloneable, Serializable {
    public String primKey;
    public boolean[] changed;
    
    public PrimKeyRecord3() {
        this.primKey = null;
        this.changed = new boolean[] { false };
    }
    
    /**
     * Copies only the key; the copy starts with a fresh, unset change flag.
     */
    @Override
    public final Object clone() {
        final PrimKeyRecord3 primKeyRecord = new PrimKeyRecord3();
        primKeyRecord.primKey = this.primKey;
        return primKeyRecord;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof PrimKeyRecord3)) {
            return false;
        }
        final PrimKeyRecord3 rowData = (PrimKeyRecord3)obj;
        // The same reference, including two nulls, counts as equal before the null and value
        // checks run.
        if (this.primKey != rowData.primKey) {
            if (this.primKey == null || rowData.primKey == null) {
                return false;
            }
            if (!this.primKey.equals(rowData.primKey)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void setModified(final boolean bl) {
        if (!bl) {
            for (int i = 0; i < this.changed.length; ++i) {
                this.changed[i] = false;
            }
        }
        super.setModified(bl);
    }
    
    public final void setPrimKey(final String newStr) {
        final String oldStr = this.primKey;
        this.changed[0] = true;
        this.primKey = newStr;
        this.setModified(true);
        this.changeSupport.firePropertyChange("primkey", oldStr, newStr);
    }
    
    @Override
    public final String toString() {
        return this.formatKey(".");
    }
    
    /**
     * Ignores the separator and returns a new string copy of the key alone.
     */
    public final String formatKey(final String separator) {
        return new String(this.primKey);
    }
}
