/*
 * Wraps one PageFileRecord so callers can read and edit a page-file row through plain getters and
 * setters. It persists the row with insert, save, load, remove and moveTo. Each persistence method
 * delegates to the record and turns its failures into DataException, so callers handle one checked
 * exception type. The schema and default connection are static on PageFileRecord, so constructing
 * a bean or applying a value object changes them for every record. setPair and lookupIndex first
 * stream a file's contents into the record's data, then insert or save it.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Maps the interface's properties onto PageFileRecord fields: code to cod, name to filename,
 * description to pgdir, source to pgname, status to primkey, label to type.
 */
public final class HierarchyBean extends AbstractItem implements QueryAttributes {
    /**
     * The wrapped record; every accessor reads or writes it directly, and getValue copies from it.
     */
    public PageFileRecord bean;

    public HierarchyBean(KeyValue id, JdbcConnection conn, String schema) {
        bean = new PageFileRecord(id, conn);
        // The schema is static on PageFileRecord, so it applies to every bean. A null schema falls back
        // to the one in AppUtil.settings.
        if (schema == null)
            PageFileRecord.setSchema(AppUtil.settings.getSchemaPrefix());
        else
            PageFileRecord.setSchema(schema);
    }

    /**
     * Same as the keyed constructor, but the record is built without a KeyValue.
     */
    public HierarchyBean(JdbcConnection conn, String schema) {
        bean = new PageFileRecord(conn);
        if (schema == null)
            PageFileRecord.setSchema(AppUtil.settings.getSchemaPrefix());
        else
            PageFileRecord.setSchema(schema);
    }

    public final String getCode() {
        return bean.cod;
    }

    public final String getFileName() {
        return bean.filename;
    }

    public final String getDescription() {
        return bean.pgdir;
    }

    public final String getSource() {
        return bean.pgname;
    }

    public final String getStatus() {
        return bean.getPrimkey();
    }

    public final String getLabel() {
        return bean.type;
    }

    public final void setCode(String newValue) {
        bean.updateCod(newValue);
    }

    public final void setName(String newValue) {
        bean.updateFilename(newValue);
    }

    public final void setDescription(String newValue) {
        bean.updatePgdir(newValue);
    }

    public final void setSource(String newValue) {
        bean.updatePgname(newValue);
    }

    public final void setStatus(String newValue) {
        bean.setPrimkey(newValue);
    }

    public final void setLabel(String newValue) {
        bean.updateType(newValue);
    }

    /**
     * Returns the record's modified flag rather than checking any field values.
     */
    public final boolean isValid() {
        return bean.isModified();
    }

    /**
     * Errors are matched by exact class name, so a subclass of DAException takes the EXCEPTIONFND
     * branch and keeps only its class name. The same mapping is repeated in save, remove and
     * moveTo.
     */
    public final void insert() throws DataException {
        try {
            bean.insert();
        } catch (Exception exc) {
            DataException acExc;
            String className = exc.getClass().getName();

            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daExc = (DAException) exc;

                acExc = new DataException(daExc);
            } else
                acExc = new DataException("EXCEPTIONFND", className);

            throw acExc;
        }
    }

    public final void save() throws DataException {
        try {
            bean.update();
        } catch (Exception exc) {
            DataException acExc;
            String className = exc.getClass().getName();

            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daExc = (DAException) exc;

                acExc = new DataException(daExc);
            } else
                acExc = new DataException("EXCEPTIONFND", className);

            throw acExc;
        }
    }

    /**
     * Unlike the other persistence methods, only DAException is converted here; any unchecked
     * exception from retrieve propagates unchanged.
     */
    public final void load() throws DataException {
        try {
            bean.retrieve();
        } catch (DAException daExc) {
            throw new DataException(daExc);
        }
    }

    public final void remove() throws DataException {
        try {
            bean.delete();
        } catch (Exception exc) {
            DataException acExc;
            String className = exc.getClass().getName();

            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daExc = (DAException) exc;

                acExc = new DataException(daExc);
            } else
                acExc = new DataException("EXCEPTIONFND", className);

            throw acExc;
        }
    }

    /**
     * Each call builds a new DbSession around the record's current connection.
     */
    public final DbSession getValueObject() {
        DbSession vo;
        vo = new DbSession(bean.getConnection());
        return vo;
    }

    public final void applyValueObject(DbSession vo) {
        // setDefaultConnection is static on PageFileRecord, so the session's connection applies beyond this bean.
        PageFileRecord.setDefaultConnection(vo.connection);
    }

    /**
     * Builds a new bean with a cloned key, the same datastore and the current static schema. It
     * then copies cod, type, pgdir, pgname and filename, plus a clone of the data; the primkey
     * status is not copied.
     */
    public final Object getValue() {
        HierarchyBean value;

        value = new HierarchyBean((KeyValue) bean.dataId.clone(), this.bean.datastore, PageFileRecord
                .getSchema());

        value.bean.updateCod(bean.cod);
        value.bean.updateType(bean.type);
        value.bean.updatePgdir(bean.pgdir);
        value.bean.updatePgname(bean.pgname);
        value.bean.updateFilename(bean.filename);
        value.bean.setData((StreamCopier) bean.data.clone());
        return value;
    }

    /**
     * The settings choose the path: with stored procedures off, the record refreshes and updates
     * at pos; otherwise it retrieves through a procedure at pos. Any exception from either path is
     * mapped as in insert.
     */
    public final void moveTo(int pos) throws DataException {
        try {
            if (!AppUtil.settings.useStoredProcedures())
                bean.refreshAndUpdate(pos);
            else
                bean.retrieveByProcedure(pos);
        } catch (Exception exc) {
            DataException acExc;
            String className = exc.getClass().getName();

            if (className.equals("com.ibm.ivj.eab.dab.DAException")) {
                DAException daExc = (DAException) exc;

                acExc = new DataException(daExc);
            } else
                acExc = new DataException("EXCEPTIONFND", className);

            throw acExc;
        }
    }

    /**
     * Streams the file at cft into the record's data, sets the status to type and inserts. An
     * insert failure is rethrown as DataException, but only after the finally block has closed the
     * stream.
     */
    public final void setPair(String cft, String type) throws DataException {
        FileInputStream in = null;

        // A missing file becomes DataException FILENF before any bean state is touched.
        try {
            in = new FileInputStream(cft);
        } catch (FileNotFoundException fileExc) {
            DataException acExc;
            acExc = new DataException("FILENF", cft);
            throw acExc;
        }

        try {
            bean.setData(new StreamCopier(in, null));
            setStatus(type);
            insert();
        } finally {
            try {
                // A failure to close is reported, not thrown, after the insert has been attempted.
                in.close();
            } catch (Exception e) {
                Messages.reportException(e, "CLOSEFIC", cft);
            }
        }
    }

    /**
     * Replaces the record's data with a StreamCopier built from the type string, then calls load.
     */
    public final void removeEntry(String type) throws DataException {
        bean.setData(new StreamCopier(type));
        load();
    }

    /**
     * Same pattern as removeEntry, but moves to nextPosition after replacing the data.
     */
    public final void setLimit(String newName, int nextPosition) throws DataException {
        bean.setData(new StreamCopier(newName));
        moveTo(nextPosition);
    }

    /**
     * Returns -1 when the file cannot be opened, which is reported rather than thrown, and 0 after
     * a successful save. Save failures throw DataException.
     */
    public final int lookupIndex(String cft) throws DataException {
        FileInputStream in = null;

        try {
            in = new FileInputStream(cft);
        } catch (Exception e) {
            Messages.reportException(e, "FILEOE", cft);
            return -1;
        }

        // Save failures propagate as DataException while the stream is still closed in finally, so
        // 0 is returned only when save completes.
        try {
            bean.setData(new StreamCopier(in, null));
            save();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                Messages.reportException(e, "CLOSEFIC", cft);
            }
        }
        return 0;
    }
}
