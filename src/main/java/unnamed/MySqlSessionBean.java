/*
 * Presents one TaskElement4 row through the ProgramAccess calls. setName and setTitle write the
 * bean's data id tag and data id name, while getElemKey and getTitle read its element key and task
 * key. add and delete run the bean's own operations and turn any failure into a DataException.
 * getDetails and setDetails pass connections in and out as DbSession values, and setDetails
 * changes class-wide TaskElement4 state rather than this instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Facade over the element data bean (mysql TASKELEM: TaskElement4).
 */
public final class MySqlSessionBean extends DatabaseSession
implements ProgramAccess
{

private TaskElement4 dataBean;

/**
 * TaskElement4's schema prefix is static, so building a facade changes it for every TaskElement4.
 */
public MySqlSessionBean()
{
    dataBean = new TaskElement4();
    TaskElement4.setSchema(AppUtil.settings.getSchemaPrefix());
}

/**
 * A null schema falls back to the prefix from AppUtil.settings; either way the prefix is replaced
 * for every TaskElement4 already built.
 */
public MySqlSessionBean(JdbcConnection jdbcconnection, String s)
{
    dataBean = new TaskElement4(jdbcconnection);
    if(s == null)
        TaskElement4.setSchema(AppUtil.settings.getSchemaPrefix());
    else
        TaskElement4.setSchema(s);
}

public final String getElemKey()
{
    return dataBean.getElemKey();
}

public final String getTitle()
{
    return dataBean.getTaskKey();
}

public final void setName(String s)
{
    dataBean.setDataIdTag(s);
}

public final void setTitle(String s)
{
    dataBean.setDataIdName(s);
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
        String s = exception.getClass().getName();
        DataException accessexception;
        // The exact class name is compared, so only a DAException itself is wrapped with its
        // details; a subclass or any other exception becomes EXCEPTIONFND carrying just the class
        // name.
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
    // Each call builds a new DbSession around the connection the bean holds at that moment.
    DbSession session2 = new DbSession(dataBean.getConnection());
    return session2;
}

public final void setDetails(DbSession session2)
{
    // Sets TaskElement4's class-wide default connection, which then applies to every TaskElement4.
    TaskElement4.setDefaultConnection(session2.connection);
}
}
