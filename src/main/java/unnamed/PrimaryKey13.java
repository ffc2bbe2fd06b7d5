/*
 * Holds one string key value with a single change flag in modified11 and reports changes as
 * "primkey" events through changeSupport. setKey assigns quietly unless firing is set, while
 * updateKey always marks the key modified and fires. setModified(false) clears the flag before
 * passing the state to the superclass.
 */
package unnamed;

import java.io.Serializable;

/**
 * Primary key holder for a relational table row.
 */
public final class PrimaryKey13 extends BaseBean implements
    Cloneable, Serializable {
    public String value = null;
    public boolean [] modified11 = { false };


    public void setKey(String key) {
        if (firing) {
           String cachedValue = value;
           value = key;
           changeSupport.firePropertyChange("primkey", cachedValue, value);
        }
        else {
            this.value = key;
        }
    }

    public Object clone() {
        // The copy takes only the value; its modified11 starts false.
        PrimaryKey13 copy   = new PrimaryKey13();
        copy.value          = this.value;

        return copy;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PrimaryKey13)) {
            return false;
        }

        PrimaryKey13 other = (PrimaryKey13) obj;

        // The reference check covers the same string and two nulls; if exactly one value is null,
        // the keys are unequal.
        if (this.value != other.value ) {
            if (this.value != null && other.value != null) {
                if (!this.value.equals(other.value)) {
                    return false;
                }
            }
            else {
                return false;
            }
        }

        return true;
    }


    public String toString() {
        return format(".");
    }

    /**
     * Simple format.
     */
    public String format(String delim) {
        return new String(value);
    }


    /**
     * Always marks the key modified and fires the change, whatever firing is.
     */
    public void updateKey(String in ) {
        String pastValue = value;
        modified11[0]                 = true;
        value                           = in ;



        setModified(true);

        changeSupport.firePropertyChange("primkey", pastValue, in );
    }

    public void setModified(boolean booVal) {
        if (booVal == false) {
            for (int i=0; i< modified11.length ; i++ ) {
                modified11[i] = false;
            }
        }

        super.setModified(booVal);
    }
}
