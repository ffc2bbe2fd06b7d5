/*
 * Picks the record implementation that fits the vendor of a DbSession, and passes a vector of
 * records to the static helper of each vendor class that matches. The abstract getters, setters
 * and the insert, update, retrieve and delete operations form the contract those classes fulfil.
 * Callers can then work against this type and meet a concrete class only through forSession.
 */
package unnamed;

import java.util.Vector;

public abstract class AbstractRecord2 implements RecordView {
	public abstract java.lang.String getLabel();
	// Creates the record implementation that matches the session's database vendor.
	public static final AbstractRecord2 forSession(DbSession session) {
		// Stays null when no branch matches, so an unsupported vendor gives the caller null once
		// the error message has been shown.
		AbstractRecord2 record = null;
		DatabaseVendor vendor = session.vendor;
		// The session's schema prefix goes unchanged to whichever constructor is chosen, along
		// with the session's connection.
		String prefix = session.getSchemaPrefix();
		// Branches are tested top to bottom and the first vendor for which isSameVendor is true
		// wins. For example, a db2 or a derby session both end up with an ArchiveBean.
		if (vendor.isSameVendor(DatabaseVendor.hsql)) {
			record = new AddressBean(session.connection, prefix);
		} else if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
			record = new PersonEntity(session.connection, prefix);
		} else if (vendor.isSameVendor(DatabaseVendor.instantDb)) {
			record = new ItemBean4(session.connection, prefix);
		} else if (vendor.isSameVendor(DatabaseVendor.mysql)) {
			record = new DepartmentUserBean(session.connection, prefix);
		} else if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
			record = new PersonRow(session.connection, prefix);
		} else if (vendor.isSameVendor(DatabaseVendor.oracle)) {
			record = new RecordWrapper(session.connection, prefix);
		} else if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) {
			record = new ArchiveBean(session.connection, prefix);
		} else {
			// For an unknown vendor this message is the only signal: no exception is thrown, and
			// the method goes on to return null.
			Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
		}
		return record;
	}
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
	public abstract boolean isActive();
	public abstract java.lang.Object getValue();
	/**
	 * The four persistence operations report failures as DataException. Among the setters, only
	 * setLimit is declared to throw it as well.
	 */
	public abstract void insert() throws unnamed.DataException;
	public abstract void update() throws unnamed.DataException;
	public abstract void retrieve() throws unnamed.DataException;
	public abstract void delete() throws unnamed.DataException;
	public abstract unnamed.DbSession getRecordInfo();
	public abstract void setLabel(java.lang.String value);
	public abstract void setRecordInfo(unnamed.DbSession session);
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

	// Lets the implementation of every matching vendor process the given records.
	public static final void wrapAll(Vector records, DatabaseVendor vendor) {
		if (vendor.isSameVendor(DatabaseVendor.hsql)) {
			AddressBean.wrapAll(records);
		}
		if (vendor.isSameVendor(DatabaseVendor.postgreSql)) {
			PersonEntity.wrapEach(records);
		}
		if (vendor.isSameVendor(DatabaseVendor.instantDb)) {
			ItemBean4.wrapAll(records);
		}
		if (vendor.isSameVendor(DatabaseVendor.mysql)) {
			DepartmentUserBean.wrapAll(records);
		}
		if (vendor.isSameVendor(DatabaseVendor.sqlServer)) {
			PersonRow.wrapAll(records);
		}
		if (vendor.isSameVendor(DatabaseVendor.oracle)) {
			RecordWrapper.wrapAll(records);
		}
		if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) {
			ArchiveBean.wrapAll(records);
		}
		return;
	}
}
