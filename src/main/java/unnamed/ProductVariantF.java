/*
 * Presents a PersonRow2 record through the ConnectionProperties accessors so code written against
 * that interface can read, edit and persist it. Getters return the bean's fields directly, setters
 * go through the bean's change methods, and insert, update, retrieve and delete each forward to
 * one bean operation and rethrow its failure as a DataException. Each constructor that builds its
 * own bean also sets the schema on the PersonRow2 class, which every PersonRow2 shares. wrapAll
 * converts a whole vector of beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Adapts a PersonRow2 bean to ConnectionProperties. Each property is read from and written to a field
 * of the wrapped bean, and the four access methods delegate to the bean's numbered operations.
 */
public final class ProductVariantF extends ProductBase implements ConnectionProperties
{
    /**
     * The wrapped bean; every accessor and operation reads or changes this one object, so two
     * wrappers built on the same bean share its state.
     */
    private PersonRow2 person;


    //
    //  constructors
    //


    public ProductVariantF(PersonRow2 bean)
    {
        // Takes the bean as given and leaves the PersonRow2 schema as it stands, so it relies on a
        // schema set earlier.
        person = bean;
    }

    /**
     * Builds a fresh bean and takes the schema prefix from the application settings.
     * setSchema is called on the PersonRow2 class, not on this bean.
     */
    public ProductVariantF()
    {
        person = new PersonRow2();
        String schemaName = AppUtil.settings.getSchemaPrefix();
        PersonRow2.setSchema(schemaName);
    }

    public ProductVariantF(JdbcConnection connection, String schemaName)
    {
        person = new PersonRow2(connection);
        // Both branches set the schema on the PersonRow2 class; a null schemaName takes the prefix
        // from the application settings, and any other value is used unchanged.
        if (schemaName == null)
        {
            schemaName = AppUtil.settings.getSchemaPrefix();
            PersonRow2.setSchema(schemaName);
        }
        else
        {
            PersonRow2.setSchema(schemaName);
        }
    }


    //
    //  getters
    //


    public final String getHost()
    {
        // Getters read the public fields without going through the bean's change tracking, so they
        // return whatever was last stored, including null.
        return person.adstate;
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
        // The url and catalog getters go through the bean's getter methods rather than its fields.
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
        return person.streetaddress;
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
        return person.zipcode;
    }


    //
    //  setters
    //

    public final void setHost(String value)
    {
        // Each setter forwards to one PersonRow2 method; the value is not checked here, so null
        // and over-long strings reach the bean unchanged.
        person.setAdstateChanged(value);
    }

    public final void setPort(String value)
    {
        person.setCityChanged(value);
    }

    public final void setUserName(String value)
    {
        person.setCompanyChanged(value);
    }

    public final void setPassword(String value)
    {
        person.setCountryChanged(value);
    }

    public final void setDatabaseName(String value)
    {
        person.setExtensionChanged(value);
    }

    public final void setServerName(String value)
    {
        person.setFaxChanged(value);
    }

    public final void setDriverClass(String value)
    {
        person.setCode(value);
    }

    public final void setUrl(String value)
    {
        person.setFonctionChanged(value);
    }

    public final void setSchema(String value)
    {
        person.setFirstnameChanged(value);
    }

    public final void setCatalog(String value)
    {
        person.setStreetaddressChanged(value);
    }

    public final void setTableName(String value)
    {
        person.setTel1Changed(value);
    }

    public final void setIndexName(String value)
    {
        person.setTel2Changed(value);
    }

    public final void setKeyName(String value)
    {
        person.setTypeChanged(value);
    }

    public final void setDescription(String value)
    {
        person.setZipcodeChanged(value);
    }

    public final void setLabel(String value)
    {
        person.setEmailChanged(value);
    }

    public final boolean isConnected()
    {
        // Returns the bean's modified flag, not any state of a database connection.
        return person.isModified();
    }


    //
    //  static helpers
    //


    public static final void wrapAll(Vector containers)
    {
        // Replaces each element in place with its wrapper. The size is read once, and every
        // element must be a PersonRow2 or the cast fails. An empty vector is left as is.
        for (int count = 0, total = containers.size();
             count < total; count++)
        {
            // Each wrapper is built with the one-argument constructor, so no schema is set while
            // converting.
            containers.setElementAt(new ProductVariantF(
                (PersonRow2) containers.elementAt(count)), count);
        }
    }


    //
    //  access methods
    //


    public final void insert() throws DataException
    {
        // Wraps any exception from add: one whose class is exactly DAException is wrapped as it
        // is, and any other type, a subclass of DAException included, becomes an EXCEPTIONFND
        // error carrying the class name.
        try
        {
            person.add();
        }
        catch (Exception e)
        {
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
        // A new DbSession is built on each call around the bean's current connection, so callers
        // do not share one session object.
        return new DbSession(person.getConnection());
    }

}
