/*
 * Wraps a ProgramNameData object behind a generic item interface. Its code, label, description,
 * source and status accessors map onto that object's fields and flagged setters, and its add,
 * update, retrieve and delete calls have their exceptions turned into DataException. Both
 * constructors set the static prefix of ProgramNameData, falling back to the application settings
 * when none is given. The file and stream methods attach a StreamCopier as content and then call
 * add, load, setNicon or save. Where a FileInputStream is opened, it is closed in finally, and a
 * failure to close is reported rather than thrown.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class ProgramNameService extends AbstractItem implements QueryAttributes {
    public ProgramNameData service;

    /**
     * Constructor
     */
    public ProgramNameService(AccessRightKey key, JdbcConnection connection, String schemaPrefix) {
        super();
        service = new ProgramNameData(key, connection);
        // The prefix is static, so creating any instance changes it for every ProgramNameData
        // object.
        if (schemaPrefix == null) {
            ProgramNameData.setPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            ProgramNameData.setPrefix(schemaPrefix);
        }
    }

    /**
     * Constructor
     */
    public ProgramNameService(JdbcConnection connection, String schemaPrefix) {
        super();
        service = new ProgramNameData(connection);
        if (schemaPrefix == null) {
            ProgramNameData.setPrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            ProgramNameData.setPrefix(schemaPrefix);
        }
    }

    public final String getCode() {
        return service.cod;
    }

    public final String getFileName() {
        return service.filename;
    }

    public final String getDescription() {
        return service.pgdir;
    }

    public final String getSource() {
        return service.pgname;
    }

    public final String getStatus() {
        // The status is read from and written to the wrapped object's primary key through
        // getPrimKey and setPrimKey.
        return service.getPrimKey();
    }

    public final String getLabel() {
        return service.type;
    }

    public final void setCode(String newCode) {
        service.setCodFlagged(newCode);
    }

    /**
     * setName writes the field that getFileName reads.
     */
    public final void setName(String newName) {
        service.setFilenameFlagged(newName);
    }

    public final void setDescription(String newDescription) {
        service.setPgdirFlagged(newDescription);
    }

    public final void setSource(String newSource) {
        service.setPgnameFlagged(newSource);
    }

    public final void setStatus(String newStatus) {
        service.setPrimKey(newStatus);
    }

    public final void setLabel(String newLabel) {
        service.setTypeFlagged(newLabel);
    }

    /**
     * Returns the wrapped object's isModified result.
     */
    public final boolean isValid() {
        return service.isModified();
    }

    /**
     * getValue
     */
    public final Object getValue() {
        // Builds a copy: it clones the key and creates a new wrapper with the same datastore and
        // the current prefix. It then copies each field through the flagged setters and clones the
        // content.
        AccessRightKey key = (AccessRightKey) service.dataId.clone();
        ProgramNameService theValue = new ProgramNameService(key, service.datastore, ProgramNameData.getPrefix());
        theValue.service.setCodFlagged(service.cod);
        theValue.service.setTypeFlagged(service.type);
        theValue.service.setPgdirFlagged(service.pgdir);
        theValue.service.setPgnameFlagged(service.pgname);
        theValue.service.setFilenameFlagged(service.filename);
        theValue.service.setContent((StreamCopier) service.content.clone());
        return theValue;
    }

    public final void add() throws DataException {
        try {
            service.add();
        } catch (Exception e) {
            // The exception is matched by its exact class name, so a subclass of DAException is
            // not unwrapped and is reported as EXCEPTIONFND with its class name.
            String excpName = e.getClass().getName();
            if (excpName.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) e;
                throw new DataException(dae);
            } else {
                throw new DataException("EXCEPTIONFND", excpName);
            }
        }
    }

    /**
     * store
     */
    public final void save() throws DataException {
        try {
            service.update();
        } catch (Exception e) {
            String excpName = e.getClass().getName();
            if (excpName.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) e;
                throw new DataException(dae);
            } else {
                throw new DataException("EXCEPTIONFND", excpName);
            }
        }
    }

    public final void load() throws DataException {
        try {
            service.retrieve();
        } catch (Exception e) {
            String excpName = e.getClass().getName();
            if (excpName.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) e;
                throw new DataException(dae);
            } else {
                throw new DataException("EXCEPTIONFND", excpName);
            }
        }
    }

    /**
     * remove
     */
    public final void remove() throws DataException {
        try {
            service.delete();
        } catch (Exception e) {
            String excpName = e.getClass().getName();
            if (excpName.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) e;
                throw new DataException(dae);
            } else {
                throw new DataException("EXCEPTIONFND", excpName);
            }
        }
    }

    /**
     * getValueObject
     */
    public final DbSession getValueObject() {
        DbSession theInstance = new DbSession(service.getConnection());
        return theInstance;
    }

    /**
     * applyValueObject
     */
    public final void applyValueObject(DbSession aValueObject) {
        // Sets the connection shared by all ProgramNameData objects, not only this one.
        ProgramNameData.setDefaultConnection(aValueObject.connection);
    }

    public final void setNicon(int newNicon) throws DataException {
        try {
            if (!AppUtil.settings.useStoredProcedures()) {
                service.retrieveWithTimeout(newNicon);
            } else {
                service.retrieveWithTimeout(newNicon);
            }
        } catch (Exception e) {
            String excpName = e.getClass().getName();
            if (excpName.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException dae = (DAException) e;
                throw new DataException(dae);
            } else {
                throw new DataException("EXCEPTIONFND", excpName);
            }
        }
    }

    /**
     * A missing file raises FILENF before any state changes. Otherwise the content and status are
     * set, and add runs while the stream is still open.
     */
    public final void setPair(String fileName, String newStatus) throws DataException {
        FileInputStream istream;
        try {
            istream = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            throw new DataException("FILENF", fileName);
        }
        service.setContent(new StreamCopier(istream, null));
        setStatus(newStatus);
        try {
            add();
        } finally {
            try {
                istream.close();
            } catch (Exception e) {
                Messages.reportException(e, "CLOSEFIC", fileName);
            }
        }
    }

    /**
     * Replaces the content with a copier built from the given text, then reloads the row.
     */
    public final void removeEntry(String source) throws DataException {
        service.setContent(new StreamCopier(source));
        load();
    }

    /**
     * Sets the content from the text, then passes the number on to retrieveWithTimeout through
     * setNicon.
     */
    public final void setLimit(String newStream, int newNicon) throws DataException {
        service.setContent(new StreamCopier(newStream));
        setNicon(newNicon);
    }

    public final int lookupIndex(String fileName) throws DataException {
        FileInputStream istream;
        try {
            istream = new FileInputStream(fileName);
        } catch (Exception e) {
            Messages.reportException(e, "FILEOE", fileName);
            // Unlike setPair, a file that cannot be opened is reported and gives -1 instead of
            // throwing. On success the method returns 0, and a failing save throws DataException.
            return -1;
        }
        service.setContent(new StreamCopier(istream, null));
        try {
            save();
        } finally {
            try {
                istream.close();
            } catch (Exception e) {
                Messages.reportException(e, "CLOSEFIC", fileName);
            }
        }
        return 0;
    }
}
