/*
 * Holds person-name records as one optional primaryEntry plus an ordered Vector of further
 * entries, and answers lookups and timestamp updates across both. Searches and date updates look
 * at primaryEntry first and then walk the Vector in index order. Index-based access through
 * getCount, getEntry and setEntry covers only the Vector, and -1 in setDateAt is the only way to
 * address the primary entry by position.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

/** 
 * A list of entries. One entry can be held apart as the primary entry;
 * there can be any number of other entries.
 *
 */
public final class AttributeList {
	
   /**
    * Kept outside entries, so getCount and getEntry never include it; callers assign it directly.
    */
   public PersonName16 primaryEntry = null;
   private Vector entries;
   public String label = "";
   
   public AttributeList() {
   	   entries = new Vector();
   }
   
   /**
    * Matches on surname with String.equals, so null surnames are skipped and a null lookFor never
    * matches; the loop stops at the first hit.
    */
   public final boolean containsName(String lookFor) {
        // See if the name already exists in the list.
		boolean rv = false;
        int indx = 0;
        int numElements = entries.size();
        String surname;

        if (primaryEntry != null) {
        	surname = primaryEntry.surname;
        	if (surname != null && surname.equals(lookFor)) return true;
        }
        // look for the name
        while (indx < numElements  &&  rv == false) {
            PersonName16 entry = (PersonName16)entries.elementAt(indx++);
            surname = entry.surname;
            if (surname != null && surname.equals(lookFor)) rv = true;
        }
        return rv;
   }
   
   /**
    * True only when a single entry has givenName equal to lookFor1 and title equal to lookFor2; a
    * null on either side never matches.
    */
   public final boolean containsPair(String lookFor1, String lookFor2) {
        // See if the pair already exists in the list.
		boolean rv = false;
        int indx = 0;
        int numElements = entries.size();
        String s1, s2;

        if (primaryEntry != null) {
        	s1 = primaryEntry.givenName;
        	s2 = primaryEntry.title;
        	if (s1 != null && s1.equals(lookFor1)) {
        		if (s2 != null && s2.equals(lookFor2)) return true;
        	}
        }
        // look for the pair
        while (indx < numElements  &&  rv == false) {
            PersonName16 entry = (PersonName16)entries.elementAt(indx++);
            s1 = entry.givenName;
            s2 = entry.title;
            if (s1 != null && s1.equals(lookFor1)) {
            	if (s2 != null && s2.equals(lookFor2)) rv = true;
            }
        }
        return rv;
   }
   
   /**
    * Appends without calling containsName or containsPair, so duplicates are kept.
    */
   public final void addEntry(PersonName16 newEntry) {
     entries.addElement(newEntry);
   }
   
   public final int getCount() {
       return entries.size();   	
   }
   
   /**
    * Returns null both past the end and for an entry with no alias and a null or empty surname,
    * e.g. alias null and surname "" gives null although the slot is filled.
    */
   public final PersonName16 getEntry(int index) {
   	   PersonName16 rv;
   	   
       if (index >= entries.size()) {
       	  return null;
       }
   	   rv = (PersonName16)entries.elementAt(index);
       if (rv.alias == null  &&  (rv.surname == null  ||  rv.surname.length() <= 0)) {
       	  return null;
       }
       return rv;
   }
   
   /**
    * Only replaces an existing slot; an index at or past getCount() is ignored, so the list never
    * grows here.
    */
   public final void setEntry(int index, PersonName16 newData) {
   	   if (index >= entries.size()) {
   	   	  return;
   	   }
   	   entries.setElementAt(newData,index);
   }
   
   public final void setDateAll(Date newDate) {
   	   int numEntries;

       // Only records whose nameType() returns 1 get the date; null slots in the Vector are
       // skipped.
       if (primaryEntry != null && primaryEntry.nameType() == 1) {
          primaryEntry.timestamp = newDate;
       }
       numEntries = entries.size();
       for (int x=0; x < numEntries; x++) {
           PersonName16 entry = (PersonName16)entries.elementAt(x);
           if (entry != null && entry.nameType() == 1) {
              entry.timestamp = newDate;
           }
       }
   }
   
   public final void setDateAt(Date newDate, int whichOne) {
   	  PersonName16 entry = null;
   	  	  
   	  // Any index other than -1 that is at or past the size is ignored, and nothing changes.
   	  if (whichOne == -1) {  // primary entry
   	  	 entry = primaryEntry;
   	  }
   	  else {
   	  	if (whichOne < entries.size()) {
   	  		entry = (PersonName16)entries.elementAt(whichOne);
   	  	}
   	  }
   	  if (entry != null) {
   	  	 entry.timestamp = newDate;
   	  }
   }
   
   public final boolean hasEntryOfKind() {
   	  boolean rv = false;
   	  
      // Same nameType() test as setDateAll, returning as soon as one match is found.
      if (primaryEntry != null && primaryEntry.nameType() == 1) {
         return true;
      }
      int numEntries = entries.size();
      for (int x=0; x < numEntries  &&  ! rv; x++) {
          PersonName16 entry = (PersonName16)entries.elementAt(x);
          if (entry.nameType() == 1) { rv = true; }
      }   	  
   	  return rv;
   }
}
