/*
 * Exposes an AccessRight record under the AccessView2 accessor names and forwards add, update,
 * retrieve and delete to the record's numbered persistence methods, converting any exception to a
 * DataException. The no-argument and connection constructors create the record, set the
 * class-level AccessRight prefix and stamp the last-access date and time with millisecond zero.
 * The record constructor only wraps an existing record, which wrapAll uses to convert a vector of
 * rows in place. getData and setData move connection information between this bean and DbSession
 * objects.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.util.Date;
import java.util.Vector;

public final class ItemBean
    extends DbItem
    implements AccessView2
{
    /**
     * Every accessor and persistence call goes through this record, and each constructor assigns
     * it.
     */
    private AccessRight accessRight;
    
    
    public final String getDataIdKey()
    {
        return accessRight.typ;
    }        
    public final String getAccessKey()
    {
        return accessRight.getElemkey();
    }        
    public final String getUrlName()
    {
        return accessRight.getFirstname();
    }        
    public final String getPrimKey()
    {
        return accessRight.cod;
    }        
    public final String getSchemaPrefix()
    {
        return accessRight.getName();
    }        
    /**
     * Setters forward to differently named AccessRight methods: getAccessKey reads getElemkey
     * while setAccessKey calls setAliasKey, and getUrlName reads getFirstname while setUrlName
     * calls setAliasFirstname.
     */
    public final void setDataIdKey(String p_key)
    {
        accessRight.setTypFlagged(p_key);
    }
    public final void setAccessKey(String p_key)
    {
        accessRight.setAliasKey(p_key);
    }
    public final void setUrlName(String p_key)
    {
        accessRight.setAliasFirstname(p_key);
    }
    public final void setPrimKey(String p_key)
    {
        accessRight.setCodAndFlag(p_key);
    }
    public final void setSchemaPrefix(String p_key)
    {
        accessRight.setAliasName(p_key);
    }
    public final void add() throws DataException
    {
        try {
            accessRight.add4();
        } catch (Exception exception) {
            // Only an exception whose exact class is DAException keeps its details. Anything else,
            // including a DAException subclass, becomes EXCEPTIONFND with the class name.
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
            accessRight.update5();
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
            accessRight.retrieve4();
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
            accessRight.delete4();
        } catch (Exception exception) {
            String name = exception.getClass().getName();
            if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) exception;
                throw new DataException(dae);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    /**
     * Each element must be an AccessRight, or the cast throws ClassCastException; it is replaced
     * at the same index by an ItemBean that wraps it.
     */
    public static final void wrapAll(Vector rows)
    {
        int count = rows.size();
        for (int i = 0; i < count; ++i) {
            ItemBean itemBean = new ItemBean(
                (AccessRight) rows.elementAt(i));
            rows.setElementAt(itemBean, i);
        }
        return;
    }
    public final DbSession getData()
    {
        // Builds a new DbSession around the record's connection on every call.
        DbSession connectionInfo = 
            new DbSession(accessRight.getConnection());

        return connectionInfo;
    }
    public final void setTime(Time tlastAccFlagged)
    {
        accessRight.setTlastAccFlagged(tlastAccFlagged);
    }
    public final Time getTime()
    {
        return accessRight.tlastAcc;
    }
    public final void setDate(java.sql.Date lastAccFlagged)
    {
        accessRight.setLastAccFlagged(lastAccFlagged);
    }
    public final java.sql.Date getDate()
    {
        return accessRight.lastAcc;
    }
    public final void setData(DbSession connectionInfo)
    {
        // Hands the session's connection to the static AccessRight.setDefaultConnection rather
        // than to this bean's record; a null connectionInfo throws NullPointerException.
        AccessRight.setDefaultConnection(connectionInfo.connection);
    
    }
    public ItemBean(AccessRight newAccessRight)
    {
        // Wraps the given record without setting the prefix or the last-access stamps.
        accessRight = newAccessRight;
    }
    public ItemBean()
    {
        super();
        accessRight = new AccessRight();
        AccessRight.setPrefix(AppUtil.settings.getSchemaPrefix());
        // Date(0) is millisecond zero of the epoch, so the SQL date and time both start at that
        // instant, not at the current time. Both values are stored through the flagged setters.
        Date rightNow = new Date(0);
        java.sql.Date sqlDate = new java.sql.Date(rightNow.getTime());
        this.setDate(sqlDate);
        Time sqlTime = new Time(rightNow.getTime());
        this.setTime(sqlTime);

    }
    public ItemBean(JdbcConnection aConnection, String s)
    {
        super();
        // This local variable shadows the field until the next line assigns it to the field.
        AccessRight accessRight = new AccessRight(aConnection);
        this.accessRight = accessRight;
        // A null prefix argument falls back to the schema prefix from the application settings.
        if (s == null) {
            AccessRight.setPrefix(AppUtil.settings.getSchemaPrefix());
        }
        else {
            AccessRight.setPrefix(s);
        }
        Date rightNow = new Date(0);
        java.sql.Date sqlDate = new java.sql.Date(rightNow.getTime());
        this.setDate(sqlDate);
        Time sqlTime = new Time(rightNow.getTime());
        this.setTime(sqlTime);

    }
}
