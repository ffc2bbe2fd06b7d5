/*
 * Holds one primkey string with a single change flag. setPrimkey stores the value and fires a
 * property change only while firing is true, touching neither the flag nor the modified state.
 * setPrimkeyTracked always sets the flag, marks the bean modified and fires, and
 * setModified(false) clears the flag.
 */
package unnamed;

import java.io.Serializable;

public final class PrimKeyRecord2 extends BaseBean implements Cloneable, Serializable {

   public String primkey;
   public boolean[] changed;  	
    
   public PrimKeyRecord2() {
		super();
      this.primkey= null;
      this.changed = new boolean[1];

		for ( int i=0; i < changed.length; i++ )
			this.changed[i] = false;
	}
	 public final void setPrimkey(String newVal) {

		if ( firing ) {
			String oldVal = primkey;
			primkey = newVal;
			changeSupport.firePropertyChange( "primkey", oldVal, newVal);
		} else
			primkey = newVal;
	}
	 /**
	  * The copy starts with its flag cleared.
	  */
	 public final Object clone() {

		PrimKeyRecord2 temp = new PrimKeyRecord2();
		temp.primkey = this.primkey;
		return (Object) temp;
	}

	 public final boolean equals(Object other) {

		if (!(other instanceof PrimKeyRecord2))
			return false;

		PrimKeyRecord2 tCompObj = (PrimKeyRecord2) other;
		if (this.primkey != tCompObj.primkey)
			if (this.primkey == null || tCompObj.primkey == null)
				return false;
			else if (!this.primkey.equals(tCompObj.primkey))
				return false;
		return true;
	}

	public final void setModified( boolean status_arg) {
	
		if (!status_arg) {
			for (int i = 0; i < this.changed.length; i++)
				this.changed[i] = false;
		}

		super.setModified( status_arg);
	}

	public final void setPrimkeyTracked( String newVal) {

		String tNewPrimkey = newVal;
		String tOldPrimkey = this.primkey;
		this.changed[0] = true;
		this.primkey = tNewPrimkey;
		setModified( true);
		changeSupport.firePropertyChange( "primkey", tOldPrimkey, tNewPrimkey);
	}
	 public final String toString() {

		return join(".");
	}
	
	/**
	 * The delimiter is ignored because there is only one field; a null primkey gives "null".
	 */
	public final String join(String delimit_arg) {

		return String.valueOf(primkey);
	}
}
