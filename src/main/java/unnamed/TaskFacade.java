package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * This class is the wrapper for a catalog record entity.
 */

public final class TaskFacade
    extends BeanBase
    implements Bean2
{
    /**
     * The wrapped record. Every getter and setter below passes straight through to it.
     */
    private CatalogRecord task;

    /**
     * Default constructor.<BR>
     */
    public TaskFacade()
    {
        // The prefix is set after the record is built and is static, so it applies to every
        // CatalogRecord. Type then defaults to the zero key, and prefix to the application prefix.
        task = new CatalogRecord();
        CatalogRecord.setTablePrefix(AppUtil.current.getEffective());
        task.setType(Messages.getZeroKey());
        task.setPrefix(AppUtil.getPrefix());
    }

    public TaskFacade(CatalogRecord value)
    {
        // Wraps the given record as it is. It is shared, and no table prefix, type or prefix
        // default is applied.
        task = value;
    }


    /** Constructor requires a connection and a prefix that defines database context */
    public TaskFacade(JdbcConnection conn,String tablePrefix)
    {
        task = new CatalogRecord(conn);
        // A null prefix falls back to the effective prefix of the current context. The setting is
        // static and applies to every CatalogRecord.
        if ( tablePrefix == null )
	        CatalogRecord.setTablePrefix(AppUtil.current.getEffective());
        else
	        CatalogRecord.setTablePrefix(tablePrefix);
        task.setType(Messages.getZeroKey());
        task.setPrefix(AppUtil.getPrefix());
    }


    // wraps every record of the vector in a facade, in place
    public static final void wrapAll(Vector vector)
    {
        // Elements are only replaced, so the size read once stays valid. Every element must be a
        // CatalogRecord, or a ClassCastException stops the loop with the vector only partly
        // wrapped. A second call on the same vector fails the same way, because the elements are
        // already facades.
        int size = vector.size();

        for (int i = 0; i < size; i++)
            vector.setElementAt(new TaskFacade((CatalogRecord) vector.elementAt (i)), i);
    }


    public final String getName() { return task.name; }
    public final String getFolder() { return task.folder; }
    public final String getDate() { return task.date; }
    public final String getOwner() { return task.owner; }
    public final String getKey() { return task.key; }
    public final String getDescription() { return task.description; }
    public final String getType() { return task.type; }
    public final String getTitle() { return task.title; }
    /**
     * Author and region are read through record methods. The other getters read public fields
     * directly.
     */
    public final String getAuthor() { return task.getAuthor(); }
    public final String getStatus() { return task.status; }
    public final String getCategory() { return task.category; }
    public final String getComment() { return task.comment; }
    public final String getPath() { return task.path; }
    public final String getLabel() { return task.label; }
    public final String getVersion() { return task.version; }
    public final String getRevision() { return task.revision; }
    public final String getSource() { return task.source; }
    public final String getTarget() { return task.target; }
    public final String getSize() { return task.size; }
    public final String getLocation() { return task.location; }
    public final String getRegion() { return task.getRegion(); }
    public final String getChannel() { return task.channel; }
    public final String getGroup() { return task.group; }
    public final String getStage() { return task.stage; }
    public final String getTag() { return task.tag; }
    public final String getNote() { return task.note; }
    public final String getSuffix() { return task.suffix; }
    public final String getPrefix() { return task.prefix; }
    public final String getMarker() { return task.marker; }
    public final String getMime() { return task.mime; }
    public final String getEncoding() { return task.encoding; }
    public final String getUrl() { return task.url; }
    /**
     * Count is the only numeric property; all the others are strings.
     */
    public final int getCount() { return task.count; }

    public final void setName(String value) { task.setName(value); }
    public final void setFolder(String value)  { task.setFolder(value); }
    public final void setDate(String value) { task.setDate(value); }
    public final void setOwner(String value) { task.setOwner(value); }
    public final void setKey(String value) { task.setKey(value); }
    public final void setDescription(String value) { task.setDescription(value); }
    public final void setType(String value) { task.setType(value); }
    public final void setTitle(String value) { task.setTitle(value); }
    public final void setAuthor(String value) { task.setAuthor(value); }
    public final void setStatus(String value) { task.setStatus(value); }
    public final void setCategory(String value) { task.setCategory(value); }
    public final void setComment(String value)  { task.setComment(value); }
    public final void setPath(String value) { task.setPath(value); }
    public final void setLabel(String value) { task.setLabel(value); }
    public final void setVersion(String value) { task.setVersion(value); }
    public final void setRevision(String value) { task.setRevision(value); }
    public final void setSource(String value) { task.setSource(value); }
    public final void setTarget(String value)  { task.setTarget(value); }
    public final void setSize(String value)  { task.setSize(value); }
    public final void setLocation(String value) { task.setLocation(value); }
    public final void setRegion(String value) { task.setRegion(value); }
    public final void setChannel(String value) { task.setChannel(value); }
    public final void setGroup(String value) { task.setGroup(value); }
    public final void setStage(String value)  { task.setStage(value); }
    public final void setTag(String value) { task.setTag(value); }
    public final void setNote(String value) { task.setNote(value); }
    public final void setSuffix(String value)  { task.setSuffix(value); }
    public final void setPrefix(String value) { task.setPrefix(value); }
    public final void setMarker(String value) { task.setMarker(value); }
    public final void setMime(String value) { task.setMime(value); }
    public final void setEncoding(String value)  { task.setEncoding(value); }
    public final void setCount(int value)  { task.setCount(value); }
    public final void setUrl(String value) { task.setUrl(value); }

    public final boolean isEnabled() { return task.isEnabled(); }

    public final void open()
        throws DataException
    {
        try {
            task.open();
        }
        catch (Exception ex)
        {
            // Matched by class name only, so a DAException subclass is reported as EXCEPTIONFND
            // with its own class name. Commit, flush and close map failures the same way.
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void commit()
        throws DataException
    {
        try {
            task.commit();
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void flush()
        throws DataException
    {
        try {
            task.flush();
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void close()
        throws DataException
    {
        try {
            task.close();
        }
        catch (Exception ex)
        {
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final Session getSession()
    {
        // Each call returns a new Session wrapper around the record's current session.
        Session value = new Session(task.getSession());
        return value;
    }

    public final void setSession(Session value)
    {
        // Sets the default session for the whole CatalogRecord class, not just this record. A null
        // argument throws NullPointerException.
        CatalogRecord.setDefaultSession(value.value);
    }
}
