/*
 * Declares getter and setter pairs for seven string properties and a lookup by key. It also
 * declares record operations that take a DbSession or an index and report failure as
 * DataException.
 */
package unnamed;

public interface AccessView
{
    public abstract void setAccKey(String inString);
    public abstract void setUrlName(String inString);
    public abstract void setOwner(String inString);
    public abstract void setDescription(String inString);
    public abstract void setPrimKey(String inString);
    public abstract void setStatus(String inString);
    public abstract void setNote(String inString);
    /**
     * Declares no checked exception, unlike the record operations below it.
     */
    public abstract void retrieveByKey(String inString);
    public abstract String getAccKey();
    public abstract String getUrlName();
    public abstract String getOwner();
    public abstract String getDescription();
    public abstract String getPrimKey();
    public abstract String getStatus();
    public abstract String getNote();
    public abstract void setRecordData(DbSession inDbSession);
    public abstract void selectRecordAt(int inInt)
            throws DataException;
    public abstract void addRecord()
            throws DataException;
    public abstract void retrieveRecord()
            throws DataException;
    public abstract void updateRecord()
            throws DataException;
}
