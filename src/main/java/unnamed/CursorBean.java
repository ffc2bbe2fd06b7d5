/*
 * Adapts a ProgramConfigRecord to the ConfigEntry interface, so callers read, change and persist a
 * configuration record through one wrapper. Accessors forward to the record's fields and setters.
 * The four persistence methods call the record's insert, update, retrieve and delete, and turn any
 * failure into a DataException. New records start at version number 100 and take their schema
 * prefix from the argument or from the application settings. wrapAll turns a Vector of raw records
 * into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class CursorBean extends DbDriverBase implements ConfigEntry {
    /**
     * The wrapped record; every accessor and persistence call goes through it, and only the
     * constructors assign it.
     */
    private ProgramConfigRecord bean;

    /**
     * Builds a fresh record with version number 100 and the application-wide schema prefix.
     */
    public CursorBean() {
        bean = new ProgramConfigRecord();
        bean.changeIconNumber((short) 100);
        bean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }

    /**
     * Wraps an existing record as is, keeping its version number and schema prefix; wrapAll relies
     * on this.
     */
    public CursorBean(ProgramConfigRecord aBean) {
        bean = aBean;
    }

    public CursorBean(JdbcConnection aCon, String aPrefix) {
        bean = new ProgramConfigRecord(aCon);
        bean.changeIconNumber((short) 100);
        // A null prefix falls back to the application setting, the same prefix the no-argument
        // constructor uses.
        if (aPrefix == null) {
            bean.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            bean.setSchemaPrefix(aPrefix);
        }
    }

    public String getElemKey() {
        return bean.getConfigName();
    }

    public String getInstallDirectory() {
        return bean.directoryName;
    }

    public String getFirstName() {
        return bean.getExtension();
    }

    public String getSecondName() {
        return bean.fileName;
    }

    public short getVersionNumber() {
        return bean.iconNumber;
    }

    public void setElemKey(String aString) {
        bean.setSchemaName(aString);
    }

    public void setName(String aString) {
        bean.changeDirectoryName(aString);
    }

    public void setFirstName(String aString) {
        bean.setPartName(aString);
    }

    public void setSecondName(String aString) {
        bean.changeFileName(aString);
    }

    public void setVersionNumber(short aNumber) {
        bean.changeIconNumber(aNumber);
    }

    public boolean isDirty() {
        return bean.isModified();
    }

    public void insert() throws DataException {
        try {
            bean.insert();
        } catch (Exception exception) {
            // Matching is by exact class name, so only a DAException itself keeps its details; a
            // subclass or any other exception becomes EXCEPTIONFND with just the class name.
            String type = exception.getClass().getName();
            if (type.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException realException = (DAException) exception;
                throw new DataException(realException);
            } else {
                throw new DataException("EXCEPTIONFND", type);
            }
        }
    }

    /**
     * Exceptions are mapped the same way as in insert().
     */
    public void save() throws DataException {
        try {
            bean.update66();
        } catch (Exception exception) {
            String type = exception.getClass().getName();
            if (type.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException realException = (DAException) exception;
                throw new DataException(realException);
            } else {
                throw new DataException("EXCEPTIONFND", type);
            }
        }
    }

    public void reload() throws DataException {
        try {
            bean.retrieve65();
        } catch (Exception exception) {
            String type = exception.getClass().getName();
            if (type.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException realException = (DAException) exception;
                throw new DataException(realException);
            } else {
                throw new DataException("EXCEPTIONFND", type);
            }
        }
    }

    public void delete() throws DataException {
        try {
            bean.delete66();
        } catch (Exception exception) {
            String type = exception.getClass().getName();
            if (type.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException realException = (DAException) exception;
                throw new DataException(realException);
            } else {
                throw new DataException("EXCEPTIONFND", type);
            }
        }
    }

    /**
     * Each call creates a new DbSession over the record's current connection.
     */
    public DbSession getSnapshot() {
        return new DbSession(bean.getConnection());
    }

    /**
     * Replaces each element in place, so the Vector must hold only ProgramConfigRecord objects;
     * another type throws ClassCastException, leaving earlier elements already wrapped. An empty
     * Vector is left unchanged.
     */
    public static void wrapAll(Vector beans) {
        int size = beans.size();
        for (int i = 0; i < size; ++i) {
            beans.setElementAt(new CursorBean((ProgramConfigRecord) beans.elementAt(i)), i);
        }
    }
}
