package unnamed;

import java.io.Serializable;

/** Bean from table USERCONFIG that holds a primary key value.
 */
public final class PrimaryKey9 extends BaseBean implements Cloneable, Serializable {

   public String primkey = null;
   public boolean modified9[] = { false };

/** Instantiates a new, empty bean.
 */
public PrimaryKey9() {
}


/** Answers a copy of this bean.
 */
public final Object clone() {
   PrimaryKey9 obj = new PrimaryKey9();
   obj.primkey = primkey;
   return obj;
}


/** Answers true if the specified object is equal to this object.
 */
public final boolean equals(Object obj) {
   if (!(obj instanceof PrimaryKey9))
      return false;
   PrimaryKey9 that = (PrimaryKey9)obj;

   if (primkey != that.primkey) {
      if (primkey == null || that.primkey == null)
         return false;
      if (!primkey.equals(that.primkey))
         return false;
   }

   return true;
}


/** Clears the per-field modification flags when set to false.
 */
public final void setModified(boolean ps) {
   if (!ps) {
      for (int i=0; i<modified9.length; i++)
         modified9[i] = false;
   }
   super.setModified(ps);
}


public final void setPrimkey(String primkey) {
   String oldVal = this.primkey;
   modified9[0] = true;
   this.primkey = primkey;
   setModified(true);
   changeSupport.firePropertyChange("primkey", oldVal, primkey);
}


/** Answers the <code>displayKey</code> of this bean.
 */
public final String toString() {
   return formatKey(".");
}


public final String formatKey(String delimiter) {
   return new String(primkey);
   }

}
