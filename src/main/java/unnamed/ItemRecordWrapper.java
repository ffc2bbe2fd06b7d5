/*
 * Adapts a LicKey2 record to the AccessView accessors: each setter forwards to one LicKey2 update
 * method, each getter reads one LicKey2 field or getter, and the four data methods each run one
 * LicKey2 operation and rethrow any failure as DataException. The schema and default connection
 * are set on the LicKey2 class rather than on the wrapped record. wrapRecords turns a Vector of
 * raw LicKey2 rows into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class ItemRecordWrapper extends MailEntry implements AccessView {

  /**
   * Record that every accessor and data operation delegates to; the LicKey2 constructor lets an
   * existing row be wrapped without creating a new one.
   */
  private LicKey2 licKey;

  public ItemRecordWrapper() {
    licKey = new LicKey2();
    // The schema comes from the application settings and is set through the LicKey2 class, not
    // through the new licKey instance.
    LicKey2.setSchema(AppUtil.settings.getSchemaPrefix());
  }

  public ItemRecordWrapper( LicKey2 record ) {
    licKey = record;
  }

  public ItemRecordWrapper( JdbcConnection b , String constName ) {
    licKey = new LicKey2(b);
    // A null name falls back to the configured schema prefix; any non-null name is used as given.
    if ( constName == null ) {
      LicKey2.setSchema(AppUtil.settings.getSchemaPrefix());
    } else {
      LicKey2.setSchema(constName);
    }
  }

  public final void setAccKey(String accKey) {
    licKey.updateFirstName(accKey);
  }

  public final void setUrlName(String urlName) {
    licKey.updateGlobalKey(urlName);
  }

  public final void setOwner(String owner) {
    licKey.updateName(owner);
  }

  public final void setDescription(String description) {
    licKey.updateOriginKey(description);
  }

  public final void setPrimKey(String key) {
    licKey.setPrimKeyQuietly(key);
  }

  public final void setStatus(String status) {
    licKey.updateRelease(status);
  }

  public final void setNote(String note) {
    licKey.updateType(note);
  }

  public final void retrieveByKey(String password) {
    licKey.updateVersion(password);
  }

  public final String getAccKey() {
    return licKey.firstName;
  }

  public final String getUrlName() {
    return licKey.globalKey;
  }

  public final String getOwner() {
    return licKey.name;
  }

  public final String getDescription() {
    return licKey.getPrimKey();
  }

  public final String getPrimKey() {
    return licKey.release;
  }

  public final String getStatus() {
    return licKey.type;
  }

  public final String getNote() {
    return licKey.version;
  }

  public final void setRecordData(DbSession obj) {
    // Installs the session's connection as the LicKey2 class default rather than on licKey; a null
    // session throws NullPointerException.
    LicKey2.setDefaultConnection(obj.connection);
  }

  public final void selectRecordAt(int row) throws DataException {

    try {
      licKey.retrieve();
    } catch (Exception ex) {
      // Matching is by exact class name, so only a DAException itself is wrapped with its own
      // details; a subclass of it, like any other exception type, becomes EXCEPTIONFND carrying
      // the class name.
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void retrieveRecord() throws DataException {

    try {
      licKey.add();
    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void addRecord() throws DataException {

    try {
      licKey.update();
    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  public final void updateRecord() throws DataException {

    try {
      licKey.retrieve();
    } catch (Exception ex) {
      String exn = ex.getClass().getName();
      if ( exn.equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException ( (DAException)ex );
      } else {
        throw new DataException("EXCEPTIONFND", exn);
      }
    }

  }

  /**
   * Replaces each element in place with a wrapper around it. Every element must be a LicKey2, or
   * the cast throws ClassCastException with earlier elements already replaced; an empty Vector is
   * left unchanged.
   */
  public static final void wrapRecords ( Vector v ) {
    
    int count = v.size();
    
    for ( int i = 0; i < count; i++ ) {
      v.setElementAt( new ItemRecordWrapper( (LicKey2)v.elementAt(i)) , i);
    }
  
  }

}
