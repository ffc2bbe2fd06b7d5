package unnamed;

import java.util.Vector;

/**
 * Base of the per-vendor record wrappers; the vendor of the database picks the wrapper class.
 */
@SuppressWarnings("unchecked")
public abstract class ProductItem2 implements UserConfigRecord
{
  
  /**
   * Returns the wrapper matching the session's database vendor, or shows an error and returns null for an unknown vendor.
   */
	public static final ProductItem2 create(DbSession aFlavor)
	  {
		  DatabaseVendor aHolder = aFlavor.vendor;
			String aLoader = aFlavor.getSchemaPrefix();

			if (aHolder.isSameVendor(DatabaseVendor.hsql))
			  return new EntityWrapper3(aFlavor.connection,aLoader);
			else
			if (aHolder.isSameVendor(DatabaseVendor.postgreSql))
			  return new RecordBean2(aFlavor.connection,aLoader);
			else
			if (aHolder.isSameVendor(DatabaseVendor.instantDb))
			  return new ProgramWrapper(aFlavor.connection,aLoader);
			else
			if (aHolder.isSameVendor(DatabaseVendor.mysql))
			  return new BeanWrapper3(aFlavor.connection,aLoader);
			else
			if (aHolder.isSameVendor(DatabaseVendor.sqlServer))
			  return new SqlServerWrapper(aFlavor.connection,aLoader);
			else
			if (aHolder.isSameVendor(DatabaseVendor.oracle))
			  return new TaskPers3Wrapper(aFlavor.connection,aLoader);
			else
			if (aHolder.isSameVendor(DatabaseVendor.db2) || aHolder.isSameVendor(DatabaseVendor.derby))
			  return new RecordWrapper5(aFlavor.connection,aLoader);
			else
			{
				Messages.showMessage(null,true,"PRODUCT","INVDBASE","","ERROR");
				return null;
			}
	  }
  
  
  
  
	
  /**
    * Replaces each row of the list by its wrapper, according to the database vendor.
    * 
    * @param list - rows to wrap in place.
    * @param flavor - vendor that decides the wrapper class.
    */
	public static final void addByType(Vector list,DatabaseVendor flavor)
	  {
		if (flavor.isSameVendor(DatabaseVendor.instantDb))
			ProgramWrapper.wrapAll(list);
		if (flavor.isSameVendor(DatabaseVendor.postgreSql))
			RecordBean2.wrapAll(list);
		if (flavor.isSameVendor(DatabaseVendor.hsql))
			EntityWrapper3.wrapAll(list);
		if (flavor.isSameVendor(DatabaseVendor.mysql))
			BeanWrapper3.wrapAll(list);
		if (flavor.isSameVendor(DatabaseVendor.sqlServer))
			SqlServerWrapper.wrapAll(list);
		if (flavor.isSameVendor(DatabaseVendor.oracle))
			TaskPers3Wrapper.wrapElements(list);
		if (flavor.isSameVendor(DatabaseVendor.db2) || flavor.isSameVendor(DatabaseVendor.derby))
			RecordWrapper5.wrapAll(list);
	  }
	
  
  
  public abstract void insert() throws DataException;
  
  public abstract void delete() throws DataException;
  
  public abstract DbSession getRecord();
  
  public abstract String getPrimkey();
  
  public abstract String getName10();
  
  public abstract String getFirstname();
  
  public abstract String getDepcod();
  
  public abstract String getUsercod();
  
  public abstract void retrieve() throws DataException;
	
	public abstract void setRecord(DbSession dataInQuestion);
	
	public abstract void setPrimkey(String aBuf);
	
	public abstract void setName(String name);
	
	public abstract void setFirstname(String aOpt);
	
	public abstract void setDepcod(String htmlHexText);
	
	public abstract void setUsercod(String vaultReq);
  
  
}
