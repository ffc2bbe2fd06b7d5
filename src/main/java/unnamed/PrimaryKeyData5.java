/*
 * Holds a single string key, primkey, as a bean with one change flag and property-change events,
 * so a record object can track and compare its key apart from its data. setPrimKey only assigns
 * and optionally notifies, while updatePrimKey also flags the key and marks it modified;
 * setModified(false) clears the flag again.
 */
package unnamed;

import java.io.Serializable;

final public class PrimaryKeyData5 extends BaseBean    implements Cloneable, Serializable {

//*************************************************************************
//**************************InstanceVariables******************************
//*************************************************************************

public String primKey = null;

public boolean[] changedFlags = { false };


//**************************************************************************
//****************************Constructors**********************************
//**************************************************************************

public PrimaryKeyData5 () {
}

public PrimaryKeyData5 (String addPrimKey) {
setPrimKey(addPrimKey);

}

/**
 * Fires primkey only when firing is set, and never touches changedFlags or the modified state.
 */
public final void setPrimKey (String value) {
    if (firing) {
        String old = this.primKey;
        this.primKey = value;
        changeSupport.firePropertyChange("primkey",old,value);
    }
    else this.primKey = value;
}

//*************************************************************************
//*************************InstanceMethods*********************************
//*************************************************************************

public final Object clone(){
PrimaryKeyData5 theClone = new PrimaryKeyData5();
// Only primKey is copied; the clone's changedFlags start false.
theClone.primKey = primKey;

return theClone;
}

/**
 * Keys compare equal when both are null or equal strings; no other state is compared.
 */
public final boolean equals (Object anExistingObject) {
if (!(anExistingObject instanceof PrimaryKeyData5))
    return false;
else {
    PrimaryKeyData5 another = (PrimaryKeyData5 ) anExistingObject;
    if (primKey != another.primKey) {
        if ((primKey == null) || (another.primKey == null))
            return false;
        else
            if (!primKey.equals(another.primKey)) return false;
    }
    
return true;
}
}

public final void setModified(boolean newState) {
// clean up transient data if appropriate
if (!newState) {
// clear the change flags
   for (int i=0; i<changedFlags.length;i++) changedFlags[i] = false;
}

super.setModified(newState);
}

public final void updatePrimKey(String newValue) {
String old = primKey;
changedFlags[0] = true;
primKey = newValue;
setModified(true);
changeSupport.firePropertyChange ("primkey",old,newValue);
}
/* Helpers for printing
 */
public final String toString () {
    return formatKey(".");
}

public final String formatKey (String  separator) {
    // Ignores the separator and returns a copy of primKey; the String constructor throws
    // NullPointerException when primKey is null, and so does toString.
    return (new String(primKey));
}
}
