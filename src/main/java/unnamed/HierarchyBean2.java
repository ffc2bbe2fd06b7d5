/*
 * Adapts a DocUrl4 object to the RecordNavigator interface. The label maps to its primary key and
 * the title to its url, and each persistence call forwards to DocUrl4 and turns any failure into a
 * DataException. The constructor sets the schema through DocUrl4's static setSchema rather than on
 * the new instance.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class HierarchyBean2 extends DbAccessFactory
    implements RecordNavigator
{
    private DocUrl4 docUrl;

    public HierarchyBean2(JdbcConnection jdbcconnection, String s)
    {
        docUrl = new DocUrl4(jdbcconnection);
        // A null schema argument falls back to the schema prefix from the application-wide
        // settings.
        if(s == null)
        {
            DocUrl4.setSchema(AppUtil.settings.getSchemaPrefix());
            return;
        } else
        {
            DocUrl4.setSchema(s);
            return;
        }
    }

    public final String getLabel()
    {
        return docUrl.getPrimkey();
    }

    public final String getTitle()
    {
        // Reads the url field directly, while setTitle goes through setUrlAndNotify.
        return docUrl.url;
    }

    public final void setLabel(String s)
    {
        docUrl.setPrimkey(s);
    }

    public final void setTitle(String s)
    {
        docUrl.setUrlAndNotify(s);
    }

    public final boolean isModified()
    {
        return docUrl.isModified();
    }

    public final void insert()
        throws DataException
    {
        try
        {
            docUrl.add();
            return;
        }
        catch(Exception exception)
        {
            String s;
            // The exception is matched by its exact class name rather than by instanceof, so only
            // a DAException itself, not a subclass, is rewrapped with its details. Any other
            // exception becomes an EXCEPTIONFND DataException built from just that key and the
            // class name. update, retrieve and delete follow the same rule.
            if((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException)exception);
            else
                throw new DataException("EXCEPTIONFND", s);
        }
    }

    public final void update()
        throws DataException
    {
        try
        {
            docUrl.update();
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

    public final void retrieve()
        throws DataException
    {
        try
        {
            docUrl.retrieve();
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
            docUrl.delete();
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

    /**
     * Each call wraps the DocUrl4 connection in a new DbSession; nothing is cached between calls.
     */
    public final DbSession getHandler()
    {
        return new DbSession(docUrl.getConnection());
    }


}
