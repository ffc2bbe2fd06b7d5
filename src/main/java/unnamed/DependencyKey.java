/*
 * Holds a two-part key of depCod and userCod as a bean whose setters record which part changed,
 * mark the object modified and fire a property change. The changed array keeps one flag per part,
 * index 0 for depCod and 1 for userCod. setModified(false) clears them all, so the flags only
 * describe edits made since the last clean point.
 */
package unnamed;

import java.io.Serializable;

public final class DependencyKey extends BaseBean implements Cloneable, Serializable {
    public String depCod;
    public String userCod;
    public boolean[] changed;
    
    public DependencyKey() {
        this.depCod = null;
        this.userCod = null;
        this.changed = new boolean[] { false, false };
    }
    
    @Override
    public final Object clone() {
        // The copy gets its own fresh, all-false changed array; only the two codes are carried
        // over.
        final DependencyKey dependencyKey = new DependencyKey();
        dependencyKey.depCod = this.depCod;
        dependencyKey.userCod = this.userCod;
        return dependencyKey;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof DependencyKey)) {
            return false;
        }
        final DependencyKey rowData = (DependencyKey)obj;
        // The reference comparison lets two nulls, or the same string, count as equal; only when
        // they differ is a null treated as a mismatch and equals called.
        if (this.depCod != rowData.depCod) {
            if (this.depCod == null || rowData.depCod == null) {
                return false;
            }
            if (!this.depCod.equals(rowData.depCod)) {
                return false;
            }
        }
        if (this.userCod != rowData.userCod) {
            if (this.userCod == null || rowData.userCod == null) {
                return false;
            }
            if (!this.userCod.equals(rowData.userCod)) {
                return false;
            }
        }
        return true;
    }
    
    public final void setDepCod(final String newStr) {
        final String oldStr = this.depCod;
        this.changed[0] = true;
        this.depCod = newStr;
        this.setModified(true);
        this.changeSupport.firePropertyChange("depcod", oldStr, newStr);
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
    
    public final void setUserCod(final String newStr) {
        final String oldStr = this.userCod;
        this.changed[1] = true;
        this.userCod = newStr;
        this.setModified(true);
        this.changeSupport.firePropertyChange("usercod", oldStr, newStr);
    }
    
    @Override
    public final String toString() {
        return this.formatKey(".");
    }
    
    /**
     * Joins both codes around the separator, and a null code appears as the text null; depCod D1
     * and userCod U7 give D1.U7 from toString.
     */
    public final String formatKey(final String separator) {
        return new String(this.depCod + separator + this.userCod);
    }
}
