/*
 * Adapts a DocFile3 record to the PersonTaskAccessor operations. Property calls become reads and
 * marked writes on the record's members. Insert, update, delete, retrieve and selection go to the
 * record's own database methods. insert, update, delete and selectRecordAt rethrow any failure as
 * DataException: a DAException is wrapped whole, and any other exception is reduced to its class
 * name. Each constructor sets the schema prefix on DocFile3 statically, so it is shared by every
 * DocFile3 and the last bean built decides it.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.File;

public final class AccessBean extends FileStore implements PersonTaskAccessor
{
    /**
     * The wrapped record. Every accessor below reads or writes one of its members, and it is
     * assigned only in the constructors.
     */
    private DocFile3 docFile;
    
    public AccessBean()
    {
        docFile = new DocFile3();
        // With no connection argument, the prefix always comes from the application settings.
        DocFile3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }
    
    public AccessBean(JdbcConnection inJdbcConnection, String inString)
    {
        docFile = new DocFile3(inJdbcConnection);
        // A null prefix falls back to the settings value. Any other string, including an empty
        // one, is passed on as given.
        if(inString == null)
            DocFile3.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        else
            DocFile3.setSchemaPrefix(inString);
    }
    
    /**
     * Getters reach DocFile3 members whose names differ from their own, and a getter and setter of
     * the same name may touch different members: getTyp reads pgname while setTyp writes through
     * setPgdirMarked.
     */
    public final String getMode()
    {
        return docFile.cod;
    }
    
    public final String getFirstname()
    {
        return docFile.filename;
    }
    
    public final String getTaskkey()
    {
        return docFile.pgdir;
    }
    
    public final String getTyp()
    {
        return docFile.pgname;
    }
    
    public final String getEtat()
    {
        return docFile.getPrimkey();
    }
    
    public final String getConfigname()
    {
        return docFile.type;
    }
    
    /**
     * Setters go through DocFile3's Marked methods, except setConfigname, which calls setPrimkey.
     */
    public final void setName(String inString)
    {
        docFile.setCodMarked(inString);
    }
    
    public final void setFirstname(String inString)
    {
        docFile.setDirnameMarked(inString);
    }
    
    public final void setTaskkey(String inString)
    {
        docFile.setFilenameMarked(inString);
    }
    
    public final void setTyp(String inString)
    {
        docFile.setPgdirMarked(inString);
    }
    
    public final void setEtat(String inString)
    {
        docFile.setPgnameMarked(inString);
    }
    
    public final void setConfigname(String inString)
    {
        docFile.setPrimkey(inString);
    }
    
    public final void setExtension(String inString)
    {
        docFile.setTypeMarked(inString);
    }
    
    public final boolean isModified()
    {
        return docFile.isModified();
    }
    
    /**
     * Turns docFile.dirname into a canonical path. For example, "a/../b" becomes the absolute path
     * of b under the process's working directory. A null dirname gives null.
     */
    public final String getKeyCode()
    {
        String s;
        if((s = docFile.dirname) != null)
        {
            File file = new File(s);
            String s1;
            // getCanonicalPath can fail with an IOException or SecurityException. The path is then
            // returned as stored, without resolution.
            try
            {
                s1 = file.getCanonicalPath();
            }
            catch(Exception _ex)
            {
                s1 = file.getPath();
            }
            return s1;
        } else
            return null;
    }
    
    public final void removeKey(String inString)
            throws DataException
    {
        // The argument is ignored; this only re-reads the record through retrieve().
        retrieve();
    }
    
    public final int getFieldIndex(String inString)
            throws DataException
    {
        return 0;
    }
    
    public final void insert()
            throws DataException
    {
        try
        {
            docFile.add();
        }
        catch(Exception exception)
        {
            // The class is matched by exact name, so a subclass of DAException takes the other
            // branch and keeps only its class name.
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                // Only the class name reaches the DataException; the original exception's message
                // and cause are not passed on.
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }
    
    public final void update()
            throws DataException
    {
        try
        {
            // Failures are translated the same way as in insert.
            docFile.update();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }
    
    public final void retrieve()
            throws DataException
    {
        // Only DAException is translated here. Unchecked exceptions from docFile.retrieve pass
        // through unchanged, unlike insert, update and delete.
        try
        {
            docFile.retrieve();
        }
        catch(DAException daexception)
        {
            throw new DataException(daexception);
        }
    }
    
    public final void delete()
            throws DataException
    {
        try
        {
            docFile.delete();
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }
    
    /**
     * Each call wraps the record's current connection in a new DbSession.
     */
    public final DbSession getHandle()
    {
        return new DbSession(docFile.getConnection());
    }
    
    /**
     * Only the session's connection is used. A null session throws NullPointerException.
     */
    public final void setHandle(DbSession inDbSession)
    {
        docFile.setDefaultConnection(inDbSession.connection);
    }
    
    public final void selectRecordAt(int inInt)
            throws DataException
    {
        try
        {
            // The setting is read on every call, so switching useStoredProcedures takes effect on
            // the next selection without rebuilding the bean.
            if(!AppUtil.settings.useStoredProcedures())
                docFile.retrieveWithTimeout(inInt);
            else
                docFile.retrieveByProc(inInt);
        }
        catch(Exception exception)
        {
            String s = exception.getClass().getName();
            DataException dataexception;
            if(s.equals("com.ibm.ivj.eab.dab.DAException"))
            {
                DAException daexception = (DAException)exception;
                dataexception = new DataException(daexception);
            } else
            {
                dataexception = new DataException("EXCEPTIONFND", s);
            }
            throw dataexception;
        }
    }
    
    public final void updateField(String inString, String inString1)
            throws DataException
    {
        // The field name is ignored. The value goes to setConfigname, then insert runs.
        setConfigname(inString1);
        insert();
    }
    
    /**
     * The name is ignored; the index alone selects the record through selectRecordAt.
     */
    public final void setFieldValue(String inString, int inInt)
            throws DataException
    {
        selectRecordAt(inInt);
    }
}
