package unnamed;

import java.io.Serializable;

/**
 * Wraps a DbAccessFactory built from the session. Every store call in add, update and
 * getColumnCount is followed by a commitTransaction call on the session's accessor with the
 * store's handler.
 */
public final class DocUrlKey2 extends DatabaseStore implements Serializable
{
	public DbAccessFactory store;
	public DbSession connectionHolder;
	
   /**
    * The store is created and given its label and title here, so the other methods can use it
    * without a null check.
    */
   public DocUrlKey2(String s, String s1, DbSession dbsession)
   {
      this.connectionHolder = dbsession;
      this.store = DbAccessFactory.create(connectionHolder);
      this.store.setLabel(s);
      this.store.setTitle(s1);
   }


   public final boolean isOpen()
   {
      return true;
   }
   public final boolean hasColumn(String s)
   {
      return true;
   }
   public final boolean add()
   {
      boolean flag = true;
      try {
         this.store.insert();
         // The same call is repeated in the catch block, so it runs whether or not insert fails.
         connectionHolder.dbAccess.commitTransaction(store.getHandler(),"docurl");
      } catch (DataException de)  {
         connectionHolder.dbAccess.commitTransaction(store.getHandler(),"docurl");

			String asterisk="Docurl key  "+this.store.getLabel();
			ErrorDialog eb = new ErrorDialog(de,
			"ADD",asterisk);
         eb = null;
         flag = false;	
   }
      return flag;
   }
   /**
    * Returns its argument unchanged when delete succeeds. On failure it shows a dialog and
    * rethrows, rather than returning a flag like add does.
    */
   public final int getColumnCount(int i) throws DataException
   {
      try {
         this.store.delete();
         connectionHolder.dbAccess.commitTransaction(store.getHandler(),"docurl");
 		return i;  
      } catch (DataException de)  {
         connectionHolder.dbAccess.commitTransaction(store.getHandler(),"docurl");

			String asterisk="Docurl key  "+this.store.getLabel();
			ErrorDialog eb = new ErrorDialog(de,
			"DELETEDATA",asterisk);
         eb = null;

   throw de;
}
   }

   public final boolean isEmpty()
   {
      boolean flag = true;
      try {
         // An unmodified store is left alone, and the method returns true without calling
         // commitTransaction.
         if (this.store.isModified()) {
            this.store.update();
            connectionHolder.dbAccess.commitTransaction(store.getHandler(),"docurl");
        }
      } catch (DataException de){
         connectionHolder.dbAccess.commitTransaction(store.getHandler(),"docurl");

			String asterisk="Docurl key  "+this.store.getLabel();
			ErrorDialog eb = new ErrorDialog(de,
			"UPDATE",asterisk);
         eb=null;
         flag = false;
   }
      return  flag;
   }
   public final void setKeyName(String s)
   {
   }
   /**
    * The index is ignored; every call returns a new type-2 summary holding the store's title.
    */
   public final	ApplicationSummary getRowAt(int i)
   {
      ApplicationSummary summary = new ApplicationSummary(); 
      summary.action = 2;
      summary.fileName = this.store.getTitle();
      return summary;
   }

   public final void setIndexName(String s)
   {
   }
   public final boolean isReadOnly()
   {
      return false;
   }
   public final void setTableName(String s)
   {
   }

   /**
    * Unlike add and update, this rethrows the failure and makes no commitTransaction call.
    */
   public final boolean fill() throws DataException
   {
      boolean flag = true;
      try {
         this.store.retrieve();
 		return flag;  
      } catch (DataException de)  {
			String asterisk="Docurl key  "+this.store.getLabel();
			ErrorDialog eb = new ErrorDialog(de,
			"FILLER",asterisk);
         eb=null;
         throw de;	
   }
   }

   public final void setSchema(String s)
   {
   }
   public final boolean exists2(String s)
   {
      boolean flag = true;
      return flag;
   }
   public final String queryColumn(String s, String s1, String s2, String s3, boolean flag, DocumentItem recorditem)
      throws DataException
   {
      String returnCol = null;
      return returnCol;
   }
   public final String formatColumn(String s, String s1, boolean flag, DocumentItem recorditem)
   {
      String returnDesc = null;
      return returnDesc;
   }
}
