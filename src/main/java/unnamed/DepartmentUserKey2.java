/*
 * Holds a two-part key made of a department code and a user code. It keeps one changed flag per
 * field, which the setters raise and setModified(false) clears. Each setter also fires a property
 * change through the inherited changeSupport, using the lowercase column name, and equals,
 * hashCode and toKeyString use both fields.
 */
package unnamed;

import java.io.Serializable;

public final class DepartmentUserKey2 extends BaseBean implements Cloneable, Serializable {
    public String depCod = null;
    public String userCode = null;
    /**
     * Index 0 tracks depCod and index 1 tracks userCode; in the code shown, only
     * setModified(false) resets them.
     */
    public boolean[] changed = new boolean[] { false, false };

    public DepartmentUserKey2() {
    }

    /**
     * The copy gets both field values but a new changed array, so it starts with no field marked
     * as changed.
     */
    public Object clone() {
        DepartmentUserKey2 that = new DepartmentUserKey2();
        that.depCod = this.depCod;
        that.userCode = this.userCode;
        return that;
    }

    public boolean equals(Object value) {

        if (value == null || !(value instanceof DepartmentUserKey2)) {
            return false;
        }

        DepartmentUserKey2 that = (DepartmentUserKey2) value;

        // Now compare each fields, early returning false if any pair doesn't match
        if (this.depCod != that.depCod) {
            // Reached only when the references differ, so two nulls count as equal, while a null
            // against a value does not.
            if (this.depCod == null || that.depCod == null) {
                return false;
            }

            if (!this.depCod.equals(that.depCod)) {
                return false;
            }
        }

        if (this.userCode != that.userCode) {
            if (this.userCode == null || that.userCode == null) {
                return false;
            }

            if (!this.userCode.equals(that.userCode)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Combines the same two fields that equals compares, treating null as 0; with both fields
        // null the result is 31 * 0 + 0 = 0.
        int result = (this.depCod == null) ? 0 : this.depCod.hashCode();
        result = 31 * result + ((this.userCode == null) ? 0 : this.userCode.hashCode());
        return result;
    }

    public void setDepCod(String newDepCod) {
        String oldDepCod = this.depCod;
        this.changed[0] = true;
        this.depCod = newDepCod;
        this.setModified(true);
        changeSupport.firePropertyChange("depcod", oldDepCod,
                newDepCod);
    }

    public void setModified(boolean flags) {
        // The flags are cleared before the superclass call; setModified(true) leaves the per-field
        // flags as they are.
        if (flags == false) {
            for (int i = 0; i < this.changed.length; i++) {
                this.changed[i] = false;
            }
        }

        super.setModified(flags);
    }

    public void setUserCode(String newUserCode) {
        String oldUserCode = this.userCode;
        this.changed[1] = true;
        this.userCode = newUserCode;
        this.setModified(true);
        changeSupport.firePropertyChange("usercod", oldUserCode,
                newUserCode);
    }

    public String toString() {
        return toKeyString(".");
    }

    public String toKeyString(String separator) {
        // Null fields print as "null"; depCod "01" and userCode "ABC" with separator "." give
        // "01.ABC".
        return new String(this.depCod + separator + this.userCode);
    }
}
