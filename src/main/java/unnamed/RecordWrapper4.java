/*
 * Presents a ProgramConfigRecord2 through the ConfigEntry interface. Each accessor maps to a bean
 * field or method, and insert, save, reload and delete forward to the bean's add, update, retrieve
 * and delete. wrapAll converts a Vector of beans in place. The schema prefix set in the second
 * constructor is static on ProgramConfigRecord2, so it affects every such bean.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

/**
 * Wraps a ProgramConfigRecord2 as a ConfigEntry.
 */
public final class RecordWrapper4 extends DbDriverBase implements  ConfigEntry {
    private ProgramConfigRecord2   bean;

    public  RecordWrapper4(ProgramConfigRecord2 entry) {
        bean = entry;
    }

    public RecordWrapper4(JdbcConnection con, String schemaName) {
        bean  = new ProgramConfigRecord2(con);
        // A newly created bean starts with version number 100. The single-argument constructor
        // keeps whatever value the passed bean holds.
        bean.updateNicon((short) 100);

        // A null schemaName falls back to the application setting; any other value is used as
        // given.
        if (schemaName == null) {
            ProgramConfigRecord2.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
        }
        else {
            ProgramConfigRecord2.setSchemaPrefix(schemaName);
        }
    }

    public String getElemKey() {
        return bean.getConfigName();
    }

    public String getFirstName() {
        return bean.getExtension();
    }

    public String getInstallDirectory() {
        return bean.directoryName;
    }

    public String getSecondName() {
        return bean.fileName;
    }

    public short getVersionNumber() {
        return bean.nicon;
    }

    public void setElemKey(String key) {
        bean.setQualifier(key);
    }

    public void setFirstName(String name) {
        bean.setDataIdKey(name);
    }

    public void setName(String name) {
        bean.setDirectoryName(name);
    }

    public void setSecondName(String name) {
        bean.updateFileName(name);
    }

    public void setVersionNumber(short nicon) {
        bean.updateNicon(nicon);
    }

    public boolean isDirty() {
        return bean.isModified();
    }

    /**
     * Replaces each element in place, so [b0, b1] becomes [RecordWrapper4(b0),
     * RecordWrapper4(b1)]. An element that is not a ProgramConfigRecord2 throws
     * ClassCastException, leaving the earlier elements already wrapped.
     */
    public static void wrapAll(Vector v) {
        int count = v.size();
        for(int i=0; i<count; i++) {
            v.setElementAt(new RecordWrapper4((ProgramConfigRecord2) v.elementAt(i)), i);
        }
    }

    /**
     * Only an exception whose class is exactly DAException is wrapped with its details, and a
     * subclass goes to the EXCEPTIONFND branch. insert, save, reload and delete all map errors
     * this way.
     */
    public void insert() throws DataException {
        try {
            bean.add();
        }
        catch(Exception e) {
            String excpt = e.getClass().getName();
            // A subclass of DAException or any other failure becomes EXCEPTIONFND with its class
            // name. An SQLException from add, for example, yields DataException("EXCEPTIONFND",
            // "java.sql.SQLException").
            if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException) e);
            }
            else {
                throw new DataException("EXCEPTIONFND", excpt);
            }
        }
    }

    public void save() throws DataException {
        try {
            bean.update();
        }
        catch(Exception e) {
            String excpt = e.getClass().getName();
            if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException) e);
            }
            else {
                throw new DataException("EXCEPTIONFND", excpt);
            }
        }
    }

    public void reload() throws DataException {
        try {
            bean.retrieve();
        }
        catch(Exception e) {
            String excpt = e.getClass().getName();
            if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException) e);
            }
            else {
                throw new DataException("EXCEPTIONFND", excpt);
            }
        }
    }

    public void delete() throws DataException {
        try {
            bean.delete();
        }
        catch(Exception e) {
            String excpt = e.getClass().getName();
            if (excpt.equals("com.ibm.ivj.eab.dab.DAException")) {
                throw new DataException((DAException) e);
            }
            else {
                throw new DataException("EXCEPTIONFND", excpt);
            }
        }
    }

    public DbSession getSnapshot() {
        // Builds a new DbSession around the bean's current connection on every call.
        return new DbSession(bean.getConnection());
    }
}
