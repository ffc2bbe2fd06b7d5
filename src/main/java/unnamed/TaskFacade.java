package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * This class is the wrapper for a catalog record entity.
 */

public final class TaskFacade
    extends FileStorage
    implements ConfigAccess
{
    /**
     * The wrapped record. Every getter and setter below passes straight through to it.
     */
    private TaskData2 task;

    /**
     * Default constructor.<BR>
     */
    public TaskFacade()
    {
        // The prefix is set after the record is built and is static, so it applies to every
        // TaskData2. Type then defaults to the zero key, and prefix to the application prefix.
        task = new TaskData2();
        TaskData2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        task.setType(Messages.getZeroKey());
        task.setPrefix(AppUtil.decodeSymbol());
    }

    public TaskFacade(TaskData2 value)
    {
        // Wraps the given record as it is. It is shared, and no table prefix, type or prefix
        // default is applied.
        task = value;
    }


    /** Constructor requires a connection and a prefix that defines database context */
    public TaskFacade(JdbcConnection conn,String tablePrefix)
    {
        task = new TaskData2(conn);
        // A null prefix falls back to the effective prefix of the current context. The setting is
        // static and applies to every TaskData2.
        if ( tablePrefix == null )
	        TaskData2.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
	        TaskData2.setTablePrefix(tablePrefix);
        task.setType(Messages.getZeroKey());
        task.setPrefix(AppUtil.decodeSymbol());
    }


    // wraps every record of the vector in a facade, in place
    public static final void wrapAll(Vector vector)
    {
        // Elements are only replaced, so the size read once stays valid. Every element must be a
        // TaskData2, or a ClassCastException stops the loop with the vector only partly
        // wrapped. A second call on the same vector fails the same way, because the elements are
        // already facades.
        int size = vector.size();

        for (int i = 0; i < size; i++)
            vector.setElementAt(new TaskFacade((TaskData2) vector.elementAt (i)), i);
    }


    public final String getBaseDir() { return task.basedir; }
    public final String getFolder() { return task.bcase1key; }
    public final String getDate() { return task.bcasekey; }
    public final String getOwner() { return task.ckey; }
    public final String getKey() { return task.cod; }
    public final String getDescription() { return task.configname; }
    public final String getType() { return task.depcod; }
    public final String getTitle() { return task.edition; }
    /**
     * Author and region are read through record methods. The other getters read public fields
     * directly.
     */
    public final String getAuthor() { return task.getFirstname(); }
    public final String getStatus() { return task.homekey; }
    public final String getCategory() { return task.logsmailkey; }
    public final String getComment() { return task.mailpsw; }
    public final String getPath() { return task.mailstorclas; }
    public final String getLabel() { return task.mailstorprot; }
    public final String getVersion() { return task.mailstorser; }
    public final String getRevision() { return task.mailtransclas; }
    public final String getSource() { return task.mailtransprot; }
    public final String getTarget() { return task.mailtransser; }
    public final String getSize() { return task.mailuserid; }
    public final String getLocation() { return task.modest; }
    public final String getRegion() { return task.getName(); }
    public final String getChannel() { return task.panel1; }
    public final String getGroup() { return task.panel2; }
    public final String getStage() { return task.panel3; }
    public final String getTag() { return task.panel4; }
    public final String getNote() { return task.panel5; }
    public final String getSuffix() { return task.rfu; }
    public final String getPrefix() { return task.rmailkey; }
    public final String getMarker() { return task.release; }
    public final String getMime() { return task.smailkey; }
    public final String getEncoding() { return task.trashkey; }
    public final String getUrl() { return task.usercod; }
    /**
     * Count is the only numeric property; all the others are strings.
     */
    public final int getCount() { return task.useright; }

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

    public final boolean isEnabled() { return task.isModified(); }

    public final void insert()
        throws DataException
    {
        try {
            task.add();
        }
        catch (Exception ex)
        {
            // Matched by class name only, so a DAException subclass is reported as EXCEPTIONFND
            // with its own class name. update, retrieve and delete map failures the same way.
            String exceptionName = ex.getClass().getName();
            if (exceptionName.equals("com.ibm.ivj.eab.dab.DAException"))
                throw new DataException((DAException) ex);
            else
                throw new DataException("EXCEPTIONFND", exceptionName);
        }
    }

    public final void update()
        throws DataException
    {
        try {
            task.update();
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

    public final void retrieve()
        throws DataException
    {
        try {
            task.retrieve();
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

    public final void delete()
        throws DataException
    {
        try {
            task.delete();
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

    public final DbSession getSession()
    {
        // Each call returns a new Session wrapper around the record's current session.
        DbSession value = new DbSession(task.getConnection());
        return value;
    }

    public final void setSession(DbSession value)
    {
        // Sets the default session for the whole TaskData2 class, not just this record. A null
        // argument throws NullPointerException.
        TaskData2.setDefaultConnection(value.connection);
    }
}
