/*
 * Provides named database vendor constants, each carrying a display label, and tells vendors apart
 * by that label.
 */
package unnamed;

import java.io.Serializable;

@SuppressWarnings("all")
public final class DatabaseVendor  implements Serializable {
    /** marker class to identify database vendors */
	
	public String label;
    public static DatabaseVendor db2= new DatabaseVendor(" (Db2) ");
	public static DatabaseVendor derby= new DatabaseVendor(" (Cloudscape - Derby ) ");
	public static DatabaseVendor oracle= new DatabaseVendor(" (Oracle) ");
	public static DatabaseVendor sqlServer= new DatabaseVendor(" (Sql server, Odbc ..) ");
	public static DatabaseVendor postgreSql= new DatabaseVendor(" (PostgreSQL) ");
	public static DatabaseVendor instantDb= new DatabaseVendor(" (Instantdb) ");
	public static DatabaseVendor mysql= new DatabaseVendor(" (Mysql) ");
	public static DatabaseVendor hsql= new DatabaseVendor(" (Hsql) ");
	public static DatabaseVendor webServices= new DatabaseVendor(" (Web Services) ");

	/**
	 * Private, so other classes use the nine constants instead of creating vendors.
	 */
	private DatabaseVendor (String label) { 
		this.label = label;
	}
	
	/**
	 * Compares labels rather than references, so a deserialized copy still matches its constant; a
	 * null argument throws NullPointerException.
	 */
	public final boolean isSameVendor ( DatabaseVendor aVendor ){
		if ( aVendor.label.equals(label) ) return true; 
		return false;
	}
}
