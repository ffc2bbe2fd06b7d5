/*
 * Adapts a DocUrlRecord to the RecordNavigator interface, so callers work with a label and a title
 * instead of the record's key and URL fields. The four data methods each run one record operation
 * and turn anything it throws into a DataException, so callers only ever see that one checked
 * type. The table prefix set in the constructor is static on DocUrlRecord, so it applies to every
 * such record and not just this facade's.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
 * Maps RecordNavigator calls onto a DocUrlRecord. The label is its primary key and the title its
 * URL string. insert calls add45, update update67, retrieve retrieve66 and delete
 * delete67.
 */
public final class AccessFacade2 extends DbAccessFactory implements RecordNavigator {
    private DocUrlRecord record;

    /**
     * A null prefix falls back to the schema prefix from AppUtil.settings; any other value,
     * including an empty string, is passed through unchanged. Because setTablePrefix is called on
     * the class, a later facade built with another prefix replaces it for all records.
     */
    public AccessFacade2(JdbcConnection connection, String tablePrefix) {
        record = new DocUrlRecord(connection);
        if (tablePrefix == null)
            DocUrlRecord.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        else
            DocUrlRecord.setTablePrefix(tablePrefix);
    }

    @Override
    public final String getLabel() {
        return record.getPrimKey();
    }

    @Override
    public final String getTitle() {
        return record.urlStr;
    }

    @Override
    public final void setLabel(String title) {
        record.setPrimKey(title);
    }

    @Override
    public final void setTitle(String title) {
        record.setUrlStrAndMark(title);
    }

    @Override
    public final boolean isModified() {
        return record.isModified();
    }

    public final void insert() throws DataException {
        try {
            record.add45();
        } catch (Exception _e) {
            String _className = _e.getClass().getName();
            DataException _exception = null;
            // The test compares the exact class name, so only DAException itself, not a subclass,
            // is wrapped with its own details; any other exception, a subclass included, becomes
            // an EXCEPTIONFND error that carries only the class name.
            if (_className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException _de = (DAException)_e;
                _exception = new DataException(_de);
            } else {
                _exception = new DataException("EXCEPTIONFND", _className);
            }
            throw _exception;
        }
    }

    public final void update() throws DataException {
        try {
            record.update67();
        } catch (Exception _e) {
            String _className = _e.getClass().getName();
            DataException _exception = null;
            if (_className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException _de = (DAException)_e;
                _exception = new DataException(_de);
            } else {
                _exception = new DataException("EXCEPTIONFND", _className);
            }
            throw _exception;
        }
    }

    public final void retrieve() throws DataException {
        try {
            record.retrieve66();
        } catch (Exception _e) {
            String _className = _e.getClass().getName();
            DataException _exception = null;
            if (_className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException _de = (DAException)_e;
                _exception = new DataException(_de);
            } else {
                _exception = new DataException("EXCEPTIONFND", _className);
            }
            throw _exception;
        }
    }

    public final void delete() throws DataException {
        try {
            record.delete67();
        } catch (Exception _e) {
            String _className = _e.getClass().getName();
            DataException _exception = null;
            if (_className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException _de = (DAException)_e;
                _exception = new DataException(_de);
            } else {
                _exception = new DataException("EXCEPTIONFND", _className);
            }
            throw _exception;
        }
    }

    /**
     * Builds a new DbSession on the record's connection on each call; nothing is cached, so two
     * calls give two sessions.
     */
    public final DbSession getHandler() {
        DbSession _handler = new DbSession(record.getConnection());
        return _handler;
    }
}
