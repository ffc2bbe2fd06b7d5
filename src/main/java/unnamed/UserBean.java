/*
 * Wraps a DepartmentUser, exposes its department code and user code, and maps failures from its
 * insert, update and refresh to DataException. getField asks the stored procedure NEXTUSER for the
 * next user code within the current department. It writes the returned user code and department
 * back into the record and returns them joined. Constructors that build a record set the static
 * schema prefix shared by every DepartmentUser, and getField also uses that prefix to name the
 * procedure.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;
import java.util.Vector;

public final class UserBean extends DatabaseHandler implements RecordSet {
   private DepartmentUser user;
   
   public UserBean() {
      user = new DepartmentUser();
      DepartmentUser.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
   }
   
   public UserBean(DepartmentUser record) {
      user = record;
   }
   
   public UserBean(JdbcConnection con, String schema) {
      user = new DepartmentUser(con);
      // without an explicit schema the configured one is used
      if (schema == null)
         DepartmentUser.setSchemaPrefix(AppUtil.settings.getSchemaPrefix());
      else
         DepartmentUser.setSchemaPrefix(schema);
   }

   public final String getCode() {
      return user.getDepartmentCode();
   }

   public final String getLabel() {
       return user.userCode;
   }

   /**
    * Sets the code through the raw setter, while setLabel goes through updateUserCode.
    */
   public final void setCode(String codeDepartment) {
       user.setDepartmentCodeRaw(codeDepartment);
   }
   
   public final void setLabel(String userCode) {
      user.updateUserCode(userCode);
   }

   public final void insert() throws DataException {
      try {
         user.insert();
      }
      catch (Exception e) {
         String excMsg = e.getClass().getName();
         DataException exc;
         if ( excMsg.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException(exc2);
         } else {
            exc = new DataException("EXCEPTIONFND",excMsg);
         }
         throw exc;
      }
   }

   public final void save() throws DataException {
      try {
         user.updateRecord();
      }
      catch (Exception e) {
         String excMsg = e.getClass().getName();
         DataException exc;
         if ( excMsg.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException(exc2);
         } else {
            exc = new DataException("EXCEPTIONFND",excMsg);
         }
         throw exc;
      }
   }

   public static final void wrapAll(Vector coll) {
      int i,sz;
      
      sz = coll.size();
      for (i = 0;i<sz;i++) {
         DepartmentUser dep = (DepartmentUser)coll.elementAt(i);
         UserBean bp = new UserBean(dep);
         coll.setElementAt(bp,i);
      }
   }

   public final String getField(int timeOut) throws Exception {
      CallableStatement stm;
      Connection con = user.getConnection().getConnection();
      
      // With a schema prefix of S. the text is Call S."NEXTUSER"(?,?,?,?,?) with a trailing space,
      // and the prefix is also passed as the first argument.
      String call = new StringBuffer ("Call ").append(DepartmentUser.getSchemaPrefix()).append("\"NEXTUSER\"").append("(?,?,?,?,?) " ).toString();
      stm = con.prepareCall(call);
      // prepareCall sits before the try, so if it fails there is no statement to close. From here
      // on, the finally block closes the statement on both return and throw.
      try {
      
      // Parameter 3 is both sent and returned: it carries the current department code in and the
      // resulting code out. Parameters 4 and 5 are output only.
      stm.registerOutParameter(3,Types.CHAR);
      stm.registerOutParameter(4,Types.CHAR);
      stm.registerOutParameter(5,Types.CHAR);
      stm.setString(1,DepartmentUser.getSchemaPrefix());
      stm.setInt(2,timeOut);
      stm.setString(3,getCode());
   
      stm.execute();
      String retVal = stm.getString(4);
      String retCode = stm.getString(3);
      
      // "---" or "+++" in the fourth parameter signals failure; the fifth then holds the message
      if (retVal.equals("---") || retVal.equals("+++")) {
         String retExcp = stm.getString(5);
         // This plain Exception reaches the caller as is and is not mapped to DataException.
         throw new Exception (retExcp) ;
      }
      
      // The label is written before the code, and the result reads both back afterwards, so
      // department D1 with user code 0042 gives D10042.
      setLabel(retVal);
      setCode(retCode);
      
      return new StringBuffer().append(getCode()).append(getLabel()).toString();
      } finally {
         AbstractCursor.closeStatement(stm);
      }
   }

   public final void setField(int timeout) throws DataException {
      try {
         // Failures here are mapped the same way as in insert and save.
         user.refreshWithTimeout(timeout);
      }
      catch (Exception e) {
         String msg = e.getClass().getName();
         DataException exc;
         if ( msg.equals("com.ibm.ivj.eab.dab.DAException" )) {
            DAException exc2 = (DAException)e;
            exc = new DataException (exc2);
         } else {
            exc = new DataException ("EXCEPTIONFND",msg);
         }
         throw exc;
      }
   } 
}
