/*
 * Holds a single primaryKey value as a bean with one change flag. setPrimaryKey sets the flag,
 * marks the bean modified and fires a primkey property change; setModified(false) clears the flag
 * again.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryKeyData extends BaseBean implements Cloneable, Serializable {
    public String primaryKey;

    /**
     * The only flag, for primaryKey; set by setPrimaryKey.
     */
    public boolean[] changed = {
        false
    };


    public PrimaryKeyData() {
        super();
        primaryKey = null;
    }


    /**
     * Copies only primaryKey; the copy's change flag starts false.
     */
    public final Object clone() {
        PrimaryKeyData obj = new PrimaryKeyData();


        obj.primaryKey = primaryKey;
        return obj;
    }


    /**
     * Equal when both keys are the same reference, both null, or equal strings; anything that is
     * not a PrimaryKeyData gives false.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof PrimaryKeyData))
        {
            return false;
        }
        PrimaryKeyData oth = (PrimaryKeyData) obj;


        if (primaryKey != oth.primaryKey) {
            if (primaryKey == null || oth.primaryKey == null)
            {
                return false;
            }
            if (!primaryKey.equals(oth.primaryKey))
            {
                return false;
            }
        }
        return true;
    }


    /**
     *  Clears the per-field change flags when the bean is marked unmodified.
     */
    public final void setModified(boolean newval) {
        if (!newval)
        {
            for (int i = 0; i < changed.length; i++) {
                changed[i] = false;
            }

        }
        // The base flag is updated for both true and false; only false also resets the flag array
        // above.
        super.setModified(newval);
    }


    /**
     *  Sets the primaryKey attribute of the PrimaryKeyData object
     *
     * @param  newPrimaryKey  The new primaryKey value
     */
    public final void setPrimaryKey(String newPrimaryKey) {
        String oldPrimaryKey = primaryKey;
        changed[0] = true;
        primaryKey = newPrimaryKey;
        setModified(true);
        changeSupport.firePropertyChange("primkey", oldPrimaryKey, newPrimaryKey);
    }


    public final String toString() {
        return toKeyString(".");
    }


    /**
     * Returns a new String with the same text as primaryKey, so toString yields the key alone.
     */
    public final String toKeyString(String glue) {
        return new String(primaryKey);
    }
}
