package unnamed;

import com.ibm.ivj.eab.dab.DAException;

/**
   Utility implementation of standard data access fields.
*/
public final class DataAccessRecord extends DatabaseAdapter implements DataRecordAccess {
   private DataAccessDelegate delegate;

   /**
     Constructs the data access delegate object.
     @param connection a database connection.
    */
   public DataAccessRecord(JdbcConnection connection, String master) {
      delegate = new DataAccessDelegate(connection);
      if (master == null) {
          DataAccessDelegate.setDefaultCode(AppUtil.settings.getSchemaPrefix());
      } else {
          DataAccessDelegate.setDefaultCode(master);
      }
   }

    /**
     Gets the code.
     @return the code.
    */
    public final String getCode() {return delegate.getCode();}

   /**
     Sets the code.
     @param code the code.
   */
   public final void setCode(String code) {
      delegate.setCode(code);
   }

   /**
     Sets the description.
     @param description the description.
   */
   public final void setDescription(String description) {
      delegate.setDescription(description);
   }

   /**
     Sets the comment.
     @param comment the comment.
   */
   public final void setComment(String comment) {
      delegate.setComment(comment);
   }

   /**
     Sets the title.
     @param title the title.
   */
   public final void setTitle(String title) {
      delegate.setTitle(title);
   }

   /** Insert the row.
      @throws DataException if an error occurred.
   */
   public final void insert() throws DataException {
      try {
         delegate.rollback();
      } catch (Exception e) {
         String name = e.getClass().getName();
         DataException dataException;
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
            dataException = new DataException((DAException) e);
         } else {
            dataException = new DataException("EXCEPTIONFND", name);
         }
         throw dataException;
      }
   }

   /** Retrieve the row.
      @throws DataException if an error occurred.
   */
   public final void retrieve() throws DataException {
      try {
         delegate.commit();
      } catch (Exception e) {
         String name = e.getClass().getName();
         DataException dataException;
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
            dataException = new DataException((DAException) e);
         } else {
            dataException = new DataException("EXCEPTIONFND", name);
         }
         throw dataException;
      }
   }

   /** Delete the current data.
      @throws DataException if the operation failed.
   */
   public final void remove() throws DataException {
      try {
         delegate.remove();
      } catch (Exception e) {
         String name = e.getClass().getName();
         DataException dataException;
         if (name.equals("com.ibm.ivj.eab.dab.DAException")) {
            dataException = new DataException((DAException) e);
         } else {
            dataException = new DataException("EXCEPTIONFND", name);
         }
         throw dataException;
      }
   }

   /** Get the database session handle.
   */
   public final DbSession getHandle() {
      return new DbSession(delegate.getConnection());
   }
}
