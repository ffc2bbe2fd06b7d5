/*
 * Adapts a QueryBean3 to the EditableRecord interface. It exposes the bean's query name and four
 * query strings and forwards field setters to the bean. create, save, refresh and delete call the
 * bean's add, update, retrieve and delete, with each failure rethrown as a DataException. A
 * wrapper is either built around a new bean for a connection or placed around a bean already
 * loaded, and wrapAll converts a whole Vector of loaded beans in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Wraps one QueryBean3; wrapper names do not match the bean members they reach (setQueryName
 * calls the bean's setFirstname), so go by the bean call.
 */
public final class ProductWrapper extends DatabaseObject implements EditableRecord {

    //our SQLBean
    private QueryBean3 queryBean;


    //create wrapper with a new bean for the given connection
    public ProductWrapper(JdbcConnection connection, String schema) {

        // A null schema falls back to the settings prefix. The prefix is set through a static
        // QueryBean3 method, so it applies at class level.
        super();
        // create a new SQLBean for product records
        queryBean = new QueryBean3(connection);
        if (schema != null) {
            QueryBean3.setSchema(schema);
        }
        else {
            QueryBean3.setSchema(AppUtil.settings.getSchemaPrefix());
        }
    }


    //wrap pre-loaded records in this element wrapper class
    public ProductWrapper(QueryBean3 queryBean) {

        // This constructor sets no schema and leaves the QueryBean3 prefix as it is.
        super();

        this.queryBean = queryBean;
    }
    

    public final String getQueryName() {

        // The name comes from the getQueryname accessor, while the query strings are read directly
        // from public bean fields.
        return(queryBean.getQueryname());
    }


    public final String getQueryString1() {

        return(queryBean.querystring1);
    }


    public final String getQueryString2() {

        return(queryBean.querystring2);
    }


    public final String getQueryString3() {

        return(queryBean.querystring3);
    }


    public final String getQueryString4() {

        return(queryBean.querystring4);
    }


    public final void setDisplay(String display) {

        queryBean.setDisplayAndMarkDirty(display);
    }


    public final void setFirstName(String firstName) {

        // setFirstName and setName reach the bean's setExtraD and setExtraE. Only the display and
        // query string setters here call MarkDirty variants.
        queryBean.setExtraD(firstName);
    }


    public final void setName(String name) {

        queryBean.setExtraE(name);
    }


    public final void setQueryName(String queryName) {

        queryBean.setFirstname(queryName);
    }


    public final void setQueryString1(String queryString1) {

        queryBean.setQuerystring1AndMarkDirty(queryString1);
    }


    public final void setQueryString2(String queryString2) {

        queryBean.setQuerystring2AndMarkDirty(queryString2);
    }


    public final void setQueryString3(String queryString3) {

        queryBean.setQuerystring3AndMarkDirty(queryString3);
    }


    public final void setQueryString4(String queryString4) {

        queryBean.setQuerystring4AndMarkDirty(queryString4);
    }


    public static final void wrapAll(Vector records) {

        // Each element is replaced in place, so the Vector keeps its size and order. Every element
        // must be a QueryBean3; otherwise a ClassCastException stops the loop, with earlier
        // elements already wrapped. An empty Vector is left unchanged, and a second call on the
        // same Vector fails on its first element because it now holds wrappers.
        for (int i = 0, j = records.size(); i < j; i++) {
            records.setElementAt(new ProductWrapper((QueryBean3)records.elementAt(i)), i);
        }
    }


    public final void create() throws DataException {

        try {
            // create runs the bean's add and save runs its update, so the wrapper names differ
            // from the bean operations.
            queryBean.add();
        }

        catch (Exception e) {
            String t;
            DataException ex;
            
            // The class name must match exactly, so a DAException subclass takes the generic
            // EXCEPTIONFND branch.
            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void save() throws DataException {

        try {
            queryBean.update();
        }

        catch (Exception e) {
            String t;
            DataException ex;
            
            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void refresh() throws DataException {

        try {
            queryBean.retrieve();
        }

        catch (Exception e) {
            String t;
            DataException ex;
            
            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final void delete() throws DataException {

        try {
            queryBean.delete();
        }

        catch(Exception e) {
            String t;
            DataException ex;
            
            if ((t = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
                ex = new DataException((DAException)e);
            }
            else {
                ex = new DataException("EXCEPTIONFND", t);
            }

            throw(ex);
        }
    }


    public final DbSession getConnection() {

        // Each call wraps the bean's connection in a new DbSession.
        return(new DbSession(queryBean.getConnection()));
    }
}
