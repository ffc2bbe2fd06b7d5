/*
 * Wraps one AuditRow as a Record. insert, save, fetch and delete are passed to the row, and any
 * exception is turned into a DataException. The getters and setters map onto row fields whose
 * names differ from the accessor names. Date and time values are held in the row as Timestamps and
 * converted to java.sql.Date or Time on each get and set. A bean either wraps an existing row as
 * it is (wrapAll does this in place for a whole vector), or creates a fresh row: initKey and
 * initDefaults run on it before first use.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Vector;

public final class EntityBean
extends DbRecord
implements Record {

  /**
   * The wrapped row that accessors and database calls delegate to; a constructor sets it once.
   */
  private AuditRow row;

  /**
   * Wraps an existing row without calling initDefaults, so the row's current values stay visible
   * through the bean.
   */
  public EntityBean(AuditRow holder) {

    this.row = holder;
  }

  /**
   * Creates a new row; without an author the current user is taken.
   */
  public EntityBean(JdbcConnection con, String auteur) {

    row = new AuditRow(con);

    // A null author is replaced by the schema prefix from AppUtil.settings; either value goes to
    // the static AuditRow.initKey, not to this row instance.
    if (auteur == null) {
      AuditRow.initKey(AppUtil.settings.getSchemaPrefix());
    }
    else {
      AuditRow.initKey(auteur);
    }

    // initDefaults must run after the row exists, since it writes through row and through the
    // bean's own date setters.
    initDefaults();
  }

  /**
   * Creates a new row; without an author the current user is taken.
   */
  public EntityBean(PropertyHolder lockHolder, JdbcConnection con, String auteur) {

    // Same steps as the two-argument constructor, but the row also gets a lock holder; getValue
    // builds its copies through this form.
    row = new AuditRow(lockHolder, con);

    if (auteur == null) {
      AuditRow.initKey(AppUtil.settings.getSchemaPrefix());
    }
    else {
      AuditRow.initKey(auteur);
    }

    initDefaults();
  }

  public final void insert()
  throws DataException {

    try {
      row.insert();
    }
    catch (Exception e) {
      String name;
      // The exception is matched by exact class name, so a subclass of DAException takes the else
      // branch and is reported as EXCEPTIONFND with its own class name.
      if ((name = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException) e);
      }
      else {
        throw new DataException("EXCEPTIONFND", name);
      }
    }  // catch
  }

  public final void save()
  throws DataException {

    try {
      row.save();
    }
    catch (Exception e) {
      String name;
      if ((name = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException) e);
      }
      else {
        throw new DataException("EXCEPTIONFND", name);
      }
    }  // catch
  }

  public final void fetch()
  throws DataException {

    try {
      row.fetch();
    }
    catch (Exception e) {
      String name;
      if ((name = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException) e);
      }
      else {
        throw new DataException("EXCEPTIONFND", name);
      }
    }  // catch
  }

  public final void delete()
  throws DataException {

    try {
      row.delete();
    }
    catch (Exception e) {
      String name;
      if ((name = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
        throw new DataException((DAException) e);
      }
      else {
        throw new DataException("EXCEPTIONFND", name);
      }
    }  // catch
  }

  public final DbSession getDataObject() {

    // Each call builds a new DbSession around the row's current connection.
    return new DbSession(row.getConnection());
  }

  public final void setDataObject(DbSession newCore) {

    // Goes through the static AuditRow.setDataObject with the session's connection; this bean's
    // row is not passed.
    AuditRow.setDataObject(newCore.connection);
  }

  /**
   * Returns a copy of this bean on a clone of the lock holder.
   */
  public final Object getValue() {

    // The copy is built through the three-argument constructor, so initKey and initDefaults run
    // for it first, and the setters below then overwrite only the listed fields. Display, the four
    // query strings, usercod, remark, code, expiry date and updated time are not copied: they keep
    // their defaults, which are null or the time the copy was made.
    EntityBean value = new EntityBean((PropertyHolder) row.holder.clone(), row.datastore, AuditRow.getDefaultSchema());

    value.setStatus(getStatus());
    value.setSeq(getSeq());
    value.setTitle(getTitle());
    value.setQueryName(getQueryName());

    value.setFirstname(getFirstname());
    // The value read through getClaskey is written with setName.
    value.setName(getClaskey());
    value.setTaskkey(getTaskkey());

    value.setStartDate(getStartDate());
    value.setEndDate(getEndDate());
    value.setCreatedDate(getCreatedDate());

    value.setEndTime(getEndTime());
    value.setStartTime(getStartTime());

    value.setDepcod(getDepcod());
    value.setOwner(getOwner());
    value.setElemkey(getElemkey());
    return value;
  }

  private final void initDefaults() {

    // One instant is taken so all seven date and time fields start equal.
    java.util.Date now = new java.util.Date();

    // String columns are cleared to null, while seq starts at 0 and depcod at "0".
    row.setQueryName(null);
    row.setTitle(null);

    row.setFirstname(null);
    row.setName(null);
    row.setTaskkey(null);

    row.setSeq(new Integer(0));

    row.setStatus(null);
    row.setDisplay(null);

    row.setQuerystring1(null);
    row.setQuerystring2(null);
    row.setQuerystring3(null);
    row.setQuerystring4(null);

    row.setUsercod(null);
    row.setRemark(null);

    row.setCode(null);

    // Dates and times go through the bean setters, which turn each value into a Timestamp before
    // handing it to the row.
    setStartDate(new java.sql.Date(now.getTime()));
    setEndDate(new java.sql.Date(now.getTime()));
    setCreatedDate(new java.sql.Date(now.getTime()));

    setStartTime(new java.sql.Time(now.getTime()));
    setEndTime(new java.sql.Time(now.getTime()));
    setExpiryDate(new java.sql.Date(now.getTime()));
    setUpdatedTime(new java.sql.Time(now.getTime()));

    setDepcod("0");
  }

  //================================================================

  public final String getQueryName() {

    // Getters read the row's public fields directly under other names: armkey for the query name,
    // doskey for the first name, parekey for the status, and so on. getElemkey calls a row method
    // instead.
    return row.armkey;
  }

  public final Integer getSeq() {

    return row.chilnb;
  }

  public final String getClaskey() {

    return row.claskey;
  }

  public final String getFirstname() {

    return row.doskey;
  }

  public final String getElemkey() {

    return row.getElemkey();
  }

  public final String getDepcod() {

    return row.etat;
  }

  public final String getTaskkey() {

    return row.foldkey;
  }

  public final String getDisplay() {

    return row.interkey1;
  }

  public final String getQuerystring1() {

    return row.interkey2;
  }

  public final String getQuerystring2() {

    return row.interkey3;
  }

  public final String getQuerystring3() {

    return row.interkey4;
  }

  public final String getQuerystring4() {

    return row.interkey5;
  }

  public final String getUsercod() {

    return row.interkey6;
  }

  public final String getRemark() {

    return row.interkey7;
  }

  public final String getCode() {

    return row.interkey8;
  }

  public final String getStatus() {

    return row.parekey;
  }

  /**
   * Indique si l'instance actuelle a été modifiée depuis le dernier enregistrement ou non
   */
  public final boolean isModified() {

    return row.isModified();
  }

  public final String getOwner() {

    return row.protacc;
  }

  public final String getTitle() {

    return row.sallekey;
  }

  public final void setQueryName(String queryName8) {

    // Setters hand the value unchanged to the row's setter of the same name; no length or null
    // check is made here.
    row.setQueryName(queryName8);
  }

  public final void setSeq(Integer codeproc4) {

    row.setSeq(codeproc4);
  }

  public final void setName(String id8) {

    row.setName(id8);
  }

  public final void setFirstname(String nom30) {

    row.setFirstname(nom30);
  }

  public final void setElemkey(String elemkey64) {

    row.setElemkey(elemkey64);
  }

  public final void setDepcod(String depcod64) {

    row.setDepcod(depcod64);
  }

  public final void setTaskkey(String stat6) {

    row.setTaskkey(stat6);
  }

  public final void setDisplay(String characteristic6) {

    row.setDisplay(characteristic6);
  }

  public final void setQuerystring1(String querystring28) {

    row.setQuerystring1(querystring28);
  }

  public final void setQuerystring2(String querystring28) {

    row.setQuerystring2(querystring28);
  }

  public final void setQuerystring3(String querystring28) {

    row.setQuerystring3(querystring28);
  }

  public final void setQuerystring4(String querystring28) {

    row.setQuerystring4(querystring28);
  }

  public final void setUsercod(String mailuser6) {

    row.setUsercod(mailuser6);
  }

  public final void setRemark(String remark340) {

    this.row.setRemark(remark340);
  }

  public final void setCode(String code340) {

    this.row.setCode(code340);
  }

  public final void setStatus(String status4) {

    row.setStatus(status4);
  }

  public final void setOwner(String owner64) {

    row.setOwner(owner64);
  }

  public final void setTitle(String title340) {

    this.row.setTitle(title340);
  }

  /**
   * Replaces each AuditRow in the vector by a bean wrapping it.
   *
   *
   * @param v Vector
   *
   */
  public final static void wrapAll(Vector v) {

    // Elements are replaced at their own index, so order is kept. Each element must be an AuditRow
    // or the cast throws ClassCastException, and an empty vector is left as is.
    int max = v.size();
    EntityBean wrapper;

    for (int i = 0; i < max; i++) {
      wrapper = new EntityBean((AuditRow) v.elementAt(i));
      v.setElementAt(wrapper, i);
    }
  }

  public final void setStartDate(java.sql.Date startDate) {

    // The date's full millisecond value is carried into the Timestamp; a null argument throws
    // NullPointerException at getTime.
    Timestamp sd = new Timestamp(startDate.getTime());
    row.setStartDate(sd);
  }

  public final void setEndDate(java.sql.Date endDate) {

    Timestamp sd = new Timestamp(endDate.getTime());
    row.setEndDate(sd);
  }

  public final void setStartTime(Time startTime) {

    Timestamp st = new Timestamp(startTime.getTime());
    row.setStartTime(st);
  }

  public final java.sql.Date getStartDate() {

    // Reads the row's creation Timestamp and turns it into a java.sql.Date with the same
    // millisecond value; a null field makes getTime throw NullPointerException.
    Timestamp timeStamp = row.creation;
    java.sql.Date startDate = new java.sql.Date(timeStamp.getTime());

    return startDate;
  }

  public final java.sql.Date getEndDate() {

    // The end date is read from dupcop.
    Timestamp timeStamp = row.dupcop;
    java.sql.Date endDate = new java.sql.Date(timeStamp.getTime());

    return endDate;
  }

  public final Time getStartTime() {

    // The start time comes from tmodif and keeps the Timestamp's full millisecond value, date part
    // included.
    Timestamp timeStamp = row.tmodif;
    Time startTime = new Time(timeStamp.getTime());

    return startTime;
  }

  public final void setCreatedDate(java.sql.Date startDate) {

    Timestamp sd = new Timestamp(startDate.getTime());
    row.setCreatedDate(sd);
  }

  public final java.sql.Date getCreatedDate() {

    // The created date is read from lastacc.
    Timestamp timeStamp = row.lastacc;
    java.sql.Date startDate = new java.sql.Date(timeStamp.getTime());

    return startDate;
  }

  public final void setEndTime(Time endTime) {

    Timestamp st = new Timestamp(endTime.getTime());
    row.setEndTime(st);
  }

  public final Time getEndTime() {

    // The end time is read from tdupcop.
    Timestamp timeStamp = row.tdupcop;
    Time endTime = new Time(timeStamp.getTime());

    return endTime;
  }

  public final java.sql.Date getExpiryDate() {

    // The expiry date is read from modif.
    Timestamp timeStamp = row.modif;
    java.sql.Date expiryDate = new java.sql.Date(timeStamp.getTime());

    return expiryDate;
  }

  public final Time getUpdatedTime() {

    // The updated time is read from tlastacc.
    Timestamp timeStamp = row.tlastacc;
    Time updateTime = new Time(timeStamp.getTime());

    return updateTime;
  }

  public final void setExpiryDate(java.sql.Date expiryDate) {

    Timestamp sd = new Timestamp(expiryDate.getTime());
    row.setExpiryDate(sd);
  }

  public final void setUpdatedTime(Time updateTime) {

    Timestamp st = new Timestamp(updateTime.getTime());
    row.setUpdatedTime(st);
  }

}
