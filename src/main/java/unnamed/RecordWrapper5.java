/*
 * Adapts a TaskPerson record to the getter and setter names of UserConfigRecord, mapping each
 * property onto a differently named TaskPerson member. insert, retrieve and delete call the
 * matching TaskPerson operations and turn every exception into a DataException. The connection
 * helpers move connections between this record and DbSession objects.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class RecordWrapper5 extends ProductItem2 implements UserConfigRecord
{
  private TaskPerson data;

  public RecordWrapper5(JdbcConnection connection, String pSchemaPrefix)
  {
    data = new TaskPerson(connection);
    // A null prefix falls back to the application settings; the static call sets it on the
    // TaskPerson class, not on this record alone.
    if (pSchemaPrefix == null)
    {
      TaskPerson.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }
    else
    {
      TaskPerson.setSchemaPrefix(pSchemaPrefix);
    }
  }

  public RecordWrapper5(TaskPerson primdata)
  {
    data = primdata;
  }

  public final String getPrimkey()
  {
    return data.state;
  }

  /**
   * The mapping crosses names: getName10 returns the first name and getFirstname returns getName.
   */
  public final String getName10()
  {
    return data.getFirstname();
  }

  public final String getFirstname()
  {
    return data.getName();
  }

  public final String getDepcod()
  {
    return data.getTaskkey();
  }


  public final String getUsercod()
  {
    return data.type;
  }


  public final void setPrimkey(String primkey)
  {
    data.updateState(primkey);
  }

  public final void setName(String name)
  {
    data.setCodeValue(name);
  }

  public final void setFirstname(String firstname)
  {
    data.setStateRaw(firstname);
  }

  public final void setDepcod(String depcod)
  {
    data.setTaskkey(depcod);
  }

  public final void setUsercod(String usercod)
  {
    data.updateTyp(usercod);
  }


  /**
   * Replaces each element in place, so every element must be a TaskPerson or the cast throws
   * partway through, leaving the vector half converted.
   */
  public static final void wrapAll(Vector vect)
  {
    int max = vect.size();
    for (int i = 0; i < max; i++)
    {
      vect.setElementAt(new RecordWrapper5((TaskPerson)vect.elementAt(i)), i);
    }
  }

  /**
   * Runs data.add; failures become DataException.
   */
  public final void insert() throws DataException
  {
    try
    {
      data.add();
    }
    catch(Exception pe)
    {
      // Matches the exact class name, so DAException subclasses get the generic "EXCEPTIONFND"
      // error with their class name.
      String excClass = pe.getClass().getName();
      DataException error = null;
      if (excClass.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        error = new DataException((DAException)pe);
      }
      else
      {
        error = new DataException("EXCEPTIONFND", excClass);
      }
      throw error;
    }
  }

  /**
   * Runs data.retrieve, with the same exception mapping as insert.
   */
  public final void retrieve() throws DataException
  {
    try
    {
      data.retrieve();
    }
    catch(Exception pe)
    {
      String excClass = pe.getClass().getName();
      DataException error = null;
      if (excClass.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        error = new DataException((DAException)pe);
      }
      else
      {
        error = new DataException("EXCEPTIONFND", excClass);
      }
      throw error;
    }
  }

  /**
   * Runs data.delete, with the same exception mapping as insert.
   */
  public final void delete() throws DataException
  {
    try
    {
      data.delete();
    }
    catch(Exception pe)
    {
      String excClass = pe.getClass().getName();
      DataException error = null;
      if (excClass.equals("com.ibm.ivj.eab.dab.DAException"))
      {
        error = new DataException((DAException)pe);
      }
      else
      {
        error = new DataException("EXCEPTIONFND", excClass);
      }
      throw error;
    }
  }

  public final DbSession getRecord()
  {
    // Each call builds a new DbSession on this record's connection.
    return new DbSession(data.getConnection());
  }

  public final void setRecord(DbSession record)
  {
    // Sets the connection as the TaskPerson-wide default, so it applies beyond this record.
    TaskPerson.setDefaultConnection(record.connection);
  }
}
