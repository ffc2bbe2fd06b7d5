/*
 * Adapts a LicKey record to the AccessView interface. Each setter forwards to a LicKey update
 * method, each getter reads a LicKey field or accessor, and the record operations call the key's
 * retrieve, add or update. Errors from those calls reach the caller as DataException. The schema
 * prefix and default connection are static on LicKey, so setting them through any wrapper changes
 * them for every LicKey. wrapAll converts a vector of raw LicKey objects into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ItemWrapper extends MailEntry
    implements AccessView
{
    /**
     * Target of every accessor and record operation. The one-argument constructor stores whatever
     * it is given, null included.
     */
    private LicKey key;

    public ItemWrapper()
    {
        key = new LicKey();
        // This is a static call, so the prefix from the application settings replaces the one used
        // by all LicKey instances, not just this wrapper's.
        LicKey.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }

    public ItemWrapper(LicKey licey)
    {
        key = licey;
    }

    public ItemWrapper(JdbcConnection jdbcconnection, String s)
    {
        key = new LicKey(jdbcconnection);
        // A null prefix falls back to the application settings; any other value, including an
        // empty string, is passed on as given.
        if(s == null)
            LicKey.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        else
            LicKey.setSchemaPrefix(s);
    }

    public final void setAccKey(String s)
    {
        key.updateFirstName(s);
    }

    public final void setUrlName(String s)
    {
        key.updateGlobalKey(s);
    }

    public final void setOwner(String s)
    {
        key.updateName(s);
    }

    public final void setDescription(String s)
    {
        key.updateOriginKey(s);
    }

    public final void setPrimKey(String s)
    {
        key.setPrimKeyValue(s);
    }

    public final void setStatus(String s)
    {
        key.updateRelease(s);
    }

    public final void setNote(String s)
    {
        key.updateType(s);
    }

    public final void retrieveByKey(String s)
    {
        key.updateVersion(s);
    }

    public final String getAccKey()
    {
        return key.firstName;
    }

    public final String getUrlName()
    {
        return key.globalKey;
    }

    public final String getOwner()
    {
        return key.name;
    }

    /**
     * Reads key.getPrimKey(), while getPrimKey on this class returns key.release.
     */
    public final String getDescription()
    {
        return key.getPrimKey();
    }

    public final String getPrimKey()
    {
        return key.release;
    }

    public final String getStatus()
    {
        return key.type;
    }

    public final String getNote()
    {
        return key.version;
    }

    public final void setRecordData(DbSession session)
    {
        // Only the session's connection is used, and it is stored statically on LicKey, so it
        // applies to all LicKey instances.
        LicKey.setDefaultConnection(session.connection);
    }

    public final void selectRecordAt(int i)
        throws DataException
    {
        try
        {
            key.retrieve();
            return;
        }
        catch(Exception exception)
        {
            String s;
            DataException dataexception;
            // The class name is compared exactly, so only a DAException itself is wrapped with its
            // details. Any other exception, a subclass included, becomes an EXCEPTIONFND error
            // that carries just the class name.
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                dataexception = new DataException((DAException)exception);
            else
                dataexception = new DataException("EXCEPTIONFND", s);
            throw dataexception;
        }
    }

    public final void retrieveRecord()
        throws DataException
    {
        try
        {
            // Delegates to key.add(), so callers of this method get the key's add behaviour.
            key.add();
            return;
        }
        catch(Exception exception)
        {
            String s;
            DataException dataexception;
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                dataexception = new DataException((DAException)exception);
            else
                dataexception = new DataException("EXCEPTIONFND", s);
            throw dataexception;
        }
    }

    public final void addRecord()
        throws DataException
    {
        try
        {
            // Unlike the other operations, only DAException is caught and wrapped here, so runtime
            // exceptions from update reach the caller unchanged.
            key.update();
            return;
        }
        catch(DAException daexception)
        {
            throw new DataException(daexception);
        }
    }

    public final void updateRecord()
        throws DataException
    {
        try
        {
            key.retrieve();
            return;
        }
        catch(Exception exception)
        {
            String s;
            DataException dataexception;
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                dataexception = new DataException((DAException)exception);
            else
                dataexception = new DataException("EXCEPTIONFND", s);
            throw dataexception;
        }
    }

    public static final void wrapAll(Vector vector)
    {
        // Each LicKey is replaced at its own index by a wrapper around it. The size read once
        // stays valid because setElementAt does not change it. An element that is not a LicKey
        // throws ClassCastException after earlier elements were already replaced, and an empty
        // vector is left as it is.
        int i = vector.size();
        for(int j = 0; j < i; j++)
            vector.setElementAt(new ItemWrapper((LicKey)vector.elementAt(j)), j);

    }
}
