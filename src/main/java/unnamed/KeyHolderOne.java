package unnamed;

import java.io.Serializable;

//holds a single primary key value
public final class KeyHolderOne extends BaseBean implements Cloneable, Serializable {

    //key value holder
    public String keyValue = null;

    //change-flags (0: keyValue)
    public boolean[] dirtyFlags = { false };


    /**
     * Copies only keyValue; the copy starts with fresh change flags and modified state.
     */
    public final Object clone() {

        KeyHolderOne fk = new KeyHolderOne();

        fk.keyValue = keyValue;

        return(fk);
    }


    /**
     * Null-safe: two null keys are equal, one null key is not.
     */
    public final boolean equals(Object other) {

        // same type ?
        if (!(other instanceof KeyHolderOne)) {
            return(false);
        }

        // check each field
        KeyHolderOne fk = (KeyHolderOne)other;

        if (keyValue != fk.keyValue) {
            if (keyValue == null || fk.keyValue == null) {
                return(false);
            }
            if (!keyValue.equals(fk.keyValue)) {
                return(false);
            }
        }

        return(true);
    }


    // clear all change-flags unless marked as modified
    public final void setModified(boolean all) {

        if (!all) {
            for (int i = 0, j = dirtyFlags.length; i < j; i++) {
                dirtyFlags[i] = false;
            }
        }

        super.setModified(all);
    }


    public final void setKey(String key) {

        String old = keyValue;

        // mark field as dirty
        dirtyFlags[0] = true;

        // update bean and flag the change
        keyValue = key;
        // Called with true, so the dirty flag just set is kept.
        setModified(true);

        // report the change of the key
        changeSupport.firePropertyChange("primkey", old, key);
    }


    //retrieve value
    public final String toString() {

        return(asText("."));
    }
    
    
    /**
     * delimiter is not read; a single key is returned as a copy.
     */
    public final String asText(String delimiter) {
    
        String key = String.valueOf(keyValue);
        
        return(key);
    }
}
