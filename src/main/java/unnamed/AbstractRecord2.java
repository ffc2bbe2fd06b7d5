package unnamed;

import java.util.Vector;

/**
 * Base for vendor-specific record implementations; callers get the concrete class from forSession
 * rather than constructing one directly.
 */
public abstract class AbstractRecord2 implements RecordView {
	public abstract java.lang.String getFirstField();
	// Creates the record implementation that matches the session's database vendor.
	public static final AbstractRecord2 forSession(DbSession session) {
		// Stays null when the vendor matches none of the branches, so callers must handle a null
		// result.
		AbstractRecord2 record = null;
		DatabaseVendor vendor = session.vendor;
		String prefix = session.getSchemaPrefix();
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
			// Only a message is shown here; no exception is thrown, so null is returned.
			Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
		}
		return record;
	}
	public abstract java.lang.String getSecondField();
	public abstract java.lang.String getThirdField();
	public abstract java.lang.String getFourthField();
	public abstract int getIntValue();
	public abstract short getShortValue();
	public abstract java.lang.String getFifthField();
	public abstract java.lang.String getSixthField();
	public abstract java.lang.String getSeventhField();
	public abstract java.lang.String getEighthField();
	public abstract java.lang.String getNinthField();
	public abstract java.lang.String getTenthField();
	public abstract java.lang.String getEleventhField();
	public abstract java.lang.String getTwelfthField();
	public abstract boolean isChanged();
	public abstract java.lang.Object copy();
	public abstract void add() throws unnamed.DataException;
	public abstract void update() throws unnamed.DataException;
	public abstract void retrieve() throws unnamed.DataException;
	public abstract void delete() throws unnamed.DataException;
	public abstract unnamed.DbSession getSession();
	public abstract void setFirstField(java.lang.String value);
	public abstract void setSession(unnamed.DbSession session);
	public abstract void fetch(int index) throws unnamed.DataException;
	public abstract void setSecondField(java.lang.String value);
	public abstract void setThirdField(java.lang.String value);
	public abstract void setFourthField(java.lang.String value);
	public abstract void setIntValue(int value);
	public abstract void setShortValue(short value);
	public abstract void setFifthField(java.lang.String value);
	public abstract void setSixthField(java.lang.String value);
	public abstract void setSeventhField(java.lang.String value);
	public abstract void setEighthField(java.lang.String value);
	public abstract void setNinthField(java.lang.String value);
	public abstract void setTenthField(java.lang.String value);
	public abstract void setEleventhField(java.lang.String value);
	public abstract void setTwelfthField(java.lang.String value);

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
		// DB2 and Derby are handled by the same class, as in forSession.
		if (vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby)) {
			ArchiveBean.wrapAll(records);
		}
		return;
	}
}
