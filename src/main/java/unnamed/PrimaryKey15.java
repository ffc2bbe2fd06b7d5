package unnamed;

import java.io.Serializable;

/**
 * A primary key that has just one field
 */
public final class PrimaryKey15 extends BaseBean implements Cloneable, Serializable {

    /**
     * The primary key's only field 
     */
    public String value = null;

    /**
     * An array of 1 flags signalling if value is dirty.
     */
    public boolean dirtyFlags[] = {false};

    /**
     * Returns a copy of this key.
     */
    public final Object clone() {
        // The copy shares the value string but gets a fresh dirtyFlags array, with its flag false.
        PrimaryKey15 clone = new PrimaryKey15();
        clone.value   =   value;
        return clone;
    }

    /**
     * Two keys are equal if their values are equal.
     */
    public final boolean equals(Object object) {
        if (!(object instanceof PrimaryKey15)) return false;

        PrimaryKey15 otherKey = (PrimaryKey15)object;

        
        // The same reference, including both null, counts as equal. Exactly one null counts as
        // unequal.
        if (value != otherKey.value  ) {
            if (value == null || otherKey.value == null) return false;
            if (!value.equals(otherKey.value)) return false;
            
        }
        

        return true;
    }

    /**
     * Sets the modified state; clearing it also clears the dirty flags.
     */
    @Override
    public final void setModified(boolean state) {
        // reinitialize the flags if we have cleared modification state.
        if (!state) for (int i = 0; i < dirtyFlags.length; i++)
            dirtyFlags[i] = false;

        super.setModified(state);
    }

    /**
     * Set the primkey attribute.
     */
    public final void setValue(String value) {
        String oldValue = this.value;
        // The key is marked dirty and modified even when the new value equals the old one, and the
        // log receives both.
        dirtyFlags[0] = true;
        this.value = value;
        setModified(true);
        
        changeSupport.firePropertyChange("primkey", oldValue, value) ;
    }

    /**
     * @return A string key representation (helpful for users).
     */
    public final String toString() {
        return formatKey(".");
    }

    /**
     * Returns the key as a string. The separator is not used, as the key
     * has only one field.
     */
    public final String formatKey(String separator) {
        StringBuffer stringKey = new StringBuffer();

        // A key whose value is still null throws NullPointerException here, and toString reaches
        // this too.
        stringKey.append(new String(value));

        return stringKey.toString();
    }

}
