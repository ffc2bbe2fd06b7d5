/*
 * Adapts a MailRecord delegate to the MaildbRow accessors, under names that differ from the
 * delegate's fields. Database operations first load a StreamCopier as the delegate's data when
 * they need file content. They then call one delegate method: insert, update3, retrieve2, delete2
 * or retrieveForUpdate. Any failure is rethrown as a DataException. A DAException keeps its
 * details, and any other exception is reported as EXCEPTIONFND with its class name. The schema is
 * set by a call on the MailRecord class itself, not on the delegate.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;

public final class TaskBean extends DatabaseAdapter2 implements MaildbRow
{
private MailRecord delegate;
public TaskBean(SecondaryKey key,JdbcConnection context,String schem)
{
  super();
      delegate = new MailRecord(key,context);
      // A null schema falls back to the prefix from the application settings.
      if (schem==null)
        MailRecord.setSchema(AppUtil.settings.getSchemaPrefix());
      else MailRecord.setSchema(schem);

}
public TaskBean(JdbcConnection context,String schem)
{
  super();
      delegate = new MailRecord(context);
      if (schem==null)
        MailRecord.setSchema(AppUtil.settings.getSchemaPrefix());
      else MailRecord.setSchema(schem);
}


/**
 * Accessor mapping: elem key is code, first name is pgDir, typ is pgName, last access is type, and
 * cod is the delegate's primary key.
 */
public final String getElemKey()
	{
  return delegate.code;
	}
public final String getFileName()
	{
  return delegate.fileName;
	}
public final String getFirstName()
	{
  return delegate.pgDir;
	}
public final String getTyp()
	{
  return delegate.pgName;
	}
public final String getCod()
	{
  return delegate.getPrimkey();
	}
public final String getLastAccess()
	{
  return delegate.type;
	}
public final void setElemKey(String code)
	{
  delegate.updateCode(code);
	}
/**
 * Writes the delegate's fileName, which getFileName reads back.
 */
public final void setName(String fileName)
	{
  delegate.updateFileName(fileName);
	}
public final void setFirstName(String pgDir)
	{
  delegate.updatePgDir(pgDir);
	}
public final void setTyp(String pgName)
	{
  delegate.updatePgName(pgName);
	}
public final void setCod(String primkey)
	{
  delegate.setPrimkey(primkey);
	}
public final void setLastAccess(String type)
	{
  delegate.updateType(type);
	}

/**
 * The copy shares the connection and current schema. It gets clones of the key and of the data
 * stream, and its five plain fields are copied through the setters. The primary key is not passed
 * through setCod.
 */
public final Object getRow()
{
  TaskBean other = new TaskBean((SecondaryKey)delegate.dataId.clone(),delegate.datastore,MailRecord.getSchema());
  other.setElemKey(getElemKey());
  other.setLastAccess(getLastAccess());
  other.setFirstName(getFirstName());
  other.setTyp(getTyp());
  other.setName(getFileName());
  other.setSource((StreamCopier)delegate.data.clone());
  return other;
}
/**
 * The name is wrapped as the data source, then refresh reloads the record through retrieve2.
 */
public final void setRowKey(String fileName) throws DataException
{
  setSource(new StreamCopier(fileName));
  refresh();
  }
/**
 * clazz is assigned inside the test, so the fallback DataException can report the concrete
 * exception class.
 */
public final void save() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
  {
    delegate.insert();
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
 * If the file cannot be opened, the failure is reported and -1 is returned. Otherwise the stream
 * becomes the data source and delete runs. The stream is closed in finally even when delete
 * throws, and the method then returns 0.
 */
public final int getColumnIndex(String pgPath) throws DataException
{
                        FileInputStream fileInputStream = null;
                        try {
                                fileInputStream = new FileInputStream(pgPath);
                        } catch (Exception e) {
                                Messages.reportException(e,"FILEOE",pgPath);
                                return -1;
                        }
  setSource(new StreamCopier(fileInputStream,null));
  try {
    delete();
  } finally {
    try {
      fileInputStream.close();
    } catch (Exception ex) {
      Messages.reportException(ex,"CLOSEFIC",pgPath);
    }
  }
  return 0;
}
/**
 * Runs the delegate's update3 and converts exceptions in the same way as save.
 */
public final void delete() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
  {
    delegate.update3();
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
 * Runs retrieve2 with the same exception conversion.
 */
public final void refresh() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
  {
    delegate.retrieve2();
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
 * Runs delete2 with the same exception conversion.
 */
public final void remove() throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae = null;
  try
  {
    delegate.delete2();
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
 * Each call wraps the delegate's current connection in a new DbSession.
 */
public final DbSession getCursor()
{
  DbSession cuv = new DbSession(delegate.getConnection());
  return cuv;
}
/**
 * Sets the default connection on the MailRecord class rather than on this delegate.
 */
public final void setCursor(DbSession cuv)
{
  MailRecord.setDefaultConnection(cuv.connection);
}
public final void setSource(StreamCopier stream)
{
  delegate.setData(stream);
}
public final void selectItem(int ind) throws DataException
{
  Class clazz = null;
  String errID="";
  DAException dae=null;
  try
    {
      if (!AppUtil.settings.useStoredProcedures())
        delegate.retrieveForUpdate(ind);
      else
          delegate.retrieveForUpdate(ind);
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
 * A missing file throws FILENF with the path, instead of returning -1 as getColumnIndex does. The
 * stream and cod are set before save inserts the record, and the stream is closed afterwards.
 */
public final void setValue(String pgPath,String cod) throws DataException
{
  java.io.FileInputStream fileInputStream = null;
  try {
    fileInputStream = new java.io.FileInputStream(pgPath);
    } catch (java.io.FileNotFoundException e) {
      String errID="";
      errID="FILENF";
      throw (new DataException(errID,pgPath));
    }

  setSource(new StreamCopier(fileInputStream,null));
  setCod(cod);
  try {
    save();
  } finally {
    try {
    fileInputStream.close();
    } catch (Exception sx) { Messages.reportException(sx,"CLOSEFIC",pgPath);}
  }
  }
/**
 * Uses the name as the data source, then retrieves the row at the given index for update.
 */
public final void setColumn(String pgn,int limit) throws DataException
{
  setSource(new StreamCopier(pgn));
  selectItem(limit);
}
}
