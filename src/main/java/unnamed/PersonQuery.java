/*
 * Bean for a person query with queryname, name and firstname, each with change events and a
 * modified flag in slots 0, 1 and 2. Plain setters fire only while firing is set, and the AndFlag
 * setters always flag, mark the bean modified and fire.
 */
package unnamed;

import java.io.Serializable;

public final class PersonQuery extends BaseBean implements Cloneable, Serializable {
   // Field declarations.
   public String queryname;
   public String name;
   public String firstname;
   public boolean[] modifiedFlags;
{
   queryname = null;
   name = null;
   firstname = null;
   
   modifiedFlags = new boolean[] { false, false, false };
}   

   /**
    * With firing off, the value is stored silently and no flag changes.
    */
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

   public final void setQueryname(String queryname) {
      if (firing) {
         String oldValue = this.queryname;
         this.queryname = queryname;
         changeSupport.firePropertyChange("queryname", oldValue, queryname);
      }
      else 
         this.queryname = queryname;
   }

   /**
    * Only the three values are copied, so flags in the copy start false.
    */
   public final Object clone() {
      PersonQuery clonedObject = new PersonQuery();
      clonedObject.queryname = queryname;
      clonedObject.name = name;
      clonedObject.firstname = firstname;
      
      return clonedObject;
   }
   
   /**
    * Null-safe per field: two nulls match, and one null against a value does not.
    */
   public final boolean equals(Object test) {
      if (!(test instanceof PersonQuery))
         return false;
      PersonQuery tester = (PersonQuery) test;
      
      if (queryname != tester.queryname) {
         if (queryname == null || tester.queryname == null)
            return false;
         if (!queryname.equals(tester.queryname))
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
   
      return true;
   }

   /**
    * Slot 2 belongs to firstname, and setModified(true) keeps the other slots as they are.
    */
   public final void setFirstnameAndFlag(String firstname) {
      String oldValue = this.firstname;
      modifiedFlags[2] = true;
      this.firstname = firstname;
      setModified(true);
      changeSupport.firePropertyChange("firstname", oldValue, firstname);
   }

   /**
    * Passing false clears all three slots before resetting the base state, while true only passes
    * through.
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

   /**
    * Slot 0 is queryname, and the old value is captured before the assignment so the event carries
    * both.
    */
   public final void setQuerynameAndFlag(String queryname) {
      String oldValue = this.queryname;
      modifiedFlags[0] = true;
      this.queryname = queryname;
      setModified(true);
      changeSupport.firePropertyChange("queryname", oldValue, queryname);
   }

   public final String toString() {
      return format(".");
   }
   
   /**
    * Joins the three fields with the separator, writing null as "null". Queryname "Q", name "Doe"
    * and a null firstname with "." give "Q.Doe.null".
    */
   public final String format(String separator) {
      StringBuffer columnString = new StringBuffer();
      columnString.append(queryname);
      columnString.append(separator);
      columnString.append(name);
      columnString.append(separator);
      columnString.append(firstname);
      return new String(columnString.toString());
   }
}
