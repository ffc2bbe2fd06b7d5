/*
 * Adapts a DappliRecord to the PageBean accessors, mapping title to the record's param, author to
 * pgname and path to the primary key. add, update, retrieve and delete forward to the record and
 * rethrow any exception as a DataException. The constructor and setView use static DappliRecord
 * calls rather than the wrapped instance, setting the schema prefix and default connection.
 */
package unnamed;

public final class TusnberWrapper extends Product implements PageBean {
	private DappliRecord record;

	public TusnberWrapper(JdbcConnection connPool, String schemaPrefix) {
		this.record = new DappliRecord(connPool);
		// A null prefix falls back to the prefix from the application settings.
		if (schemaPrefix == null)
			DappliRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
		else
			DappliRecord.setSchemaPrefix(schemaPrefix); 
	}
	public final String getTitle() {
		return this.record.param;
	}
	public final String getAuthor() {
		return this.record.pgname;
	}
	public final String getPath() {
		return this.record.getPrimkey();
	}
	public final boolean isValid() {
		// Valid here reflects only the record's modified state; no field checks are made.
		return this.record.isModified();
	}
	public final void setTitle(String title) {
		// Title and author go through the record's update methods, while the path uses setPrimkey.
		this.record.updateParam(title);
	}
	public final void setAuthor(String author) {
		this.record.updatePgname(author);
	}
	public final void setPath(String path) {
		this.record.setPrimkey(path);
	}
	public final void add() throws DataException {
		try {
		  this.record.add();
		} catch (Exception __e) {
		  String __exceptionType = __e.getClass().getName();
		  DataException e;
		  // The class name is compared as an exact string, so only a DAException itself is wrapped
		  // with its details. Subclasses and every other exception become EXCEPTIONFND carrying
		  // the class name.
		  if ( __exceptionType.equals( "com.ibm.ivj.eab.dab.DAException" ))
			e = new DataException((com.ibm.ivj.eab.dab.DAException) __e);
		  else
			e = new DataException("EXCEPTIONFND", __exceptionType );
		  throw e;
		}
	}
	public final void update() throws DataException {
		try {
		  this.record.update();
		} catch (Exception __e) {
		  String __exceptionType = __e.getClass().getName();
		  DataException e;
		  if ( __exceptionType.equals( "com.ibm.ivj.eab.dab.DAException" ))
			e = new DataException((com.ibm.ivj.eab.dab.DAException) __e);
		  else
			e = new DataException("EXCEPTIONFND", __exceptionType );
		  throw e;
		}
	}
	public final void retrieve() throws DataException {
		try {
		  this.record.retrieve();
		} catch (Exception __e) {
		  String __exceptionType = __e.getClass().getName();
		  DataException e;
		  if ( __exceptionType.equals( "com.ibm.ivj.eab.dab.DAException" ))
			e = new DataException((com.ibm.ivj.eab.dab.DAException) __e);
		  else
			e = new DataException("EXCEPTIONFND", __exceptionType );
		  throw e;
		}
	}
	public final void delete() throws DataException {
		try {
		  this.record.delete();
		} catch (Exception __e) {
		  String __exceptionType = __e.getClass().getName();
		  DataException e;
		  if ( __exceptionType.equals( "com.ibm.ivj.eab.dab.DAException" ))
			e = new DataException((com.ibm.ivj.eab.dab.DAException) __e);
		  else
			e = new DataException("EXCEPTIONFND", __exceptionType );
		  throw e;
		}
	}
	public final DbSession getView() {
		// Each call builds a new DbSession from the record's current connection.
		DbSession view = new DbSession(this.record.getConnection());
		return view;
	}
	public final void setView(DbSession view) {
		// Static call: it sets DappliRecord's default connection from the view rather than
		// touching this wrapper's record alone.
		DappliRecord.setDefaultConnection(view.connection);
	}
}
