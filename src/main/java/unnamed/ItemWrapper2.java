/*
 * Adapts a DocUrl bean to RecordNavigator, mapping the label to its primary key and the title to
 * its URL string. The insert, update, retrieve and delete methods each run one bean call. Any
 * failure becomes a DataException: a DAException is wrapped, and anything else is reported by
 * class name under the EXCEPTIONFND key.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

public final class ItemWrapper2 extends DbAccessFactory implements
		RecordNavigator {
	private DocUrl bean;

	/**
	 * The table prefix is set through a static DocUrl call, from the given value or, when null,
	 * from the settings' schema prefix.
	 */
	public ItemWrapper2(JdbcConnection jdbcConnection, String tablePrefix) {
		bean = new DocUrl(jdbcConnection);
		if (tablePrefix == null) {
			DocUrl.setTablePrefix(AppUtil.settings.getSchemaPrefix());
		} else {
			DocUrl.setTablePrefix(tablePrefix);
		}
	}

	public final String getLabel() {
		return bean.getPrimKey();
	}

	public final String getTitle() {
		// Reads the urlStr field directly, while setTitle goes through changeUrlStr.
		return bean.urlStr;
	}

	public final void setLabel(String label) {
		bean.setPrimKey(label);
	}

	public final void setTitle(String title) {
		bean.changeUrlStr(title);
	}

	public final boolean isModified() {
		return bean.isModified();
	}

	/**
	 * Each method runs one bean operation as written: insert inserts, update calls update29,
	 * retrieve calls retrieve28, delete calls delete28.
	 */
	public final void insert() throws DataException {
		try {
			// Runs bean.add(); update, retrieve and delete below call bean.update(),
			// bean.retrieve() and bean.delete().
			bean.add();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			// Matched on the exact class name, so a DAException subclass is reported under
			// EXCEPTIONFND.
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final void update() throws DataException {
		try {
			bean.update();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final void retrieve() throws DataException {
		try {
			bean.retrieve();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final void delete() throws DataException {
		try {
			bean.delete();
		} catch (Exception exception) {
			String exceptionClassName;
			DataException accessException;
			if ((exceptionClassName = exception.getClass().getName())
					.equals("com.ibm.ivj.eab.dab.DAException")) {
				DAException daException = (DAException) exception;
				accessException = new DataException(daException);
			} else {
				accessException = new DataException("EXCEPTIONFND",
						exceptionClassName);
			}
			throw accessException;
		}
	}

	public final DbSession getHandler() {
		// Builds a new DbSession around the bean's connection on every call.
		return new DbSession(bean.getConnection());
	}
}
