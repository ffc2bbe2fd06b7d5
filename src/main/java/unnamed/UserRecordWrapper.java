/*
 * Wraps a DepartmentUserRecord as a RecordSet. Its accessors map code and label onto the record,
 * and insert, save and setField convert failures into DataException. getField calls the NEXTUSER
 * stored procedure, copies the returned code and label into the record, and returns them joined.
 * wrapAll converts a Vector of records into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Types;
import java.util.Vector;

/**
 * Adapts a DepartmentUserRecord to RecordSet, turning its exceptions into DataException.
 */
public final class UserRecordWrapper extends DatabaseHandler implements RecordSet {

   private DepartmentUserRecord record;

   /**
    * The schema prefix is set through a static call, so it applies to every DepartmentUserRecord,
    * not just this one. A null argument falls back to the prefix in AppUtil.settings.
    */
   public UserRecordWrapper(JdbcConnection connection, String departemeny) {
      record = new DepartmentUserRecord(connection);
      if (departemeny == null)
         DepartmentUserRecord.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      else
         DepartmentUserRecord.setSchemaPrefix(departemeny);
   }

   public UserRecordWrapper(DepartmentUserRecord record) {
      this.record = record;
   }

   public final String getCode() {
      return record.getDepCod();
   }

   public final String getLabel() {
      return record.userCode;
   }

   public final void setCode(String recordNo) {
      record.setUserCodeValue( recordNo );
   }

   public final void setLabel(String userCode) {
      record.changeUserCode ( userCode );
   }

   public final void insert() throws DataException {
      try {
         record.add();
      } catch (Exception e) {
         // The check matches the exact class name, so a subclass of DAException takes the generic
         // EXCEPTIONFND path, which reports only the class name and not the message.
         String cls = e.getClass().getName();
         if (cls.equals( "com.ibm.ivj.eab.dab.DAException" ) ) //$NON-NLS-1$
            throw new DataException((DAException)e);
         else
            throw new DataException("EXCEPTIONFND", cls ); //$NON-NLS-1$
      }
   }

   public final void save() throws DataException {
      try {
         record.update();
      } catch (Exception e) {
         String cls = e.getClass().getName();
         if (cls.equals( "com.ibm.ivj.eab.dab.DAException" ) ) //$NON-NLS-1$
            throw new DataException((DAException)e);
         else
            throw new DataException("EXCEPTIONFND", cls ); //$NON-NLS-1$
      }
   }

   /**
    * Replaces each element with a wrapper at the same index. Every element must be a
    * DepartmentUserRecord, or the cast fails partway and leaves the Vector partly converted.
    */
   public static final void wrapAll( Vector records ) {
      int cnt = records.size();
      for (int i = 0; i < cnt; i++) {
         records.setElementAt( new UserRecordWrapper( (DepartmentUserRecord) records.elementAt (i) ), i );
      }
   }

   /**
    * Runs NEXTUSER with five parameters: the schema prefix, the given number, the current code as
    * an in/out parameter, and two output strings. The statement is closed in finally on every
    * path.
    */
   public final String getField( int number ) throws Exception {
      CallableStatement stmt = record.getConnection().getConnection().prepareCall("Call "+DepartmentUserRecord.getSchemaPrefix()+"`NEXTUSER`" + "(?,?,?,?,?) "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      try {
      stmt.registerOutParameter(3, Types.CHAR );
      stmt.registerOutParameter(4, Types.CHAR );
      stmt.registerOutParameter(5, Types.CHAR );
      stmt.setString(1, DepartmentUserRecord.getSchemaPrefix() );
      stmt.setInt(2, number );
      stmt.setString(3, getCode() );
      stmt.execute();
      String msg = stmt.getString(4);
      String userId = stmt.getString(3);
      // A fourth parameter of "---" or "+++" is treated as failure: the fifth parameter's text
      // becomes the message of a plain Exception, and the record is left unchanged.
      if (msg.equals("---") || msg.equals("+++")) {
         String errMsg = stmt.getString(5);
         throw new Exception( errMsg );
      }
      else {
         // On success, the fourth output becomes the label and the third becomes the code. The
         // method returns code then label with no separator; code "A1" and label "X" give "A1X".
         setLabel( msg );
         setCode( userId );
         return getCode() + getLabel();
      }
      } finally {
         AbstractCursor.closeStatement(stmt);
      }
   }

   public final void setField( int field ) throws DataException {
      try {
         record.updateWithTimeout( field );
      } catch (Exception e) {
         String cls = e.getClass().getName();
         if (cls.equals( "com.ibm.ivj.eab.dab.DAException" ) ) //$NON-NLS-1$
            throw new DataException((DAException)e);
         else
            throw new DataException("EXCEPTIONFND", cls ); //$NON-NLS-1$
      }
   }
}
