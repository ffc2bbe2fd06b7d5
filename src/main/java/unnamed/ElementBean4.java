/*
 * Lets RecordNavigator callers edit two string properties of one DocUrl2 and persist it, with
 * every call passing straight to that single bean. The schema prefix is set on the DocUrl2 class,
 * not on the bean, during construction. Failures are split by exact class name: a DAException is
 * wrapped whole, and anything else is reported only by its name.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Adapts a DocUrl2 to RecordNavigator. Label maps to the bean's primary key and title to its URL
 * string. insert, retrieve, update and delete each run exactly one bean operation and rethrow any
 * failure as DataException.
 */
public final class ElementBean4 extends DbAccessFactory implements RecordNavigator {
    private DocUrl2 bean;
    
    /**
     * A null prefix falls back to the application settings; any other value, including an empty
     * string, is used as given. Because setSchemaPrefix is called on the class, the most recently
     * constructed wrapper decides the prefix for every DocUrl2.
     */
    public ElementBean4(JdbcConnection connection, String schemaPrefix) {
        this.bean = new DocUrl2(connection);
        if (schemaPrefix == null) {
            DocUrl2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        }
        else {
            DocUrl2.setSchemaPrefix(schemaPrefix);
        }
    }
    
    public final String getLabel() {
        return this.bean.getPrimKey();
    }
    
    public final String getTitle() {
        // Reads the urlStr field directly, while setTitle goes through setUrlStrMarked.
        return this.bean.urlStr;
    }
    
    public final void setLabel(final String s) {
        this.bean.setPrimKey(s);
    }
    
    public final void setTitle(final String s) {
        this.bean.setUrlStrMarked(s);
    }
    
    public final boolean isModified() {
        return this.bean.isModified();
    }
    
    public final void insert() throws DataException {
        try {
            this.bean.insert();
        }
        catch (Exception ex) {
            final String name;
            // The name must equal DAException's exactly, so a subclass of DAException fails this
            // test and takes the generic branch below.
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException)ex);
            }
            // Only the class name of the failure reaches DataException, under the EXCEPTIONFND
            // code; the exception object itself is not passed on.
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    
    public final void update() throws DataException {
        try {
            this.bean.updateRow();
        }
        catch (Exception ex) {
            final String name;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException)ex);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    
    public final void retrieve() throws DataException {
        try {
            this.bean.retrieve52();
        }
        catch (Exception ex) {
            final String name;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException)ex);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    
    public final void delete() throws DataException {
        try {
            this.bean.delete52();
        }
        catch (Exception ex) {
            final String name;
            if ((name = ex.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException)ex);
            }
            throw new DataException("EXCEPTIONFND", name);
        }
    }
    
    /**
     * Builds a new DbSession over the bean's connection on every call.
     */
    public final DbSession getHandler() {
        return new DbSession(this.bean.getConnection());
    }
}
