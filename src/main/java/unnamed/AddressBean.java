/*
 * Wraps a TelemRecord5 row and exposes its fields under other property names, forwarding reads to
 * its fields and writes to its tracked setters. The insert, delete, update, retrieve and setLimit
 * methods delegate to the wrapped record and turn any Exception into a DataException, keeping
 * DAException details. The constructors that open a new record also set the schema prefix through
 * a static TelemRecord5 call, so that setting is shared across instances rather than stored in
 * this bean. getValue builds a second bean over a cloned dataId and copies the properties across.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.util.Vector;

public final class AddressBean
extends AbstractRecord2
implements RecordView,
Cloneable {
  /**
   * The single record that every getter, setter and persistence method works on; it is assigned
   * only in the constructors.
   */
  private unnamed.TelemRecord5 bean;

  public AddressBean(TelemRecord5 telemrecord5) {
     bean = telemrecord5;
  }

  /**
   * Creates a record for the given key data and connection. A null schema argument falls back to
   * the prefix from AppUtil settings; because setSchemaPrefix is static, the choice applies to
   * TelemRecord5 as a whole.
   */
  public AddressBean(PrimaryKeyData3 primarykeydata3, JdbcConnection jdbcconnection, String s) {
    bean = new TelemRecord5(primarykeydata3, jdbcconnection);
    if (s == null) {
       TelemRecord5.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }
    else {
       TelemRecord5.setSchemaPrefix(s);
    }
  }

  /**
   * Same as the keyed constructor but without key data; the schema handling is identical.
   */
  public AddressBean(JdbcConnection jdbcconnection, String s) {
    bean = new TelemRecord5(jdbcconnection);
    if (s == null) {
       TelemRecord5.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
    }
    else {
       TelemRecord5.setSchemaPrefix(s);
    }
  }

  public final void insert()
  throws DataException {
    try {
       bean.add();
    }
    catch (Exception exception) {
      // The match is on the exact class name, so only a DAException itself is unwrapped; a
      // subclass or any other type, say java.sql.SQLException, becomes
      // DataException("EXCEPTIONFND", "java.sql.SQLException"). The same mapping repeats in
      // delete, update, retrieve and setLimit.
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException)exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw (DataException)obj;
    }
  }

  public final void delete()
  throws DataException {
    try {
       bean.delete();
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException)exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw (DataException)obj;
    }
  }

  public final String getAlias() {
    return bean.objet;
  }

  public final String getCategory() {
    return bean.modest;
  }

  public final short getCode() {
    return bean.nicon;
  }

  public final String getDescription() {
    return bean.dirname;
  }

  /**
   * Reports the wrapped record's isModified() flag.
   */
  public final boolean isActive() {
    return bean.isModified();
  }

  public final String getLabel() {
    return bean.cod;
  }

  public final int getLength() {
    return bean.nbcont;
  }

  public final String getNote() {
    return bean.ref3;
  }

  public final String getOwner() {
    return bean.name;
  }

  public final String getPrefix() {
    return bean.postit;
  }

  /**
   * Wraps the wrapped record's own connection in a new DbSession on each call, whereas
   * setRecordInfo changes only the class-wide default.
   */
  public final DbSession getRecordInfo() {
    return new DbSession(bean.getConnection());
  }

  public final String getRemark() {
    return bean.type;
  }

  public final String getSource() {
    return bean.ref1;
  }

  /**
   * Read through getPrimkey() rather than a field.
   */
  public final String getSuffix() {
    return bean.getPrimkey();
  }

  public final String getTag() {
    return bean.typelem;
  }

  public final String getTarget() {
    return bean.ref2;
  }

  public final Object getValue() {
    // Builds the copy on a clone of dataId with the same datastore and the current static schema
    // prefix, then copies thirteen properties through the tracked setters.
    AddressBean addressbean;
    (addressbean = new AddressBean((PrimaryKeyData3)bean.dataId.clone(), bean.datastore, TelemRecord5.getSchemaPrefix())).setRemark(getRemark());
    addressbean.setCode(getCode());
    addressbean.setOwner(getOwner());
    addressbean.setDescription(getDescription());
    addressbean.setTag(getTag());
    addressbean.setSource(getSource());
    addressbean.setTarget(getTarget());
    addressbean.setNote(getNote());
    addressbean.setLength(getLength());
    addressbean.setPrefix(getPrefix());
    addressbean.setAlias(getAlias());
    addressbean.setCategory(getCategory());
    addressbean.setLabel(getLabel());
    return addressbean;
  }

  public final void update()
  throws DataException {
    try {
      bean.update();
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException)exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw (DataException)obj;
    }
  }

  public final void retrieve()
  throws DataException {
    try {
      bean.retrieve();
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException)exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw (DataException)obj;
    }
  }

  public final void setAlias(String s)
  {
     bean.setObjetTracked(s);
  }

  public final void setCategory(String s)
  {
     bean.setModestTracked(s);
  }

  public final void setCode(short word0)
  {
     bean.setNiconTracked(word0);
  }

  public final void setDescription(String s)
  {
     bean.setDirnameTracked(s);
  }

  public final void setLabel(String s)
  {
     bean.setCodTracked(s);
  }

  public final void setLength(int i)
  {
     bean.setNbcontTracked(i);
  }

  /**
   * Passes the int to one of two record calls chosen by AppUtil settings: retrieveViaProcedure
   * when stored procedures are enabled, retrieveAndUpdate otherwise; failures map to DataException
   * as in insert.
   */
  public final void setLimit(int i)
  throws DataException {
    try {
      if (!AppUtil.settings.useStoredProcedures()) {
        bean.retrieveAndUpdate(i);
      }
      else {
         bean.retrieveViaProcedure(i);
      }
    }
    catch (Exception exception) {
      Object obj;
      String s;
      if ((s = exception.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        DAException daexception = (DAException)exception;
        obj = new DataException(daexception);
      }
      else {
        obj = (new DataException("EXCEPTIONFND", s));
      }
      throw (DataException)obj;
    }
  }

  public final void setNote(String s)
  {
     bean.setRef3Tracked(s);
  }

  public final void setOwner(String s)
  {
     bean.setNameTracked(s);
  }

  public final void setPrefix(String s)
  {
     bean.setPostitTracked(s);
  }

  /**
   * Goes through the static TelemRecord5.setDefaultConnection, so the setting is class-wide rather
   * than tied to this bean.
   */
  public final void setRecordInfo(DbSession recordinfo)
  {
     TelemRecord5.setDefaultConnection(recordinfo.connection);
  }

  public final void setRemark(String s)
  {
     bean.setTypeTracked(s);
  }

  public final void setSource(String s)
  {
     bean.setRef1Tracked(s);
  }

  public final void setSuffix(String s)
  {
     bean.setPrimkeyTracked(s);
  }

  public final void setTag(String s)
  {
     bean.setTypelemTracked(s);
  }

  public final void setTarget(String s)
  {
     bean.setRef2Tracked(s);
  }

  /**
   * Replaces each TelemRecord5 with an AddressBean wrapping it, in place at the same index. The
   * size is read once, an empty vector is left unchanged, and an element of another type throws
   * ClassCastException.
   */
  public static final void wrapAll(Vector vector)
  {
    for(int i = vector.size(), j = 0; j < i; j++)
    {
      vector.setElementAt(new AddressBean((TelemRecord5)vector.elementAt(j)), j);
    }
  }
}
