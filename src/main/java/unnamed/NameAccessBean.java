/*
 * Adapts a PersonRecord3 to the ConnectionProperties interface. Getters read the record's public
 * fields or accessors, setters forward to its change or set methods, and insert, update, retrieve
 * and delete delegate to the record's *Record methods and convert failures to DataException. The
 * wrapped record is the only instance state. The table prefix is set through a static
 * PersonRecord3 call, so it is not per-wrapper. wrapAll wraps records loaded elsewhere in bulk,
 * and getConnectionInfo exposes the record's resolved connection as a new DbSession.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class NameAccessBean extends ProductBase implements ConnectionProperties
{

    /**
     * Wraps an existing record as is, shares the caller's reference and sets no table prefix.
     */
    public NameAccessBean(PersonRecord3 stregnamebean)
    {
        bean = stregnamebean;
    }

    /**
     * Creates an empty record and sets the static table prefix from the application settings.
     * Unlike ConfigBeanAccess, no field values are seeded.
     */
    public NameAccessBean()
    {
    		bean = new PersonRecord3();
        PersonRecord3.setTablePrefix(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * A null prefix falls back to the settings prefix; any other value is installed for the
     * PersonRecord3 class.
     */
    public NameAccessBean(JdbcConnection jdbcconnection, String s)
    {
    		bean = new PersonRecord3(jdbcconnection);
        if(s == null)
            PersonRecord3.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            PersonRecord3.setTablePrefix(s);
    }

    public final String getHost()
    {
        return bean.adstate;
    }

    public final String getPort()
    {
        return bean.city;
    }

    public final String getUserName()
    {
        return bean.company;
    }

    public final String getPassword()
    {
        return bean.country;
    }

    public final String getDatabaseName()
    {
        return bean.email;
    }

    public final String getServerName()
    {
        return bean.extension;
    }

    public final String getDriverClass()
    {
        return bean.fax;
    }

    public final String getUrl()
    {
        return bean.getFirstname();
    }

    public final String getSchema()
    {
        return bean.fonction;
    }

    public final String getCatalog()
    {
        return bean.getName();
    }

    public final String getTableName()
    {
        return bean.streetaddress;
    }

    public final String getIndexName()
    {
        return bean.tel1;
    }

    public final String getKeyName()
    {
        return bean.tel2;
    }

    public final String getDescription()
    {
        return bean.type;
    }

    public final String getLabel()
    {
        return bean.zipcode;
    }

    /**
     * Most setters go through the record's change methods, but setDriverClass and setSchema call
     * setFirstname and setName instead.
     */
    public final void setHost(String s)
    {
        bean.changeAdstate(s);
    }

    public final void setPort(String s)
    {
        bean.changeCity(s);
    }

    public final void setUserName(String s)
    {
        bean.changeCompany(s);
    }

    public final void setPassword(String s)
    {
        bean.changeCountry(s);
    }

    public final void setDatabaseName(String s)
    {
        bean.changeExtension(s);
    }

    public final void setServerName(String s)
    {
        bean.changeFax(s);
    }

    public final void setDriverClass(String s)
    {
        bean.setFirstname(s);
    }

    public final void setUrl(String s)
    {
        bean.changeFonction(s);
    }

    public final void setSchema(String s)
    {
        bean.setName(s);
    }

    public final void setCatalog(String s)
    {
        bean.changeStreetaddress(s);
    }

    public final void setTableName(String s)
    {
        bean.changeTel1(s);
    }

    public final void setIndexName(String s)
    {
        bean.changeTel2(s);
    }

    public final void setKeyName(String s)
    {
        bean.changeType(s);
    }

    public final void setDescription(String s)
    {
        bean.changeZipcode(s);
    }

    public final void setLabel(String s)
    {
        bean.changeEmail(s);
    }

    /**
     * Returns the record's isModified result; no connection is checked.
     */
    public final boolean isConnected()
    {
        return bean.isModified();
    }

    /**
     * Replaces each PersonRecord3 in the vector in place with a wrapper. A non-PersonRecord3
     * element throws ClassCastException and leaves the earlier elements already wrapped. An empty
     * vector is unchanged.
     */
    public static final void wrapAll(Vector vector)
    {
        int i = vector.size();
        for(int j = 0; j < i; j++)
            vector.setElementAt(new NameAccessBean((PersonRecord3)vector.elementAt(j)), j);
    }

    /**
     * Calls insertRecord. An exception of exactly class DAException is wrapped with its details.
     * Any other class, subclasses included, becomes a DataException with code EXCEPTIONFND and the
     * class name as its argument.
     */
    public final void insert()
        throws DataException
    {
        try
        {
        		bean.insertRecord();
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
     * Calls updateRecord and maps failures as insert does.
     */
    public final void update()
        throws DataException
    {
        try
        {
        		bean.updateRecord();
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
     * Calls retrieveRecord and maps failures as insert does.
     */
    public final void retrieve()
        throws DataException
    {
        try
        {
        	bean.retrieveRecord();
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
     * Calls deleteRecord and maps failures as insert does.
     */
    public final void delete()
        throws DataException
    {
        try
        {
        	bean.deleteRecord();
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
     * Builds a new DbSession on each call from the record's resolveConnection result; nothing is
     * cached.
     */
    public final DbSession getConnectionInfo()
    {
        return new DbSession(bean.resolveConnection());
    }

    private PersonRecord3 bean;
}
