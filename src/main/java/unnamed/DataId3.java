/*
 * Holds one string primary key with a changed flag, content-based equality and cloning, and fires
 * a property-change event whenever the key is set.
 */
package unnamed;

import java.io.Serializable;

public final class DataId3 extends BaseBean implements Cloneable, Serializable {

	public String primKey = null;
	public boolean[] changed = {false};
	
	public final Object clone() { 
		DataId3 newKey = new DataId3();
		newKey.primKey = primKey;
		return newKey;
	}
	
	public final boolean equals(Object obj) {
		if(!(obj instanceof DataId3)) 
			return false;
		DataId3 key2 = (DataId3)obj;
		// The same reference, including both keys null, counts as equal; otherwise both keys must
		// be non-null and equal by content.
		if(primKey !=key2.primKey){
			if(primKey == null || key2.primKey == null) 
				return false;
			if(!primKey.equals(key2.primKey))	
				return false;
		}
		return true;
	}
	
	public final void setModified(boolean command) {
		// Clearing the modified state also resets every changed flag, while setting it leaves the
		// flags alone.
		if (!command)
			for (int i = 0; i < changed.length; i++)
				changed[i] = false;
		super.setModified(command);
	}
	
	public final void setPrimKey(String k0) {
		String oldKey = primKey;
		changed[0] = true;
		primKey = k0;
		setModified(true);
		changeSupport.firePropertyChange("primkey", oldKey, k0);
	}
	
	
	public final String toString() {
		return formatKey(".");
	}
	
	public final String formatKey(String delim) {	
		return new String(primKey);
	}
}
