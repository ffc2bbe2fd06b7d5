package unnamed;

import java.util.Vector;

/**
  Wraps a TaskPerson2 record as a UserConfigRecord.
 */
public final class RecordBean2 extends ProductItem2 implements UserConfigRecord
{
 public RecordBean2 () 
 { person = new TaskPerson2 ();
   // setSchemaPrefix is called on the class, so the prefix changes for every TaskPerson2, not only
   // this record.
   TaskPerson2.setSchemaPrefix (AppUtil.settings.getSchemaPrefix ());
 }
 public RecordBean2 (TaskPerson2 person) 
 { this.person = person;
 }
/**
   Creates a record on the given connection; a null prefix uses the default schema prefix.
  */
 public RecordBean2 (JdbcConnection cnx, String prefix)
 { person = new TaskPerson2 (cnx);
   // A null prefix falls back to the settings prefix; any other value, even an empty one, is used
   // as given.
   if (prefix==null)
     TaskPerson2.setSchemaPrefix (AppUtil.settings.getSchemaPrefix ());
   else
     TaskPerson2.setSchemaPrefix (prefix);
 }

 /**
  * Each accessor maps to the TaskPerson2 member it calls, not to the one its name suggests:
  * getName10 reads the first name and getFirstname reads the name.
  */
 public final String getPrimkey () { return person.state; }
 public final String getName10 () { return person.getFirstname (); }
 public final String getFirstname () { return person.getName (); }
 public final String getDepcod () { return person.getTaskKey (); }
 public final String getUsercod () { return person.type; }
 public final void setPrimkey (String s) 
 { person.updateState (s);
 }
 public final void setName (String s) 
{ person.setRemark (s); }
 public final void setFirstname (String s) 
 { person.setCode (s); }
 public final void setDepcod (String s) 
 { person.setTaskKey (s); }
 public final void setUsercod (String s) { 
 person.updateType (s);
 }
/**
  Replaces every TaskPerson2 in the vector by a RecordBean2 wrapping it.
*/
 public final static void wrapAll (Vector v)
 { for (int i=0, n=v.size (); i<n; i++)
   { v.setElementAt (new RecordBean2 ((TaskPerson2) v.elementAt (i)), i); }
 }
/**
  Calls TaskPerson2.add83 () and wraps any failure in a DataException.
*/
 public final void insert () throws DataException
 { try { person.add (); }
   catch (Exception e)
   { String s = e.getClass ().getName ();
     // The match is on the exact class name, so a subclass of DAException takes the generic branch
     // and keeps only its class name.
     if (s.equals ("com.ibm.ivj.eab.dab.DAException"))
     { com.ibm.ivj.eab.dab.DAException dae = (com.ibm.ivj.eab.dab.DAException) e;
       throw new DataException (dae);
     }
     else
     { throw new DataException ("EXCEPTIONFND", s); }
   }
 }
/**
  Calls TaskPerson2.retrieve121 () and wraps any failure in a DataException.
*/
 public final void retrieve () throws DataException
 { try { person.retrieve (); }
   catch (Exception e)
   { String s = e.getClass ().getName ();
     if (s.equals ("com.ibm.ivj.eab.dab.DAException"))
     { com.ibm.ivj.eab.dab.DAException dae = (com.ibm.ivj.eab.dab.DAException) e;
       throw new DataException (dae);
     }
     else
     { throw new DataException ("EXCEPTIONFND", s); }
   }
 }
/**
  Calls TaskPerson2.delete122 () and wraps any failure in a DataException.
*/
 public final void delete () throws DataException
 { try { person.delete (); }
   catch (Exception e)
   { String s = e.getClass ().getName ();
     if (s.equals ("com.ibm.ivj.eab.dab.DAException"))
     { com.ibm.ivj.eab.dab.DAException dae = (com.ibm.ivj.eab.dab.DAException) e;
       throw new DataException (dae);
     }
     else
     { throw new DataException ("EXCEPTIONFND", s); }
   }
 }
/**
  Returns a new DbSession around the wrapped record's connection.
*/
 public final DbSession getRecord ()
 { DbSession session = new DbSession (person.getConnection ());
   return session;
 }
/**
  Hands the session's connection to TaskPerson2.
*/
 public final void setRecord (DbSession session)
 { TaskPerson2.setDefaultConnection (session.connection);
 }
 private TaskPerson2 person;

}
