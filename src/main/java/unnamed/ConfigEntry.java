/*
 * Declares a config entry with an element key, name, first and second names and a short version
 * number, each with a getter and setter. getInstallDirectory is read-only, getSnapshot yields a
 * DbSession, and isDirty reports the entry's pending-change state.
 */
package unnamed;

/**
 * Accessors for a config entry plus its persistence steps. save, reload, insert and delete report
 * failures as DataException.
 */
public interface ConfigEntry
{
    public abstract DbSession getSnapshot();

    public abstract void setElemKey(String s);

    public abstract void setName(String s);

    public abstract void setFirstName(String s);

    public abstract void setSecondName(String s);

    public abstract void setVersionNumber(short word0);

    public abstract String getElemKey();

    public abstract String getInstallDirectory();

    public abstract String getFirstName();

    public abstract String getSecondName();

    public abstract short getVersionNumber();

    public abstract boolean isDirty();

    public abstract void save()
        throws DataException;

    public abstract void reload()
        throws DataException;

    public abstract void insert()
        throws DataException;

    public abstract void delete()
        throws DataException;
}
