/*
 * Wraps one FileRecord3 and exposes its fields through item-style getters and setters, some mapped
 * to differently named columns: getStatus reads the primary key, getLabel the type and
 * getDescription the pgdir. Setters mark the matching record field as changed. add, save, load,
 * remove and setNicon call the record operation and translate its exceptions. setPair and
 * lookupIndex open a file, attach it as the record's data, write it with add or save, and then
 * close the stream. The table prefix is static, so each LinkItem constructed sets it for every
 * FileRecord3.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Delegates to a FileRecord3 and turns its failures into DataException.
 */
public final class LinkItem extends AbstractItem implements QueryAttributes {
    /**
     * Set once in each constructor and never replaced here. It is public, so callers can also
     * reach the record directly.
     */
    public FileRecord3 service;

    /**
     * Constructor
     */
    public LinkItem(PrimaryKey15 key, JdbcConnection connection, String schemaPrefix) {
        // The prefix is static on FileRecord3, so every construction resets it for all
        // instances. Null falls back to the prefix in AppUtil.settings.
        super();
        service = new FileRecord3(key, connection);
        if (schemaPrefix == null) {
            FileRecord3.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            FileRecord3.setTablePrefix(schemaPrefix);
        }
    }

    /**
     * Constructor
     */
    public LinkItem(JdbcConnection connection, String schemaPrefix) {
        super();
        // Same prefix rule as the keyed constructor, but the record is built without a key.
        service = new FileRecord3(connection);
        if (schemaPrefix == null) {
            FileRecord3.setTablePrefix(AppUtil.settings.getSchemaPrefix());
        } else {
            FileRecord3.setTablePrefix(schemaPrefix);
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
        return service.getPrimkey();
    }

    public final String getLabel() {
        return service.type;
    }

    public final void setCode(String newCode) {
        service.setCodChanged(newCode);
    }

    public final void setName(String newName) {
        service.setFilenameChanged(newName);
    }

    public final void setDescription(String newDescription) {
        service.setPgdirChanged(newDescription);
    }

    public final void setSource(String newSource) {
        service.setPgnameChanged(newSource);
    }

    public final void setStatus(String newStatus) {
        service.setPrimkey(newStatus);
    }

    public final void setLabel(String newLabel) {
        service.setTypeChanged(newLabel);
    }

    /**
     * Reports whether the record has changes, not whether its values pass any check.
     */
    public final boolean isValid() {
        return service.isModified();
    }

    /**
     * getValue
     */
    public final Object getValue() {
        // Builds the copy from a cloned key and a cloned stream. The status is not carried over.
        PrimaryKey15 key = (PrimaryKey15) service.dataId.clone();
        // Passing the current prefix makes the copy's constructor set it to the same value, rather
        // than back to the settings default.
        LinkItem theValue = new LinkItem(key, service.datastore, FileRecord3.getTablePrefix());
        theValue.service.setCodChanged(service.cod);
        theValue.service.setTypeChanged(service.type);
        theValue.service.setPgdirChanged(service.pgdir);
        theValue.service.setPgnameChanged(service.pgname);
        theValue.service.setFilenameChanged(service.filename);
        theValue.service.setDataChanged((StreamCopier) service.data.clone());
        return theValue;
    }

    public final void add() throws DataException {
        try {
            service.add();
        } catch (Exception e) {
            // The match is by exact class name, so only DAException itself keeps its details. A
            // subclass of DAException has a different name and becomes EXCEPTIONFND like any other
            // exception.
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
        // Each call wraps the record's session in a new DbSession, so callers get a fresh object
        // every time.
        DbSession theInstance = new DbSession(service.getSession());
        return theInstance;
    }

    /**
     * applyValueObject
     */
    public final void applyValueObject(DbSession aValueObject) {
        // This acts on FileRecord3 statically, not on this instance's service.
        FileRecord3.setDefaultSession(aValueObject.connection);
    }

    public final void setNicon(int newNicon) throws DataException {
        try {
            if (!AppUtil.settings.useStoredProcedures()) {
                service.refreshAndUpdate(newNicon);
            } else {
                service.refreshAndUpdate(newNicon);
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
     * A missing file raises FILENF before anything is set. A failure while closing the stream is
     * reported, not thrown.
     */
    public final void setPair(String fileName, String newStatus) throws DataException {
        FileInputStream istream;
        try {
            istream = new FileInputStream(fileName);
        } catch (FileNotFoundException e) {
            throw new DataException("FILENF", fileName);
        }
        // The stream is attached before add and closed after it, so add must finish reading the
        // file. The close also runs when add throws.
        service.setDataChanged(new StreamCopier(istream, null));
        // setStatus writes the primary key, so the row is added under newStatus as its key.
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

    public final void removeEntry(String source) throws DataException {
        // Replaces the record's data with a StreamCopier built from source and then retrieves the
        // row. A load failure leaves the new data in place.
        service.setDataChanged(new StreamCopier(source));
        load();
    }

    /**
     * Sets the stream and then nicon. No database call is made here.
     */
    public final void setLimit(String newStream, int newNicon) throws DataException {
        service.setDataChanged(new StreamCopier(newStream));
        setNicon(newNicon);
    }

    /**
     * Returns -1 when the file cannot be opened, reporting the error instead of throwing it. It
     * returns 0 after save(), and errors from save() still propagate.
     */
    public final int lookupIndex(String fileName) throws DataException {
        FileInputStream istream;
        try {
            istream = new FileInputStream(fileName);
        } catch (Exception e) {
            Messages.reportException(e, "FILEOE", fileName);
            // In this case the record's data is left untouched and nothing is saved.
            return -1;
        }
        service.setDataChanged(new StreamCopier(istream, null));
        try {
            save();
        } finally {
            try {
                istream.close();
            } catch (Exception e) {
                Messages.reportException(e, "CLOSEFIC", fileName);
            }
        }
        // Reached only when save completes. A DataException from save propagates after the stream
        // has been closed.
        return 0;
    }
}
