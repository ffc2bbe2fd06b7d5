/*
 * Presents a PersonBean under the ConnectionProperties accessor names: each property getter
 * returns one of the person's fields, and each setter forwards to one of the person's setters. The
 * insert, update, retrieve and delete calls delegate to the wrapped bean's persistence methods and
 * turn any exception into a DataException. An instance either builds a new PersonBean on a JDBC
 * connection, which also sets the PersonBean schema prefix, or wraps an existing bean. wrapAll
 * uses the second form to convert a whole vector of rows in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ContactBean2
    extends ProductBase
    implements ConnectionProperties
{
    /**
     * The wrapped record that every accessor and persistence call reads or writes; both
     * constructors assign it, so it is only null if a null bean is passed in.
     */
    private PersonBean person;
    
    
    
    /**
     * Getters and setters are paired by name only, not by field: getHost reads adState and setHost
     * writes through setAdStateAndMark, whereas getDatabaseName reads eMail and setDatabaseName
     * writes through setExtensionAndMark. Check each setter's target before relying on reading a
     * value back through the same-named getter.
     */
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
        return person.eMail;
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
        return person.getFirstName();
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
    public final void setHost(String p_key)
    {
        person.setAdStateAndMark(p_key);
    }
    public final void setPort(String p_key)
    {
        person.setCityAndMark(p_key);
    }
    public final void setUserName(String p_key)
    {
        person.setCompanyAndMark(p_key);
    }
    public final void setPassword(String p_key)
    {
        person.setCountryAndMark(p_key);
    }
    public final void setDatabaseName(String p_key)
    {
        person.setExtensionAndMark(p_key);
    }
    public final void setServerName(String p_key)
    {
        person.setFaxAndMark(p_key);
    }
    /**
     * This setter calls setRecordKey rather than an AndMark method, and setSchema likewise calls
     * setRecordTag.
     */
    public final void setDriverClass(String p_key)
    {
        person.setRecordKey(p_key);
    }
    public final void setUrl(String p_key)
    {
        person.setFonctionAndMark(p_key);
    }
    public final void setSchema(String p_key)
    {
        person.setRecordTag(p_key);
    }
    public final void setCatalog(String p_key)
    {
        person.setStreetAddressAndMark(p_key);
    }
    public final void setTableName(String p_key)
    {
        person.setTel1AndMark(p_key);
    }
    public final void setIndexName(String p_key)
    {
        person.setTel2AndMark(p_key);
    }
    public final void setKeyName(String p_key)
    {
        person.setTypeAndMark(p_key);
    }
    public final void setDescription(String p_key)
    {
        person.setZipCodeAndMark(p_key);
    }
    public final void setLabel(String p_key)
    {
        person.setEMailAndMark(p_key);
    }
    
/**
     @return true if the bean is connected. */
    public final boolean isConnected()
    {
	// The result is the wrapped bean's isModified value; no connection object is consulted.
	return person.isModified();
    }
    /**
     * Replaces each element of rows in place with a ContactBean2 that wraps it. Every element must
     * be a PersonBean or the cast throws ClassCastException, and an empty vector is left
     * unchanged.
     */
    public static final void wrapAll(Vector rows)
    {
        int count = rows.size();
        for (int i = 0; i < count; ++i) {
            ContactBean2 contactBean2 = new ContactBean2(
                (PersonBean) rows.elementAt(i));
            rows.setElementAt(contactBean2, i);
        }
        return;
    }
    public final void insert() throws DataException
    {
        try {
            person.add();
        } catch (Exception exception) {
            // The check compares the exact runtime class name, so only a DAException itself is
            // wrapped with its details. A subclass of it, or any other exception, becomes an
            // EXCEPTIONFND DataException that carries just the class name.
            String name = exception.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) exception;
                throw new DataException(dae);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    public final void update() throws DataException
    {
        try {
            person.update();
        } catch (Exception exception) {
            String name = exception.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) exception;
                throw new DataException(dae);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    public final void retrieve() throws DataException
    {
        try {
            person.retrieve();
        } catch (Exception exception) {
            String name = exception.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) exception;
                throw new DataException(dae);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    public final void delete() throws DataException
    {
        try {
            person.delete();
        } catch (Exception exception) {
            String name = exception.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) exception;
                throw new DataException(dae);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    public final DbSession getConnectionInfo()
    {
        // Builds a fresh DbSession on each call, around the wrapped bean's current connection.
        DbSession connectionInfo = new DbSession(person.getConnection());
        return connectionInfo;
    }
    public ContactBean2(JdbcConnection dbaseConnection, String arg2)
    {
        super();
        person = new PersonBean(dbaseConnection);
        // A null second argument falls back to the schema prefix from the application settings.
        // setSchemaPrefix is a static call on PersonBean, so it is not tied to this instance's
        // bean.
        if (arg2 == null) {
            PersonBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        }
        else
            PersonBean.setSchemaPrefix(arg2);
        return;
    }
    public ContactBean2(PersonBean newPerson)
    {
        super();
        // Wraps the given bean as it is and leaves the schema prefix alone; wrapAll relies on this
        // constructor.
        person = newPerson;
        return;
    }

}
