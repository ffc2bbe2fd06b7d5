package unnamed;

/**
 * The DAPPLI bean of the PostgreSQL database: wraps one AppPageParam and exposes it through the PageBean accessors. Each DataException thrown
 * here comes from the single record operation its method delegates to.
 */
public final class PostgreSqlProduct extends Product implements PageBean {
	private AppPageParam record;

	public PostgreSqlProduct(JdbcConnection connPool, String schemaPrefix) {
		this.record = new AppPageParam(connPool);
		// The prefix is set on the AppPageParam class, not on this record, so it affects every
		// AppPageParam. A null argument falls back to the application settings.
		if (schemaPrefix == null)
			AppPageParam.setTablePrefix(AppUtil.settings.getSchemaPrefix());
		else
			AppPageParam.setTablePrefix(schemaPrefix); 
	}
	public final String getTitle() {
		return this.record.param;
	}
	public final String getAuthor() {
		return this.record.pgName;
	}
	public final String getPath() {
		return this.record.getPrimKey();
	}
	public final boolean isValid() {
		return this.record.isModified();
	}
	public final void setTitle(String title) {
		this.record.updateParam(title);
	}
	public final void setAuthor(String author) {
		this.record.updatePgName(author);
	}
	public final void setPath(String path) {
		this.record.setPrimKey(path);
	}
	public final void add() throws DataException {
		try {
		  this.record.add();
		} catch (Exception __e) {
		  String __exceptionType = __e.getClass().getName();
		  DataException e;
		  // The class is matched by exact name, so only that type is wrapped with its details. Any
		  // other exception, subclasses included, becomes EXCEPTIONFND carrying just the class
		  // name.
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
		// A new session is built on every call around the record's current connection.
		DbSession view = new DbSession(this.record.getConnection());
		return view;
	}
	public final void setView(DbSession view) {
		// Only the view's connection is used, and it is set on the AppPageParam class rather than
		// on this wrapper's record.
		AppPageParam.setDefaultConnection(view.connection);
	}
}
