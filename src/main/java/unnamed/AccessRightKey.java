/*
 * Holds a single-string key with one change flag and bean property events; setPrimKey always marks
 * the flag and the modified state, setModified(false) clears the flag, and toString and toKey
 * return a copy of the key string.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("all")
public final class AccessRightKey extends BaseBean implements Serializable, Cloneable {
	public String primKey = null;
	public boolean[] changedFlags = {false};
	 
	
	public final Object clone () {
				 
		AccessRightKey result = new AccessRightKey();				
		result.primKey = primKey;				
		return (result);
	}


	public final boolean equals(Object data)
	{
		if (!(data instanceof AccessRightKey)) return false;
		AccessRightKey obj = (AccessRightKey) data;
		if ( primKey != obj.primKey) {
			if ( primKey == null || obj.primKey == null ) return false;
			if ( !primKey.equals(obj.primKey))return false;
		}
		return true;
	}
	
	
	public final void setModified(boolean status) {
		if (!status) {
			for (int i=0; i < changedFlags.length; i++){
				changedFlags[i] = false;
			}
		}
		super.setModified(status);
	}

	public final void setPrimKey(String value) {
		String oldValue = primKey;
		changedFlags[0] = true;
		primKey = value;
		setModified(true);
		changeSupport.firePropertyChange("primkey", oldValue,value);
	}

	public final String toString () {
		return(toKey("."));
	}
	
	public final String toKey(String token) {
		// The token is ignored; a null primKey makes the String constructor throw
		// NullPointerException.
		return(new String(primKey));
	}

	
}
