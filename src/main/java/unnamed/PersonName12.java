package unnamed;

import java.io.Serializable;

/** Bean from table USERCONFIG that holds the name and first name.
 */
public final class PersonName12 extends BaseBean implements Cloneable, Serializable {

   public String name = null;
   public String firstname = null;
   public boolean modified10[] = { false, false };

/** Instantiates a new, empty bean.
 */
public PersonName12() {
}

/** Sets the first name without marking it modified; fires a property change only while firing is enabled.
 */
public final void setFirstnameQuiet(String firstname) {
   if (firing) {
      String oldVal = this.firstname;
      this.firstname = firstname;
      changeSupport.firePropertyChange("firstname", oldVal, firstname);
   }
   else
      this.firstname = firstname;
}


/** Sets the name without marking it modified; fires a property change only while firing is enabled.
 */
public final void setNameQuiet(String name) {
   if (firing) {
      String oldVal = this.name;
      this.name = name;
      changeSupport.firePropertyChange("name", oldVal, name);
   }
   else
      this.name = name;
}


/** Answers a copy of this bean.
 */
public final Object clone() {
   PersonName12 obj = new PersonName12();
   obj.name = name;
   obj.firstname = firstname;
   return obj;
}


/** Answers true if the specified object is equal to this object.
 */
public final boolean equals(Object obj) {
   if (!(obj instanceof PersonName12))
      return false;
   PersonName12 that = (PersonName12)obj;

   if (name != that.name) {
      if (name == null || that.name == null)
         return false;
      if (!name.equals(that.name))
         return false;
   }
   if (firstname != that.firstname) {
      if (firstname == null || that.firstname == null)
         return false;
      if (!firstname.equals(that.firstname))
         return false;
   }

   return true;
}


public final void setFirstname(String firstname) {
   String oldVal = this.firstname;
   modified10[1] = true;
   this.firstname = firstname;
   setModified(true);
   changeSupport.firePropertyChange("firstname", oldVal, firstname);
}


/** Clears the per-field modification flags when set to false.
 */
public final void setModified(boolean ps) {
   if (!ps) {
      for (int i=0; i<modified10.length; i++)
         modified10[i] = false;
   }
   super.setModified(ps);
}


public final void setName(String name) {
   String oldVal = this.name;
   modified10[0] = true;
   this.name = name;
   setModified(true);
   changeSupport.firePropertyChange("name", oldVal, name);
}


/** Answers the <code>detailKey</code> of this bean.
 */
public final String toString() {
   return formatName(".");
}


public final String formatName(String delimiter) {
   return new String(name + delimiter + firstname);
   }

}
