/*
 * Declares what callers can do with one record: read a set of string fields plus length, code, an
 * active flag and a value; set most of those fields; run four storage operations; and get or
 * replace the DbSession it works through.
 */
package unnamed;

/**
 * The TELEM element as the vendor beans of AbstractRecord2 show it to their callers.
 */
public interface RecordView {
	public abstract java.lang.String getLabel();
	public abstract java.lang.String getDescription();
	public abstract java.lang.String getCategory();
	public abstract java.lang.String getOwner();
	public abstract int getLength();
	public abstract short getCode();
	public abstract java.lang.String getAlias();
	public abstract java.lang.String getPrefix();
	public abstract java.lang.String getSuffix();
	public abstract java.lang.String getSource();
	public abstract java.lang.String getTarget();
	public abstract java.lang.String getNote();
	public abstract java.lang.String getRemark();
	public abstract java.lang.String getTag();
	/**
	 * isActive and getValue have no setter in this interface, so callers can only read them.
	 */
	public abstract boolean isActive();
	public abstract java.lang.Object getValue();
	/**
	 * All four storage operations report failure through the same checked DataException.
	 */
	public abstract void insert() throws unnamed.DataException;
	public abstract void update() throws unnamed.DataException;
	public abstract void retrieve() throws unnamed.DataException;
	public abstract void delete() throws unnamed.DataException;
	/**
	 * getRecordInfo and setRecordInfo exchange the DbSession that the record works through.
	 */
	public abstract unnamed.DbSession getRecordInfo();
	public abstract void setLabel(java.lang.String value);
	public abstract void setRecordInfo(unnamed.DbSession session);
	/**
	 * Unlike the other setters, setLimit declares DataException, so callers must handle a failure
	 * here.
	 */
	public abstract void setLimit(int index) throws unnamed.DataException;
	public abstract void setDescription(java.lang.String value);
	public abstract void setCategory(java.lang.String value);
	public abstract void setOwner(java.lang.String value);
	public abstract void setLength(int value);
	public abstract void setCode(short value);
	public abstract void setAlias(java.lang.String value);
	public abstract void setPrefix(java.lang.String value);
	public abstract void setSuffix(java.lang.String value);
	public abstract void setSource(java.lang.String value);
	public abstract void setTarget(java.lang.String value);
	public abstract void setNote(java.lang.String value);
	public abstract void setRemark(java.lang.String value);
	public abstract void setTag(java.lang.String value);
}
