/*
 * Declares a property-style contract with no behaviour of its own. It has getters and setters for
 * string fields, an int count, an enabled flag and a DbSession, plus insert, retrieve, update and
 * delete. Each of those four may fail with DataException, and implementations decide how the
 * properties map onto stored data.
 */
package unnamed;

/**
 * The USERCONFIG row as the program reads and writes it: the user's names, numbers, licence,
 * rights, item keys and mail settings. FileStorage and its per-vendor wrappers implement it.
 * insert adds the row, retrieve reads it, update updates it and delete deletes it.
 */
public interface ConfigAccess
{
    /**
     * The four persistence operations are the only members declared to throw DataException; the
     * accessors declare no checked exceptions.
     */
    void insert() throws DataException;
    void delete() throws DataException;
    /**
     * Base directory has no setter here, so callers can read it but not change it through this
     * interface.
     */
    String getBaseDir();
    String getFolder();
    String getDate();
    String getOwner();
    String getKey();
    String getDescription();
    DbSession getSession();
    String getType();
    String getTitle();
    String getAuthor();
    String getStatus();
    String getCategory();
    String getComment();
    String getPath();
    String getLabel();
    String getVersion();
    String getRevision();
    String getSource();
    String getTarget();
    String getSize();
    String getLocation();
    String getRegion();
    String getChannel();
    String getGroup();
    String getStage();
    String getTag();
    String getNote();
    String getMarker();
    String getSuffix();
    String getPrefix();
    String getMime();
    String getEncoding();
    String getUrl();
    int getCount();
    /**
     * Enabled state is read-only here, since no setter is declared.
     */
    boolean isEnabled();
    void retrieve() throws DataException;
    /**
     * Name has a setter but no getter in this interface.
     */
    void setName(String value);
    void setFolder(String value);
    void setDate(String value);
    void setOwner(String value);
    void setKey(String value);
    void setDescription(String value);
    /**
     * Session is the one object-typed property and pairs with getSession.
     */
    void setSession(DbSession session);
    void setUrl(String value);
    void setType(String value);
    void setTitle(String value);
    void setAuthor(String value);
    void setStatus(String value);
    void setCategory(String value);
    void setComment(String value);
    void setPath(String value);
    void setLabel(String value);
    void setVersion(String value);
    void setRevision(String value);
    void setSource(String value);
    void setTarget(String value);
    void setSize(String value);
    void setLocation(String value);
    void setRegion(String value);
    void setChannel(String value);
    void setGroup(String value);
    void setStage(String value);
    void setTag(String value);
    void setPrefix(String value);
    void setNote(String value);
    void setSuffix(String value);
    void setMarker(String value);
    void setMime(String value);
    void setEncoding(String value);
    /**
     * Count is the one int property and pairs with getCount.
     */
    void setCount(int count);
    void update() throws DataException;
}
