package unnamed;

import java.io.Serializable;

/**
 * Bean holding a single primary key value.
 */

public final class PrimaryKeyRecord8 extends BaseBean implements Cloneable, Serializable {
    public String primaryKey;
    /**
     * One flag per key field, index 0 being the primary key. setPrimaryKey sets it and
     * setModified(false) clears it.
     */
    public boolean[] changed;

    /**
     * Creates a bean without a primary key.
     */

    public PrimaryKeyRecord8() {
        super();
        primaryKey = null;
        changed = new boolean[1];
        changed[0] = false;
    }
    
    /**
     * Copies only the key. The clone's change flags start false.
     */
    public final Object clone() {
        PrimaryKeyRecord8 clone;
        clone = new PrimaryKeyRecord8();
        clone.primaryKey = primaryKey;
        return clone;
    }
    
    public final boolean equals(Object other) {
        
        if (other instanceof PrimaryKeyRecord8 == false) {
            return false;
        }
        PrimaryKeyRecord8 otherBean;
        otherBean = (PrimaryKeyRecord8)other;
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
     * Setter method for primary key.
     * 
     * @param prmVal new value for primary key.
     */

    public final void setPrimaryKey(String prmVal) {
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
     * @param seperator text used to seperate values.
     * @return the primaryKey in a formatted text string.
     */
    public final String formatKey(String seperator) {

        // Throws NullPointerException while primaryKey is null, and so does toString.
        return new String(primaryKey);
    }
}
