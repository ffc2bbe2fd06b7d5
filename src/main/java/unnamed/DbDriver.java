package unnamed;

import java.sql.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Base for the per-vendor database drivers. Instances are obtained through create(), which picks
 * the subclass from the session's vendor.
 */
public abstract class DbDriver implements DataOps
{
	/**
	 * Vendors are tried in a fixed order. Db2 and Derby share one implementation. An unrecognised
	 * vendor shows an error message and returns null, so callers must handle a null driver.
	 */
	public static final DbDriver create(DbSession session)
	{
		DatabaseVendor vendor;
		// The vendor is read from the session once and reused for every comparison below.
		if((vendor=session.vendor).isSameVendor(DatabaseVendor.hsql))
			return new RecordDatabase(session);
		if(vendor.isSameVendor(DatabaseVendor.postgreSql))
			return new DatabaseQuery(session);
		if(vendor.isSameVendor(DatabaseVendor.instantDb))
			return new CatalogQuery(session);
		if(vendor.isSameVendor(DatabaseVendor.mysql))
			return new ConfigQueryManager(session);
		if(vendor.isSameVendor(DatabaseVendor.sqlServer))
			return new DbVariantFive(session);
		if(vendor.isSameVendor(DatabaseVendor.oracle))
			return new PrgnameDao(session);
		if(vendor.isSameVendor(DatabaseVendor.db2) || vendor.isSameVendor(DatabaseVendor.derby))
			return new DatabaseAccess2(session);
		// Reached only when no vendor matched. The message has no parent window.
		Messages.showMessage(null, true, "PRODUCT", "INVDBASE", "", "ERROR");
		return null;
	}

	public abstract boolean hasValue(String s);

	public abstract void commit();

	public abstract void rollback();

	public abstract int runOp02(String s, String s1);

	public abstract int runOp03(String s);

	public abstract String formatValue(String s);

	public abstract String buildKey(String s, String s1);

	public abstract String trimValue(String s);

	public abstract String getDefaultValue();

	public abstract int runOp79(Vector vector, Vector vector1);

	public abstract int runOp81(Vector vector, String s, String s1);

	public abstract int runOp80(Vector vector, Vector vector1, String s);

	public abstract int runOp04(Vector vector, String s);

	public abstract int runOp05(Vector vector);

	/**
	 * This is the only operation that takes a window, for use as a parent of any dialog it opens.
	 */
	public abstract int runOp07(Vector vector, String s, JFrame _par);

	public abstract int runOp14(Vector vector, String s);

	public abstract int runOp28(Vector vector, String s);

	public abstract int runOp18(Vector vector, String s);

	public abstract int runOp16(Vector vector, String s);

	public abstract int runOp38(Vector vector, String s);

	public abstract int runOp20(Vector vector, String s);

	public abstract int runOp21(Vector vector, String s);

	public abstract int runOp22(Vector vector, String s);

	public abstract int runOp23(Vector vector, String s);

	public abstract int runOp24(Vector vector, String tkn);

	public abstract int runOp25(Vector vector, String s);

	public abstract int runOp26(Vector vector, String s);

	public abstract int runOp27(Vector vector, String s);

	public abstract int runOp15(Vector vector, String s);

	public abstract int runOp83(Vector vector, String s, String s1, String s2);

	public abstract int runOp94(Vector vector);

	public abstract int runOp70(Vector vector, String s);

	public abstract int runOp76(Vector vector, String value, String alias);

	public abstract int runOp72(Vector vector, String s);

	public abstract int runOp73(Vector vector, String s);

	public abstract int runOp74(Vector vector, String s);

	public abstract int runOp82(Vector vector);

	/**
	 * This is the only operation that receives a session, so it does not rely on the session the
	 * driver was created with.
	 */
	public abstract int runOp67(Vector vector, DbSession session);

	public abstract int runOp68(Vector vector);

	public abstract int runOp66(Vector vector, String s);

	public abstract int runOp39(Vector vector, String s, String s1, String s2);

	public abstract int runOp99(Vector vector);

	public abstract int runOp100(Vector vector);

	/**
	 * runOp17, runOp19 and runOp29 to runOp37 share this seven-string signature, and every
	 * subclass must implement each of them.
	 */
	public abstract int runOp29(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp19(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp17(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp30(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp31(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp32(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp33(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp34(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp35(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp36(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp37(Vector vector, String s, String s1, String s2, String s3, String s4, String s5,
			String s6);

	public abstract int runOp75(Vector vector, String s, String s1, String s2);

	public abstract int runOp77(Vector vector, String s, String s1);

	public abstract int runOp101(Vector vector);

	public abstract int runOp98(Vector vector);

	public abstract int runOp78(Vector vector, String s, String s1, String s2, String s3);

	public abstract int runOp71(Vector vector, String s, String s1);

	public abstract int runOp69(Vector vector, String s);

	public abstract int runOp96(Vector vector);

	public abstract int runOp95(Vector vector);

	/**
	 * The date operations come in pairs. Each (String, Date, String) operation has a (String,
	 * String) counterpart numbered 13 higher, e.g. runOp43 and runOp56.
	 */
	public abstract int runOp43(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp56(Vector vector, String s, String s1);

	public abstract int runOp42(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp55(Vector vector, String s, String s1);

	public abstract int runOp41(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp54(Vector vector, String s, String s1);

	public abstract int runOp52(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp65(Vector vector, String s, String s1);

	public abstract int runOp44(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp57(Vector vector, String s, String s1);

	public abstract int runOp45(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp58(Vector vector, String s, String s1);

	public abstract int runOp46(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp59(Vector vector, String s, String s1);

	public abstract int runOp47(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp60(Vector vector, String s, String s1);

	public abstract int runOp48(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp61(Vector vector, String s, String s1);

	public abstract int runOp49(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp62(Vector vector, String s, String s1);

	public abstract int runOp50(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp63(Vector vector, String s, String s1);

	public abstract int runOp51(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp64(Vector vector, String s, String s1);

	public abstract int runOp40(Vector vector, String s,
			java.sql.Date date, String s2);

	public abstract int runOp53(Vector vector, String s, String s1);

	public abstract int runOp85(Vector vector, String s, int i);

	public abstract int runOp86(Vector vector, String s, String s1, int i);

	public abstract int runOp87(Vector vector, String s);

	public abstract int runOp84(Vector vector, String s, String s1, String s2);

	public abstract int runOp104(Vector vector, String s, String s1, int i);

	public abstract int runOp12(Vector vector, int i);

	public abstract int runOp13(Vector vector, String ts);

	public abstract int runOp06(String s, Vector recordContainer);

	public abstract boolean runOp08(Vector vector, String s);

	public abstract int runOp102(Vector vector);

	public abstract String readFieldAlt(String s);

	public abstract String normalizeValue(String s);

	/**
	 * This is the only operation declared to throw DataException, so callers must catch or
	 * propagate it.
	 */
	public abstract String readField(String s, String s1)
			throws DataException;

	public abstract int runOp88(Vector vector, String s, String s1, String s2,
			String s3, int i);

	public abstract void setScanConfig(DbAccess access);
}
