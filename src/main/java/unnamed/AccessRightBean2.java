/*
 * Wraps a HierarchyRow and exposes its columns under their own property names. Getters read the
 * row's public fields directly, while setters and the insert, save, fetch and delete calls go
 * through the row's methods. The two constructors that create a row first set a static default
 * user on HierarchyRow, which is shared by every row, and then reset every property through
 * initDefaults. The wrapping constructor leaves the given row untouched. Persistence failures come
 * back as DataException, and getValue builds a separate copy on the same datastore.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Time;
import java.util.Date;
import java.util.Vector;

/**
 * Record that delegates every property to a HierarchyRow.
 */
public final class AccessRightBean2 extends DbRecord implements Record {

	/**
	 * The wrapped row, which holds all of this record's state; it is assigned only in the
	 * constructors.
	 */
	private HierarchyRow bean;

/**
 * Adopts an existing row as is, without setting the default user or running initDefaults; wrapAll
 * uses this constructor.
 */
public AccessRightBean2(HierarchyRow aBean) {
	super();
	bean = aBean;
}

/**
 * Creates a new row on the given connection; a null user falls back to the configured user name.
 */
public AccessRightBean2(JdbcConnection aConnection, String currentUser) {
	super();

	bean = new HierarchyRow(aConnection);
	// The default user is static on HierarchyRow, so this choice also holds for rows created later
	// elsewhere.
	if (currentUser == null) {
		HierarchyRow.setDefaultUser(AppUtil.getUserName());
	} else {
		HierarchyRow.setDefaultUser(currentUser);
	}
	// Runs after the row exists because it writes through bean; every property set there
	// overwrites whatever the new row started with.
	initDefaults();
}
/**
 * Creates a new row for the given key on the given connection.
 * @param aKey
 * @param aConnection
 */
public AccessRightBean2(ElemKeyData aKey, JdbcConnection aConnection, String currentUser) 
{
	super();
	bean = new HierarchyRow(aKey, aConnection);

	if (currentUser == null) {
		HierarchyRow.setDefaultUser(AppUtil.getUserName());
	} else {
		HierarchyRow.setDefaultUser(currentUser);
	}
	initDefaults();
}
/**
 * Getters read the row's fields directly under different names, for example the query name is
 * armkey and the status is parekey.
 */
public final String getQueryName() {
	return bean.armkey;
}
public final Integer getSeq() {
	return bean.chilnb;
}
public final String getClaskey() {
	return bean.claskey;
}
public final String getFirstname() {
	return bean.doskey;
}
public final String getElemkey() {
	// In this run of getters, only the element key calls a row method instead of reading a field.
	return bean.getElemkey();
}
public final String getDepcod() {
	return bean.etat;
}
public final String getTaskkey() {
	return bean.foldkey;
}
public final String getDisplay() {
	return bean.interkey1;
}
public final String getQuerystring1() {
	return bean.interkey2;
}
public final String getQuerystring2() {
	return bean.interkey3;
}
public final String getQuerystring3() {
	return bean.interkey4;
}
public final String getQuerystring4() {
	return bean.interkey5;
}
public final String getUsercod() {
	return bean.interkey6;
}
public final String getRemark() {
	return bean.interkey7;
}
public final String getCode() {
	return bean.interkey8;
}
public final String getStatus() {
	return bean.parekey;
}
public final String getOwner() {
	return bean.protacc;
}
public final String getTitle() {
	return bean.sallekey;
}
public final boolean isModified() {
	return bean.isModified();
}
/**
 * Setters call the row's own setters rather than assigning its fields, so any logic in those
 * setters applies here.
 */
public final void setQueryName(String value) {
	bean.setQueryName(value);
}
public final void setSeq(Integer value) {
	bean.setSeq(value);
}
/**
 * There is no matching getName; getValue feeds this setter from getClaskey.
 */
public final void setName(String value) {
	bean.setName(value);
}
public final void setFirstname(String value) {
	bean.setFirstname(value);
}
public final void setElemkey(String value) {
	bean.setElemkey(value);
}
public final void setDepcod(String value) {
	bean.setDepcod(value);
}
public final void setTaskkey(String value) {
	bean.setTaskkey(value);
}
public final void setDisplay(String value) {
	bean.setDisplay(value);
}
public final void setQuerystring1(String value) {
	bean.setQuerystring1(value);
}
public final void setQuerystring2(String value) {
	bean.setQuerystring2(value);
}
public final void setQuerystring3(String value) {
	bean.setQuerystring3(value);
}
public final void setQuerystring4(String value) {
	bean.setQuerystring4(value);
}
public final void setUsercod(String value) {
	bean.setUsercod(value);
}
public final void setRemark(String value) {
	bean.setRemark(value);
}
public final void setCode(String value) {
	bean.setCode(value);
}
public final void setStatus(String value) {
	bean.setStatus(value);
}
public final void setOwner(String value) {
	bean.setOwner(value);
}
public final void setTitle(String value) {
	bean.setTitle(value);
}

/**
 * Returns a copy of this record with a cloned key.
 */
public final Object getValue()
{
	// The local variable shadows the field, so the source row is reached through this.bean below.
	AccessRightBean2 bean;

	// The key is cloned so the copy does not share the original's key object, while the datastore
	// and the current default user are reused. This constructor runs initDefaults, so the values
	// copied below replace those defaults. Display, the four query strings, usercod, remark, code,
	// expiry date and updated time are not copied, so they keep the defaults: null, or the time of
	// the copy.
	bean = new AccessRightBean2(
		(ElemKeyData) this.bean.key.clone(),
		this.bean.datastore,
		HierarchyRow.getDefaultUser());

	bean.setStatus(this.getStatus());
	bean.setSeq(this.getSeq());
	bean.setTitle(this.getTitle());
	bean.setQueryName(this.getQueryName());
	bean.setFirstname(this.getFirstname());
	bean.setName(this.getClaskey());
	bean.setTaskkey(this.getTaskkey());
	bean.setStartDate(this.getStartDate());
	bean.setEndDate(this.getEndDate());
	bean.setCreatedDate(this.getCreatedDate());
	bean.setEndTime(this.getEndTime());
	bean.setStartTime(this.getStartTime());
	bean.setDepcod(this.getDepcod());
	
	bean.setOwner(this.getOwner());
	bean.setElemkey(this.getElemkey());
	return bean;
}
/**
 * Replaces each element in place with a wrapper, so every element must be a HierarchyRow or the
 * cast throws ClassCastException. The size is read once, and an empty vector is left unchanged.
 */
public static final void wrapAll(Vector v) 
{
	int i, n;

	for (i=0,n=v.size(); i<n; i++)
		v.setElementAt(new AccessRightBean2((HierarchyRow) v.elementAt(i)), i);
}
public final void insert() throws DataException 
{
	try {
		bean.insert();
	} 
	catch (Exception e) {				
		String excName; DataException de;
		// The class name is compared exactly, so only DAException itself is passed to the
		// DataException constructor. Any other exception, a DAException subclass included, becomes
		// an "EXCEPTIONFND" DataException that carries only the class name. save, fetch and delete
		// map their failures the same way.
		if ((excName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException dae = (DAException)e;
			de = new DataException(dae);
		} else {
			de = new DataException("EXCEPTIONFND", excName);
		}
		throw de;
	}
}
public final void save() throws DataException 
{
	try {
		bean.save();
	} 
	catch (Exception e) {				
		String excName; DataException de;
		if ((excName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException dae = (DAException)e;
			de = new DataException(dae);
		} else {
			de = new DataException("EXCEPTIONFND", excName);
		}
		throw de;
	}
}
public final void fetch() throws DataException 
{
	try {
		bean.fetch();
	} 
	catch (Exception e) {				
		String excName; DataException de;
		if ((excName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException dae = (DAException)e;
			de = new DataException(dae);
		} else {
			de = new DataException("EXCEPTIONFND", excName);
		}
		throw de;
	}
}
public final void delete() throws DataException 
{
	try {
		bean.delete();
	} 
	catch (Exception e) {				
		String excName; DataException de;
		if ((excName = e.getClass().getName()).equals("com.ibm.ivj.eab.dab.DAException")) {
			DAException dae = (DAException)e;
			de = new DataException(dae);
		} else {
			de = new DataException("EXCEPTIONFND", excName);
		}
		throw de;
	}
}
/**
 * Builds a new DbSession around the row's connection on every call; nothing is kept.
 */
public final DbSession getDataObject() 
{
	DbSession ds = new DbSession(bean.getConnection());
	return ds;
}
public final void setDataObject(DbSession session) 
{
	// bindSession is called on the HierarchyRow class rather than on this record's row.
	HierarchyRow.bindSession(session.connection);
}
/**
 * Clears the text fields and sets all dates and times to now.
 */
private final void initDefaults()
{
	// One Date is read so every date and time field below gets the same millisecond value.
	Date date = new Date();

	setQueryName	(null); 
	setTitle		(null); 
	setFirstname	(null); 
	setName			(null); 
	setTaskkey		(null);
	// The sequence starts at 0, not null.
	setSeq			(new Integer(0));
	setStatus		(null);
	setDisplay		(null);
	setQuerystring1	(null);
	setQuerystring2	(null);
	setQuerystring3	(null);
	setQuerystring4	(null);
	setUsercod		(null);
	setRemark		(null);
	setCode			(null);

	setStartDate	(new java.sql.Date(date.getTime()));
	setEndDate		(new java.sql.Date(date.getTime()));

	setCreatedDate	(new java.sql.Date(date.getTime()));

	setStartTime	(new Time(date.getTime()));
	setEndTime		(new Time(date.getTime()));

	// Expiry date and updated time are written straight to the row, with the same effect as this
	// class's own setters.
	bean.setExpiryDate	(new java.sql.Date(date.getTime())); 
	bean.setUpdatedTime	(new Time(date.getTime()));

	// Depcod is the only text property given a non-null default; owner and elemkey are not touched
	// here.
	setDepcod		("0");
}

public final void setStartDate(java.sql.Date value) 
{
	bean.setStartDate(value);
}
public final void setEndDate(java.sql.Date value) 
{
	bean.setEndDate(value);
}
public final void setStartTime(java.sql.Time value) 
{
	bean.setStartTime(value);
}

/**
 * Date getters also use other field names: start date is creation, end date is dupcop, start time
 * is tdupcop, created date is lastacc and end time is tlastacc.
 */
public final java.sql.Date getStartDate() 
{
	return bean.creation;
}
public final java.sql.Date getEndDate() 
{
	return bean.dupcop;
}

public final java.sql.Time getStartTime() 
{
	return bean.tdupcop;
}

public final void setCreatedDate(java.sql.Date value) 
{
	bean.setCreatedDate(value);
}
public final java.sql.Date getCreatedDate() 
{
	return bean.lastacc;
}

public final void setEndTime(java.sql.Time value) 
{
	bean.setEndTime(value);
}
public final java.sql.Time getEndTime() 
{
	return bean.tlastacc;
}

public final void setExpiryDate(java.sql.Date value) 
{
	bean.setExpiryDate(value);
}
public final void setUpdatedTime(java.sql.Time value) 
{
	bean.setUpdatedTime(value);
}
/**
 * Expiry date and updated time read the row's modif and tmodif fields.
 */
public final java.sql.Date getExpiryDate() 
{
	return bean.modif;
}
public final java.sql.Time getUpdatedTime() 
{
	return bean.tmodif;
}
}
