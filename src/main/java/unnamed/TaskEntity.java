/*
 * Adapts a FileDbRecord2 delegate to the QueryAttributes accessors: code is cod, description is
 * pgDir, source is pgName, status is the primary key, and label is type. File-based methods open a
 * stream, hand it to the delegate as its data and then run one persistence call. save2 adds, save
 * updates, load retrieves and remove deletes. Each one turns failures into a DataException: a
 * DAException is wrapped, and any other exception becomes EXCEPTIONFND with its class name. The
 * schema prefix is set through a call on the FileDbRecord2 class when the entity is built.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;

public final class TaskEntity extends AbstractItem implements QueryAttributes
{
/**
 * Public, so getValue can fill a copy's delegate directly.
 */
public FileDbRecord2 delegate;
public TaskEntity(PrimaryKey12 key,JdbcConnection context,String schem)
{
  super();
      delegate = new FileDbRecord2(key,context);
      // A null schema falls back to the prefix from the application settings.
      if (schem==null)
        FileDbRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      else FileDbRecord2.setSchemaPrefix(schem);

}
public TaskEntity(JdbcConnection context,String schem)
{
  super();
      delegate = new FileDbRecord2(context);
      if (schem==null)
        FileDbRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      else
        FileDbRecord2.setSchemaPrefix(schem);

}

public final String getCode()
	{
  return delegate.cod;
	}
public final String getFileName()
	{
  return delegate.fileName;
	}
public final String getDescription()
	{
  return delegate.pgDir;
	}
public final String getSource()
	{
  return delegate.pgName;
	}
public final String getStatus()
	{
  return delegate.getPrimKey();
	}
public final String getLabel()
	{
  return delegate.type;
	}
public final void setCode(String cod)
	{
  delegate.assignCod(cod);
	}
public final void setName(String fileName)
	{
  delegate.assignFileName(fileName);
	}
public final void setDescription(String pgPath)
	{
  delegate.assignPgDir(pgPath);
	}
public final void setSource(String pgn)
	{
  delegate.assignPgName(pgn);
	}
public final void setStatus(String cd)
	{
  delegate.setPrimKey(cd);
	}
public final void setLabel(String typ)
	{
  delegate.assignType(typ);
	}
/**
 * Returns the delegate's modified state and performs no field checks.
 */
public final boolean isValid() {
        return delegate.isModified();
    }
/**
 * The file name becomes the delegate's data, and then load retrieves the record.
 */
public final void removeEntry(String fileName) throws DataException
{
  delegate.setData(new StreamCopier(fileName));
  load();
}
/**
 * The copy gets a cloned key and data stream, the same connection and the current schema prefix.
 * Its five plain fields are assigned directly on its delegate, and the primary key is not set.
 */
public final Object getValue()
{
  TaskEntity other = new TaskEntity((PrimaryKey12)delegate.dataId.clone(),delegate.datastore,FileDbRecord2.getSchemaPrefix());
  other.delegate.assignCod(delegate.cod);
  other.delegate.assignType(delegate.type);
  other.delegate.assignPgDir(delegate.pgDir);
  other.delegate.assignPgName(delegate.pgName);
  other.delegate.assignFileName(delegate.fileName);
  other.delegate.setData((StreamCopier)delegate.data.clone());
  return other;
}
/**
 * Returns -1 if the file cannot be opened, after reporting the failure. Otherwise it updates the
 * record from the file through save, closes the stream in finally and returns 0.
 */
public final int lookupIndex(String fileName) throws DataException
{
                        FileInputStream fileInputStream = null;
                        try {
                                fileInputStream = new FileInputStream(fileName);
                        } catch (Exception e) {
                                Messages.reportException(e,"FILEOE",fileName);
                                return -1;
                        }
  delegate.setData(new StreamCopier(fileInputStream,null));
  try {
    save();
  } finally {
    try {
      fileInputStream.close();
    } catch (Exception ex) {
      Messages.reportException(ex,"CLOSEFIC",fileName);
    }
  }
  return 0;
}
/**
 * Inserts the record through the delegate's add method.
 */
public final void save2() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
  {
    delegate.add();
  }
  catch (Exception s)
  {
      // DAException is recognised by its class name
      if ((clazz=s.getClass()).getName().equals("com.ibm.ivj.eab.dab.DAException"))
      {
        dae = (DAException) s;
        DataException de = new DataException(dae);
        throw de;
      }
   errID="EXCEPTIONFND";
   throw (new DataException(errID,clazz.getName()));
  }
}
/**
 * Writes changes through the delegate's update, with the same exception handling as save2.
 */
public final void save() throws DataException
{
  Class clazz = null;
String errID="";
DAException dae=null;
  try
  {
    delegate.update();
  }
  catch (Exception s)
  {
      if ((clazz=s.getClass()).getName().equals("com.ibm.ivj.eab.dab.DAException"))
      {
        dae = (DAException) s;
        DataException de = new DataException(dae);
        throw de;
      }
   errID="EXCEPTIONFND";
   throw (new DataException(errID,clazz.getName()));
  }
}
/**
 * Reads the record through retrieve.
 */
public final void load() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
  {
    delegate.retrieve();
  }
  catch (Exception s)
  {
      if ((clazz=s.getClass()).getName().equals("com.ibm.ivj.eab.dab.DAException"))
      {
        dae = (DAException) s;
        DataException de = new DataException(dae);
        throw de;
      }
   errID="EXCEPTIONFND";
   throw (new DataException(errID,clazz.getName()));
  }
}
/**
 * Deletes the record through the delegate's delete.
 */
public final void remove() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
  {
    delegate.delete();
  }
  catch (Exception s)
  {
      if ((clazz=s.getClass()).getName().equals("com.ibm.ivj.eab.dab.DAException"))
      {
        dae = (DAException) s;
        DataException de = new DataException(dae);
        throw de;
      }
   errID="EXCEPTIONFND";
   throw (new DataException(errID,clazz.getName()));
  }

  }
/**
 * A new DbSession is created on each call around the delegate's current connection.
 */
public final DbSession getValueObject()
{
  DbSession cuv = new DbSession(delegate.getConnection());
  return cuv;
}
/**
 * Sets the default context on the FileDbRecord2 class, not on this entity's delegate.
 */
public final void applyValueObject(DbSession cuv)
{
  FileDbRecord2.setDefaultContext (cuv.connection);
}
public final void selectItem(int ind) throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;

  try
    {
      // The stored-procedure setting decides between a timed retrieve and the procedure-based load
      // for the same index.
      if (!AppUtil.settings.useStoredProcedures())
        delegate.retrieveWithTimeout(ind);
      else
        delegate.loadFromProcedure(ind);
    }
  catch (Exception s)
  {
      if ((clazz=s.getClass()).getName().equals("com.ibm.ivj.eab.dab.DAException"))
      {
        dae = (DAException) s;
        DataException de = new DataException(dae);
        throw de;
      }
   errID="EXCEPTIONFND";
   throw (new DataException(errID,clazz.getName()));
  }
}
/**
 * A missing file throws FILENF with the path. The label becomes the primary key and save2 adds the
 * record, and the stream is closed whether or not the add succeeds.
 */
public final void setPair(String pgPath,String label) throws DataException
{
  java.io.FileInputStream fileInputStream = null;
  try {
    fileInputStream = new java.io.FileInputStream(pgPath);
    } catch (java.io.FileNotFoundException e) {
      String errID="";
      errID="FILENF";
      throw (new DataException(errID,pgPath));
    }

  delegate.setData(new StreamCopier(fileInputStream,null));
  setStatus(label);
  try {
  save2();
  } finally {
  try {
  fileInputStream.close();
  } catch (Exception sx) { Messages.reportException(sx,"CLOSEFIC",pgPath);}
  }
  }

/**
 * Uses the name as the data source, then selects the row at the given index.
 */
public final void setLimit(String pgn,int limit) throws DataException
{
  delegate.setData(new StreamCopier(pgn));
  selectItem(limit);
}


}
