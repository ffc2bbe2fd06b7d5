/*
 * Wraps a single code string as a change-tracking bean, on the same pattern as the two-field key
 * beans. The plain setter fires a property change only while firing is on. The Flagged setter
 * always fires, marks flags[0] and marks the bean modified. equals, clone and text output use only
 * the code.
 */
package unnamed;

import java.io.Serializable;

public final class DependencyCode2
extends BaseBean
implements Cloneable, Serializable {

    public String depcod;
    /**
     * flags[0] marks depcod as changed through setDepcodFlagged, and setModified(false) clears it.
     */
    public boolean[] flags;

    public DependencyCode2()
    {
        depcod = null;
        flags = (new boolean[] {
        false
        });
    }

    public final void setDepcod(String theDepcod) {
        if (firing) {
            String oldValue = depcod;
            depcod = theDepcod;
            changeSupport.firePropertyChange("depcod", oldValue, theDepcod);
        }
        else {
        depcod = theDepcod;
        }
        return;
    }

    /**
     * The copy starts with a false flag, so the change mark is not copied.
     */
    public final Object clone() {
        DependencyCode2 clone;
        clone = new DependencyCode2();
        clone.depcod = depcod;
        return clone;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof DependencyCode2))
        return false;
        DependencyCode2 theObj = (DependencyCode2)obj;
        // Two nulls are equal, one null is not, and otherwise String.equals decides.
        if (depcod != theObj.depcod) {
            if (depcod == null || theObj.depcod == null)
            return false;
            if (!depcod.equals(theObj.depcod))
            return false;
        }
        return true;
    }

    public final void setDepcodFlagged(String theDepcod) {
        String oldValue = depcod;
        flags[0] = true;
        depcod = theDepcod;
        setModified(true);
        changeSupport.firePropertyChange("depcod", oldValue, theDepcod);
        return;
    }

    public final void setModified(boolean flagValue) {
        if (!flagValue) {
            for (int i = 0; i < flags.length; i++)
            flags[i] = false;
        }

        super.setModified(flagValue);
        return;
    }

    public final String toString() {
        return formatWith(".");
    }

    public final String formatWith(String sep) {
        // sep is ignored because there is only one part, and a null code gives the text "null".
        return String.valueOf(depcod);
    }

}
