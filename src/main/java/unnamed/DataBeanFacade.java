/*
 * Wraps one TaskElement, passing key, title and owner values straight through and turning any
 * failure of its add or delete into a DataException. Both constructors set the TaskElement schema
 * prefix through a static call, so creating a facade changes it for every TaskElement; the second
 * uses the given prefix, or the application settings when it is null.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Facade over the element data bean
 */
public final class DataBeanFacade extends DatabaseSession
implements ProgramAccess
{

private TaskElement dataBean;

public DataBeanFacade()
{
    dataBean = new TaskElement();
    TaskElement.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
}

public DataBeanFacade(JdbcConnection jdbcconnection, String s)
{
    dataBean = new TaskElement(jdbcconnection);
    if(s == null)
        TaskElement.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    else
        TaskElement.setSchemaPrefix(s);
}

public final String getElemKey()
{
    return dataBean.getElemKey();
}

public final String getTitle()
{
    // The title comes from the bean's task key, while setName and setTitle write its owner key and
    // owner name.
    return dataBean.getTaskKey();
}

public final void setName(String s)
{
    dataBean.setOwnerKey(s);
}

public final void setTitle(String s)
{
    dataBean.setOwnerName(s);
}

public final void add()
    throws DataException
{
    try
    {
        dataBean.add();
    }
    catch(Exception exception)
    {
        // A DAException, recognised by its class name, is wrapped whole; any other exception
        // becomes an EXCEPTIONFND DataException given only its class name.
        String s = exception.getClass().getName();
        DataException accessexception;
        if(s.equals("com.ibm.ivj.eab.dab.DAException"))
        {
            DAException daexception = (DAException)exception;
            accessexception = new DataException(daexception);
        } else
        {
            accessexception = new DataException("EXCEPTIONFND", s);
        }
        throw accessexception;
    }
}

public final void delete()
    throws DataException
{
    try
    {
        dataBean.delete();
    }
    catch(Exception exception)
    {
        String s = exception.getClass().getName();
        DataException accessexception;
        if(s.equals("com.ibm.ivj.eab.dab.DAException"))
        {
            DAException daexception = (DAException)exception;
            accessexception = new DataException(daexception);
        } else
        {
            accessexception = new DataException("EXCEPTIONFND", s);
        }
        throw accessexception;
    }
}

public final DbSession getDetails()
{
    // Builds a new DbSession around the bean's current connection on every call.
    DbSession session2 = new DbSession(dataBean.getConnection());
    return session2;
}

public final void setDetails(DbSession session2)
{
    // Goes through the static TaskElement setter, so the default connection changes for the class,
    // not just for this facade's bean.
    TaskElement.setDefaultConnection(session2.connection);
}
}
