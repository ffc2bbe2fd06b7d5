/*
 * Wraps a TQueryBean so it can be handled as an EditableRecord: getters and setters forward to the
 * bean, and create, save, refresh and delete call its add, update, retrieve and delete. Each of
 * those four turns a DAException into a DataException built from it, and any other exception into
 * a DataException carrying EXCEPTIONFND and the exception's class name.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ProductItem extends DatabaseObject
    implements EditableRecord
{

	private TQueryBean item;

	public ProductItem(TQueryBean tquerybean)
	{
	    item = tquerybean;
	}

	/**
	 * The schema prefix comes from AppUtil.settings and goes to TQueryBean's static setter, not to
	 * the new item.
	 */
	public ProductItem()
	{
	    item = new TQueryBean();
	    TQueryBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	}

	/**
	 * A null prefix falls back to the one in AppUtil.settings.
	 */
	public ProductItem(JdbcConnection jdbcconnection, String s)
	{
	    item = new TQueryBean(jdbcconnection);
	    if(s == null)
	    {
	        TQueryBean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
	        return;
	    } else
	    {
	        TQueryBean.setSchemaPrefix(s);
	        return;
	    }
	}

	public final String getQueryName()
	{
	    return item.getQueryName();
	}

	public final String getQueryString1()
	{
	    return item.queryString1;
	}

	public final String getQueryString2()
	{
	    return item.queryString2;
	}

	public final String getQueryString3()
	{
	    return item.queryString3;
	}

	public final String getQueryString4()
	{
	    return item.queryString4;
	}

	public final void setDisplay(String s)
	{
	    item.updateDisplay(s);
	}

	/**
	 * The setters forward to differently named bean methods: setFirstName to setLabel, setName to
	 * setDescription, setQueryName to setAlias, setDisplay to updateDisplay.
	 */
	public final void setFirstName(String s)
	{
	    item.setLabel(s);
	}

	public final void setName(String s)
	{
	    item.setDescription(s);
	}

	public final void setQueryName(String s)
	{
	    item.setAlias(s);
	}

	public final void setQueryString1(String s)
	{
	    item.updateQueryString1(s);
	}

	public final void setQueryString2(String s)
	{
	    item.updateQueryString2(s);
	}

	public final void setQueryString3(String s)
	{
	    item.updateQueryString3(s);
	}

	public final void setQueryString4(String s)
	{
	    item.updateQueryString4(s);
	}

	/**
	 * Replaces each TQueryBean in the vector, in place, with a ProductItem around it; any other
	 * element type makes the cast fail.
	 */
	public static final void wrapAll(Vector vector)
	{
	    int i = vector.size();
	    for(int j = 0; j < i; j++)
	        vector.setElementAt(new ProductItem((TQueryBean)vector.elementAt(j)), j);

	}

	public final void create()
	    throws DataException
	    {
	    try
	    {
	        item.add();
	        return;
	    }
	    catch(Exception exception)
	    {
	        String s;
	        // The test matches the exact class name, so a subclass of DAException takes the second
	        // branch and keeps only its class name.
	        if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
	            throw new DataException((DAException)exception);
	        else
	            throw new DataException("EXCEPTIONFND", s);
	    }
	}

	public final void save()
	    throws DataException
	    {
	    try
	    {
	        item.update();
	        return;
	    }
	    catch(Exception exception)
	    {
	        String s;
	        if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
	            throw new DataException((DAException)exception);
	        else
	            throw new DataException("EXCEPTIONFND", s);
	    }
	}

	public final void refresh()
	    throws DataException
	    {
	    try
	    {
	        item.retrieve();
	        return;
	    }
	    catch(Exception exception)
	    {
	        String s;
	        if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
	            throw new DataException((DAException)exception);
	        else
	            throw new DataException("EXCEPTIONFND", s);
	    }
	}

	public final void delete()
	    throws DataException
	    {
	    try
	    {
	        item.delete();
	        return;
	    }
	    catch(Exception exception)
	    {
	        String s;
	        if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
	            throw new DataException((DAException)exception);
	        else
	            throw new DataException("EXCEPTIONFND", s);
	    }
	}

	public final DbSession getConnection()
	{
	    // Builds a new DbSession around the bean's connection on every call.
	    return new DbSession(item.getConnection());
	}
}
