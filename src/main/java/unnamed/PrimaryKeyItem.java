package unnamed;

import java.io.Serializable;

/**
 * Bean holding a single primary key value.
 */

public final class PrimaryKeyItem extends BaseBean implements Cloneable, Serializable {
    public String primaryKey;
    /**
     * One flag per key field, index 0 being the primary key. assignPrimaryKey sets it and
     * setModified(false) clears it.
     */
    public boolean[] changed;

    /**
     * Creates a bean without a primary key.
     */

    public PrimaryKeyItem() {
        super();
        primaryKey = null;
        changed = new boolean[1];
        changed[0] = false;
    }
    
    /**
     * Copies only the key. The clone's change flags start false.
     */
    public final Object clone() {
        PrimaryKeyItem clone;
        clone = new PrimaryKeyItem();
        clone.primaryKey = primaryKey;
        return clone;
    }
    
    public final boolean equals(Object other) {
        PrimaryKeyItem otherBean;

        if (other instanceof PrimaryKeyItem == false) {
            return false;
        }
        otherBean = (PrimaryKeyItem) other;
        // Two null keys are equal; exactly one null is not.
        if (primaryKey != otherBean.primaryKey) {
            if (primaryKey == null || otherBean.primaryKey == null) {
                return false;
            }
            if (primaryKey.equals(otherBean.primaryKey) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks the bean as changed; false also clears the change flags.
     * 
     * @param pchanged boolean - true for changed, false for not
     */

    public final void setModified(boolean pchanged) {
    
        if (pchanged == false) {
            for (int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }
        }
    
        super.setModified(pchanged);
    }

    /**
     * Sets the primary key.
     * 
     * @param prmVal new value for primary key.
     */

    public final void assignPrimaryKey(String prmVal) {
        String oldValue;
        oldValue = primaryKey;
        // Flagged even when the new value equals the old; both values are logged.
        changed[0] = true;
        primaryKey = prmVal;
        setModified(true);
        changeSupport.firePropertyChange("primkey", oldValue, prmVal);
    }

    /**
     * Returns the primary Key value as a formatted string.
     *
     * @return text string for prompt line.
     */
    public final String toString() {

        return formatKey(".");
    }

    /**
     * Returns the primary key value as a text string.
     * The separator is not used for this single-value key.
     *
     * @param seperator
     * @return the primaryKey in a formatted text string.
     */
    public final String formatKey(String seperator) {

        // Throws NullPointerException while primaryKey is null, and so does toString.
        return new String(primaryKey);
    }

    /**
     * Unlike assignPrimaryKey, this sets no change flag and never calls setChanged. It logs only
     * when firing is true.
     */
    public final void setKey(String str) {
        String orig;
        if (firing) {
            orig= primaryKey;
            primaryKey= str;
            changeSupport.firePropertyChange("primkey", orig, str);
        } else {
            primaryKey= str;
        }
    }
}
