/*
 * Bean holding four string columns (elemkey, name, firstname and typ) with property change events
 * and one modified flag per column in that order. Plain setters fire only while firing is set, and
 * the AndFlag setters always set their slot, mark the bean modified and fire. equals, hashCode and
 * format all work field by field over the same four columns.
 */
package unnamed;

import java.io.Serializable;

public final class PersonElement extends BaseBean implements Cloneable, Serializable {
   // Field declarations.
   public String elemkey;
   public String name;
   public String firstname;
   public String typ;
   public boolean[] modifiedFlags;
{
   elemkey = null;
   name = null;
   firstname = null;
   typ = null;
   
   // Slot order is elemkey, name, firstname, typ, and the AndFlag setters index into the array by
   // that order.
   modifiedFlags = new boolean[] { false, false, false, false };
}   

   /**
    * When firing is off, the value changes silently and no modified flag is touched.
    */
   public final void setElemkey(String elemkey) {
      if (firing) {
         String oldValue = this.elemkey;
         this.elemkey = elemkey;
         changeSupport.firePropertyChange("elemkey", oldValue, elemkey);
      }
      else 
         this.elemkey = elemkey;
   }

   public final void setFirstname(String firstname) {
      if (firing) {
         String oldValue = this.firstname;
         this.firstname = firstname;
         changeSupport.firePropertyChange("firstname", oldValue, firstname);
      }
      else 
         this.firstname = firstname;
   }

   public final void setName(String name) {
      if (firing) {
         String oldValue = this.name;
         this.name = name;
         changeSupport.firePropertyChange("name", oldValue, name);
      }
      else 
         this.name = name;
   }

   public final void setTyp(String typ) {
      if (firing) {
         String oldValue = this.typ;
         this.typ = typ;
         changeSupport.firePropertyChange("typ", oldValue, typ);
      }
      else 
         this.typ = typ;
   }

   /**
    * Copies the four values only, so the copy starts with all flags false.
    */
   public final Object clone() {
      PersonElement clonedObject = new PersonElement();
      clonedObject.elemkey = elemkey;
      clonedObject.name = name;
      clonedObject.firstname = firstname;
      clonedObject.typ = typ;
      
      return clonedObject;
   }
   
   /**
    * Each field matches when both are the same reference, both are null, or the strings are equal.
    * A null against a non-null value fails.
    */
   public final boolean equals(Object test) {
      if (!(test instanceof PersonElement))
         return false;
      PersonElement tester = (PersonElement) test;
      
      if (elemkey != tester.elemkey) {
         if (elemkey == null || tester.elemkey == null)
            return false;
         if (!elemkey.equals(tester.elemkey))
            return false;
      }
      if (name != tester.name) {
         if (name == null || tester.name == null)
            return false;
         if (!name.equals(tester.name))
            return false;
      }
      if (firstname != tester.firstname) {
         if (firstname == null || tester.firstname == null)
            return false;
         if (!firstname.equals(tester.firstname))
            return false;
      }
      if (typ != tester.typ) {
         if (typ == null || tester.typ == null)
            return false;
         if (!typ.equals(tester.typ))
            return false;
      }
   
      return true;
   }

   /**
    * Agrees with equals: nulls hash as 0, and fields combine as 31 times the previous result plus
    * the field hash, starting from 17.
    */
   public final int hashCode() {
      int result = 17;
      result = 31 * result + (elemkey == null ? 0 : elemkey.hashCode());
      result = 31 * result + (name == null ? 0 : name.hashCode());
      result = 31 * result + (firstname == null ? 0 : firstname.hashCode());
      result = 31 * result + (typ == null ? 0 : typ.hashCode());
      return result;
   }

   /**
    * Sets slot 0 and the bean's modified state, then fires even when firing is off, with the old
    * value taken before assignment.
    */
   public final void setElemkeyAndFlag(String elemkey) {
      String oldValue = this.elemkey;
      modifiedFlags[0] = true;
      this.elemkey = elemkey;
      setModified(true);
      changeSupport.firePropertyChange("elemkey", oldValue, elemkey);
   }

   public final void setFirstnameAndFlag(String firstname) {
      String oldValue = this.firstname;
      modifiedFlags[2] = true;
      this.firstname = firstname;
      setModified(true);
      changeSupport.firePropertyChange("firstname", oldValue, firstname);
   }

   /**
    * Passing false clears every per-column flag before the base state is reset, while true leaves
    * the flags as they are.
    */
   public final void setModified(boolean flag) {
      if (!flag)
         for (int index=0; index<modifiedFlags.length; index++)
            modifiedFlags[index] = false;
         
      super.setModified(flag);
   }
   
   public final void setNameAndFlag(String name) {
      String oldValue = this.name;
      modifiedFlags[1] = true;
      this.name = name;
      setModified(true);
      changeSupport.firePropertyChange("name", oldValue, name);
   }

   public final void setTypAndFlag(String typ) {
      String oldValue = this.typ;
      modifiedFlags[3] = true;
      this.typ = typ;
      setModified(true);
      changeSupport.firePropertyChange("typ", oldValue, typ);
   }

   public final String toString() {
      return format(".");
   }
   
   /**
    * Joins the four fields with the separator, writing nulls as "null". With "." and only name
    * "Doe" set, this gives "null.Doe.null.null".
    */
   public final String format(String separator) {
      StringBuffer columnString = new StringBuffer();
      columnString.append(elemkey);
      columnString.append(separator);
      columnString.append(name);
      columnString.append(separator);
      columnString.append(firstname);
      columnString.append(separator);
      columnString.append(typ);
      return new String(columnString.toString());
   }
}
