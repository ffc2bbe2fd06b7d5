/*
 * Wraps a Product bound to a DbSession and runs add, update, delete and retrieve on it, showing
 * each failure in an ErrorDialog. The constructor must run first, because it creates the Product
 * and fills its path, author and title from the arguments. Add, update and delete each commit the
 * Product's view through the session's dbAccess, whether the operation succeeded or failed.
 * Retrieve commits nothing. Several interface methods return fixed values or do nothing.
 */
package unnamed;

import java.io.Serializable;

public final class ApplicationBean extends DatabaseStore
    implements Serializable
{

    public ApplicationBean(String database, String host, String username, DbSession dataobject)
    {
        // The session must be set first: Product.create receives it, and every later commit goes
        // through the same field.
        session = dataobject;
        product = Product.create(session);
        product.setPath(database);
        product.setAuthor(host);
        product.setTitle(username);
    }

    public final boolean insert()
    {
        boolean done = true;
        try
        {
            product.add();
            session.dbAccess.commitTransaction(product.getView(), "DAPPLI");
        }
        catch(DataException e)
        {
            new ErrorDialog(e, "ADD", "dappli");
            // The view is committed even after a failed add, and the failure comes back as false
            // instead of an exception.
            session.dbAccess.commitTransaction(product.getView(), "DAPPLI");
            done = false;
        }
        return done;
    }

    public final boolean isEmpty()
    {
        boolean done = true;
        try
        {
            // When the Product is not valid, nothing is updated or committed, and the method still
            // returns true.
            if(product.isValid())
            {
                product.update();
                session.dbAccess.commitTransaction(product.getView(), "dappli");
            }
        }
        catch(DataException e)
        {
            new ErrorDialog(e, "UPDATE", "dappli");
            done = false;
            session.dbAccess.commitTransaction(product.getView(), "dappli");
        }
        return done;
    }

    public final int getColumnCount(int schema)
        throws DataException
    {
        try
        {
            // Deletes the Product and returns the schema argument unchanged. For example,
            // getColumnCount(3) returns 3 after a successful delete.
            product.delete();
            session.dbAccess.commitTransaction(product.getView(), "dappli");
        }
        catch(DataException e)
        {
            new ErrorDialog(e, "DELETEDATA", "dappli");
            session.dbAccess.commitTransaction(product.getView(), "dappli");
            // The failure is rethrown after the dialog and the commit, so callers still receive
            // the original DataException.
            throw e;
        }
        return schema;
    }

    public final ApplicationSummary getRowAt(int index)
    {
        // The index is not used. Each call builds a new summary from the Product's author and
        // title, with action fixed at 1.
        ApplicationSummary data = new ApplicationSummary();
        data.programName = product.getAuthor();
        data.fileName = product.getTitle();
        data.action = 1;
        return data;
    }

    public final boolean fill()
        throws DataException
    {
        try
        {
            product.retrieve();
        }
        catch(DataException e)
        {
            // Unlike add, update and delete, a failed retrieve is reported and rethrown without
            // any commit.
            new ErrorDialog(e, "FILLER", "dappli");
            throw e;
        }
        return true;
    }

    public final boolean isOpen()
    {
        return true;
    }

    public final boolean isReadOnly()
    {
        return false;
    }

    public final boolean hasColumn(String schema)
    {
        return true;
    }

    public final String queryColumn(String description, String comment, String data, String column, boolean modifier, DocumentItem app)
        throws DataException
    {
        return null;
    }

    public final String formatColumn(String properties, String direction, boolean table, DocumentItem width)
    {
        return null;
    }

    public final void setKeyName(String keyname)
    {
    }

    public final void setIndexName(String indexname)
    {
    }

    public final void setTableName(String tablename)
    {
    }

    public final void setSchema(String category)
    {
    }

    public final boolean exists2(String column)
    {
        return true;
    }

    public Product product;
    public DbSession session;
}
