/*
 * Holds one string key, elemKey, as a bean that can report changes to listeners through the
 * inherited changeSupport. setElemKey notifies only while the inherited firing switch is on,
 * whereas updateElemKey always notifies and marks the value dirty. setModified(false) clears that
 * mark again.
 */
package unnamed;

import java.io.Serializable;

public final class ElemKeyBean extends BaseBean implements Cloneable, Serializable {
    public String elemKey   = null;
    public boolean[] dirtyFlags = new boolean[] {
        false
    };
    public ElemKeyBean() {
        super();
    }
    /**
     * With firing off the value is stored silently, so listeners see only changes made while
     * firing is true.
     */
    public final void setElemKey(String elemKey) {
        if (firing) {
            String oldValue = this.elemKey;
            this.elemKey = elemKey;
            changeSupport.firePropertyChange("elemkey",
                     oldValue,
                     elemKey);
        }
        else {
            this.elemKey = elemKey;
        }
    }
    /**
     * Only elemKey is carried over, so the copy starts with its own all-false dirtyFlags array.
     */
    public final Object clone() {
        ElemKeyBean bean = new ElemKeyBean();
        bean.elemKey   = elemKey;
        return bean;
    }
    public final boolean equals(Object obj) {
        ElemKeyBean bean;
        if(!(obj instanceof ElemKeyBean)){
            return false;
        }
        bean = (ElemKeyBean)obj;
        if (elemKey != bean.elemKey) {
            if (elemKey == null || bean.elemKey == null ) return false;
            if (!elemKey.equals(bean.elemKey)) return false;
        }
        return true;
    }
    /**
     * Sets dirtyFlags[0], the only slot, and the modified state before firing "elemkey", so a
     * listener already sees the bean as modified.
     */
    public final void updateElemKey(String elemKey) {
        String oldValue = this.elemKey;
        
            dirtyFlags[0] = true;
        this.elemKey = elemKey;
        setModified(true);
        
        changeSupport.firePropertyChange("elemkey",
                 oldValue,
                 elemKey);
    }
    public final void setModified(boolean resetFlags) {
         /* Reset the dirty flags once the values are no longer dirty */
            if (!resetFlags) {
                for (int i=0; i<dirtyFlags.length; i++) {
                    dirtyFlags[i] = false;
                }
            }
            super.setModified(resetFlags);
    }
    public final String toString() {
        return toDelimitedString(".");
    }
    public final String toDelimitedString(String separator) {
        return new String(elemKey   );
    }
}
