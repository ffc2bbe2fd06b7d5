/*
 * Adapts a Person3 bean to the connection-properties interface, so each property getter returns
 * one bean field and each setter goes through the bean's matching dirty-marking setter. Insert,
 * update, retrieve and delete pass straight to the bean and turn any failure into a DataException.
 * A static helper turns a vector of beans into a vector of these adapters.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class MailMessage extends ProductBase implements ConnectionProperties
{
    private Person3 person;


    //
    //  constructors
    //


    public MailMessage(Person3 bean)
    {
        // Wraps a bean that already exists without touching the schema prefix; wrapAll builds
        // instances this way.
        person = bean;
    }

    public MailMessage()
    {
        person = new Person3();
        // Person3.setSchemaPrefix is a static call, so the prefix is set on the class rather than
        // on this one bean.
        String schemaName = AppUtil.settings.getSchemaPrefix();
        Person3.setSchemaPrefix(schemaName);
    }

    public MailMessage(JdbcConnection connection, String schemaName)
    {
        person = new Person3(connection);
        // A null schema name falls back to the prefix from the application settings, so either
        // branch ends with a prefix set on Person3.
        if (schemaName == null)
        {
            schemaName = AppUtil.settings.getSchemaPrefix();
            Person3.setSchemaPrefix(schemaName);
        }
        else
        {
            Person3.setSchemaPrefix(schemaName);
        }
    }


    //
    //  getters
    //


    public final String getHost()
    {
        return person.adState;
    }

    public final String getPort()
    {
        return person.city;
    }

    public final String getUserName()
    {
        return person.company;
    }

    public final String getPassword()
    {
        return person.country;
    }
    
    public final String getDatabaseName()
    {
        return person.email;
    }

    public final String getServerName()
    {
        return person.extension;
    }

    public final String getDriverClass()
    {
        return person.fax;
    }

    public final String getUrl()
    {
        return person.getFirstname();
    }

    public final String getSchema()
    {
        return person.fonction;
    }

    public final String getCatalog()
    {
        return person.getName();
    }

    public final String getTableName()
    {
        return person.streetAddress;
    }

    public final String getIndexName()
    {
        return person.tel1;
    }

    public final String getKeyName()
    {
        return person.tel2;
    }

    public final String getDescription()
    {
        return person.type;
    }

    public final String getLabel()
    {
        return person.zipCode;
    }


    //
    //  setters
    //

    public final void setHost(String value)
    {
        person.setAdStateDirty(value);
    }

    public final void setPort(String value)
    {
        person.setCityDirty(value);
    }

    public final void setUserName(String value)
    {
        person.setCompanyDirty(value);
    }

    public final void setPassword(String value)
    {
        person.setCountryDirty(value);
    }

    public final void setDatabaseName(String value)
    {
        person.setExtensionDirty(value);
    }

    public final void setServerName(String value)
    {
        person.setFaxDirty(value);
    }

    public final void setDriverClass(String value)
    {
        person.setNameDirty(value);
    }

    public final void setUrl(String value)
    {
        person.setFonctionDirty(value);
    }

    public final void setSchema(String value)
    {
        person.setFirstnameDirty(value);
    }

    public final void setCatalog(String value)
    {
        person.setStreetAddressDirty(value);
    }

    public final void setTableName(String value)
    {
        person.setTel1Dirty(value);
    }

    public final void setIndexName(String value)
    {
        person.setTel2Dirty(value);
    }

    public final void setKeyName(String value)
    {
        person.setTypeDirty(value);
    }

    public final void setDescription(String value)
    {
        person.setZipCodeDirty(value);
    }

    public final void setLabel(String value)
    {
        person.setEmailDirty(value);
    }

    /**
     * Returns the bean's modified flag, so its value depends on what isModified tracks in Person3.
     */
    public final boolean isConnected()
    {
        return person.isModified();
    }


    //
    //  static helpers
    //


    public static final void wrapAll(Vector containers)
    {
        // The size is read once and the loop swaps items only, never adding or removing, so the
        // count stays valid. Each element must be a Person3 or the cast throws ClassCastException.
        // Example: a vector holding three beans ends with three adapters at indices 0 to 2, each
        // wrapping the bean that was at that index.
        for (int count = 0, total = containers.size();
             count < total; count++)
        {
            containers.setElementAt(new MailMessage(
                (Person3) containers.elementAt(count)), count);
        }
    }


    //
    //  access methods
    //


    public final void insert() throws DataException
    {
        try
        {
            person.add();
        }
        catch (Exception e)
        {
            // The test compares the exact class name rather than using instanceof, so only
            // DAException itself keeps its details. A subclass or any other exception becomes an
            // EXCEPTIONFND error that carries the class name.
            String name = e.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException"))
               throw new DataException((DAException) e);
            throw new DataException("EXCEPTIONFND", name);
        }
    }

    public final void update() throws DataException
    {
        try
        {
            person.update();
        }
        catch (Exception e)
        {
            // Same exception translation as in insert.
            String name = e.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException"))
               throw new DataException((DAException) e);
            throw new DataException("EXCEPTIONFND", name);
        }
    }

    public final void retrieve() throws DataException
    {
        try
        {
            person.retrieve();
        }
        catch (Exception e)
        {
            // Same exception translation as in insert.
            String name = e.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException"))
               throw new DataException((DAException) e);
            throw new DataException("EXCEPTIONFND", name);
        }
    }

    public final void delete() throws DataException
    {
        try
        {
            person.delete();
        }
        catch (Exception e)
        {
            // Same exception translation as in insert.
            String name = e.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException"))
               throw new DataException((DAException) e);
            throw new DataException("EXCEPTIONFND", name);
        }
    }

    public final DbSession getConnectionInfo()
    {
        // Builds a new DbSession around the bean's current connection on every call, so callers
        // get separate session objects.
        return new DbSession(person.getConnection());
    }

}
