/*
 * Reads and changes rows of the TPERSON table through a JDBC cursor. open2 runs the fixed SELECT
 * with a caller's condition and leaves the result set open for row-by-row fetching. select2 runs
 * the same query, fetches every row and closes. deleteFetched12 and updateFetched12 act on the
 * current row with positioned WHERE CURRENT OF statements. Each of these four operations starts
 * with beginCall; on a remote cursor where that returns false, the call is queued by name through
 * scheduleCall, and invoke maps the delete and update names back to the local methods.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public final class PersonCursor extends AbstractCursor {
   public PersonCursor() {
   }

   public PersonCursor(JdbcConnection connection) {
      super(connection);
   }

   /**
    * Only these two names are handled here. Any other name, including the open and select names
    * queued by open2 and select2, goes to the superclass.
    */
   public final void invoke(String method, Object[] args) throws Exception {
      if (method.equals("deleteFetched()")) {
         this.deleteFetched12();
      } else if (method.equals("updateFetched()")) {
         this.updateFetched12();
      } else {
         super.invoke(method, args);
      }
   }

   /**
    * The new PersonBean gets this cursor's own connection field, which may be null;
    * getConnection's fallbacks are not applied here.
    */
   public final Modifiable createDataObject() {
      Modifiable record;
      ((PersonBean)(record = this.newDataObject())).setConnection(this.connection);
      return record;
   }

   public final void setBusy(boolean busy) {
      super.setBusy(busy);
   }

   /**
    * Needs an open cursor positioned on a fetched row. The fetched and modified flags are cleared
    * and the notifier is told only after the DELETE succeeds; an SQLException leaves them
    * unchanged.
    */
   public final void deleteFetched12() throws DAException {
      if (!this.beginCall() && this.remote) {
         this.scheduleCall("deleteFetched()", null);
      } else {
         try {
            if (!this.isOpen()) {
               throw new DAException("CURSOR_NOT_OPEN");
            }

            if (!this.isFetched()) {
               throw new DAException("ROW_NOT_FETCHED");
            }

            // The schema prefix is joined directly to the table name, and the cursor name of the
            // open result set selects the row to delete.
            this.getConnection().getConnection().prepareStatement((new StringBuffer()).append("DELETE FROM ").append(PersonBean.getSchemaPrefix()).append("TPERSON WHERE CURRENT OF ").append(this.resultSet.getCursorName()).toString()).executeUpdate();
         } catch (SQLException e) {
            throw new DAException("ERROR_IN_METHOD", "deleteFetched() ", e);
         } finally {
            this.setBusy(false);
         }

         this.setFetched(false);
         this.getRecord().setModified(false);
         this.exceptionNotifier.deleteFetched();
      }
   }

   public final PersonBean getRecord() {
      return (PersonBean)this.currentObject;
   }

   /**
    * Resolution order: this cursor's connection, else PersonBean's default connection, else the
    * shared JdbcConnection instance.
    */
   public final JdbcConnection getConnection() {
      if (this.connection != null) {
         return this.connection;
      } else if (PersonBean.getDefaultConnection() != null) {
         return PersonBean.getDefaultConnection();
      } else {
         return JdbcConnection.getInstance();
      }
   }

   /**
    * The column order here fixes the positions the row mapper reads: TYPE is column 1, NAME 2,
    * FIRSTNAME 3, on through EXTENSION at 15. Callers' conditions are appended after the trailing
    * space of TPERSON T1, so they must start with a clause such as WHERE or ORDER BY.
    */
   public static final String buildSelectSql() {
      return (new StringBuffer()).append("SELECT T1.TYPE,                    T1.NAME,                    T1.FIRSTNAME,                    T1.FONCTION,                    T1.COMPANY,                    T1.STREETADDRESS,                    T1.ZIPCODE,                    T1.CITY,                    T1.ADSTATE,                    T1.COUNTRY,                    T1.E_MAIL,                    T1.TEL1,                    T1.TEL2,                    T1.FAX,                    T1.EXTENSION         FROM ").append(PersonBean.getSchemaPrefix()).append("TPERSON T1 ").toString();
   }

   public final Modifiable newDataObject() {
      return new PersonBean();
   }

   public final void open2(String condition) throws DAException {
      if (!this.beginCall() && this.remote) {
         this.scheduleCall("open(String)", new Object[]{condition});
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            } else {
               // Reopening releases the previous result set first, so one cursor never holds two
               // queries.
               if (this.isOpen()) {
                  this.release();
               }

               // A null condition is treated as no condition, so the query covers the whole table.
               if (condition == null) {
                  condition = "";
               }

               this.statement = this.getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(condition).toString());
               // applyLimits runs between prepare and execute, so any limits apply to this
               // statement before the query runs.
               this.applyLimits();
               this.resultSet = this.statement.executeQuery();
               this.resultMapper = new ContactRowMapper2();
               this.setOpen(true);
            }
         } catch (SQLException e) {
            throw new DAException("OPEN_FAILED", e);
         } finally {
            this.setBusy(false);
         }

         // The trace runs only after a successful open; a DAException thrown above skips it.
         this.exceptionNotifier.traceNull("open(String)");
      }
   }

   public final void select2(String condition) throws DAException {
      if (!this.beginCall() && this.remote) {
         this.scheduleCall("select(String)", new Object[]{condition});
      } else {
         try {
            if (this.getConnection() == null) {
               throw new DAException("NO_CONNECT_EXIST");
            } else {
               if (this.isOpen()) {
                  this.release();
               }

               if (condition == null) {
                  condition = "";
               }

               this.statement = this.getConnection().getConnection().prepareStatement((new StringBuffer()).append(buildSelectSql()).append(condition).toString());
               this.applyLimits();
               this.resultSet = this.statement.executeQuery();
               this.resultMapper = new ContactRowMapper2();
               // Unlike open2, all rows are fetched at once. The finally block closes the cursor
               // even when the query fails, so the cursor is never left open after select2.
               this.fetchAll();
            }
         } catch (SQLException e) {
            throw new DAException("SELECT_FAILED", e);
         } finally {
            this.close();
            this.setBusy(false);
         }

         this.exceptionNotifier.traceNull("select(String)");
      }
   }

   /**
    * Writes only the columns changed since the last fetch. buildUpdateCursor receives both flag
    * arrays, and the cursor name is appended to its text. The binding below follows name and first
    * name from the key flags, then the thirteen columns from TYPE through EXTENSION in
    * modifiedColumns order, so the generated SET list must use that same order. The method
    * requires an open cursor, a fetched row and at least one change.
    */
   public final void updateFetched12() throws DAException {
      if (!this.beginCall() && this.remote) {
         this.scheduleCall("updateFetched()", null);
      } else {
         PersonBean record = this.getRecord();

         try {
            if (!this.isOpen()) {
               throw new DAException("CURSOR_NOT_OPEN");
            }

            if (!this.isFetched()) {
               throw new DAException("ROW_NOT_FETCHED");
            }

            if (!record.isModified()) {
               throw new DAException("NO_CHANGES_MADE");
            }

            // The connection's quote character is copied to the class-level field of
            // UpdateStatement before the update text is built, and it is not reset afterwards.
            if (this.getConnection().quoteIdentifiers) {
               UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
            }

            PreparedStatement statement = this.getConnection().getConnection().prepareStatement((new StringBuffer()).append(PersonBean.tableDescriptor.buildUpdateCursor(PersonBean.getSchemaPrefix(), record.dataId.modifiedFlags, record.modifiedColumns)).append(this.resultSet.getCursorName()).toString());
            // index tracks the next parameter position. Example: if only first name and city
            // changed, first name binds at 1 and city at 2.
            int index = 1;
            if (record.dataId.modifiedFlags[0]) {
               // Name and first name reject null with COLUMN_NOT_NULLABLE, while every later
               // column binds SQL NULL instead.
               if (record.getName() == null) {
                  throw new DAException("COLUMN_NOT_NULLABLE", "name");
               }

               // Length checks run before binding, so an over-long value (here more than 40
               // characters) throws INVALID_LENGTH and nothing is executed.
               if (record.getName().length() > 40) {
                  throw new DAException("INVALID_LENGTH", "name");
               }

               // Name is always the first parameter when present, so it binds at 1 and index moves
               // to 2.
               ++index;
               statement.setObject(1, record.getName(), Types.VARCHAR);
            }

            if (record.dataId.modifiedFlags[1]) {
               if (record.getFirstName() == null) {
                  throw new DAException("COLUMN_NOT_NULLABLE", "firstname");
               }

               if (record.getFirstName().length() > 30) {
                  throw new DAException("INVALID_LENGTH", "firstname");
               }

               statement.setObject(index++, record.getFirstName(), Types.VARCHAR);
            }

            if (record.modifiedColumns[0]) {
               if (record.type == null) {
                  // TYPE is CHAR, with a one-character limit. The other columns bind as VARCHAR.
                  statement.setNull(index++, Types.CHAR);
               } else {
                  if (record.type.length() > 1) {
                     throw new DAException("INVALID_LENGTH", "type");
                  }

                  statement.setObject(index++, record.type, Types.CHAR);
               }
            }

            if (record.modifiedColumns[1]) {
               if (record.fonction == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.fonction.length() > 60) {
                     throw new DAException("INVALID_LENGTH", "fonction");
                  }

                  statement.setObject(index++, record.fonction, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[2]) {
               if (record.company == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.company.length() > 60) {
                     throw new DAException("INVALID_LENGTH", "company");
                  }

                  statement.setObject(index++, record.company, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[3]) {
               if (record.streetAddress == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.streetAddress.length() > 70) {
                     throw new DAException("INVALID_LENGTH", "streetaddress");
                  }

                  statement.setObject(index++, record.streetAddress, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[4]) {
               if (record.zipCode == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.zipCode.length() > 10) {
                     throw new DAException("INVALID_LENGTH", "zipcode");
                  }

                  statement.setObject(index++, record.zipCode, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[5]) {
               if (record.city == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.city.length() > 30) {
                     throw new DAException("INVALID_LENGTH", "city");
                  }

                  statement.setObject(index++, record.city, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[6]) {
               if (record.adState == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.adState.length() > 30) {
                     throw new DAException("INVALID_LENGTH", "adstate");
                  }

                  statement.setObject(index++, record.adState, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[7]) {
               if (record.country == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.country.length() > 30) {
                     throw new DAException("INVALID_LENGTH", "country");
                  }

                  statement.setObject(index++, record.country, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[8]) {
               if (record.eMail == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.eMail.length() > 70) {
                     throw new DAException("INVALID_LENGTH", "e_mail");
                  }

                  statement.setObject(index++, record.eMail, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[9]) {
               if (record.tel1 == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.tel1.length() > 20) {
                     throw new DAException("INVALID_LENGTH", "tel1");
                  }

                  statement.setObject(index++, record.tel1, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[10]) {
               if (record.tel2 == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.tel2.length() > 20) {
                     throw new DAException("INVALID_LENGTH", "tel2");
                  }

                  statement.setObject(index++, record.tel2, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[11]) {
               if (record.fax == null) {
                  statement.setNull(index++, Types.VARCHAR);
               } else {
                  if (record.fax.length() > 20) {
                     throw new DAException("INVALID_LENGTH", "fax");
                  }

                  statement.setObject(index++, record.fax, Types.VARCHAR);
               }
            }

            if (record.modifiedColumns[12]) {
               if (record.extension == null) {
                  // EXTENSION is the last column, so index is used without incrementing.
                  statement.setNull(index, Types.VARCHAR);
               } else {
                  if (record.extension.length() > 6) {
                     throw new DAException("INVALID_LENGTH", "extension");
                  }

                  statement.setObject(index, record.extension, Types.VARCHAR);
               }
            }

            statement.executeUpdate();
            statement.close();
         } catch (SQLException e) {
            // An SQLException from preparing, binding, executing or closing becomes
            // ERROR_IN_METHOD, and the record stays marked modified.
            throw new DAException("ERROR_IN_METHOD", "updateFetched() ", e);
         } finally {
            this.setBusy(false);
         }

         // The record's change state is cleared only after executeUpdate succeeds.
         record.setModified(false);
         this.exceptionNotifier.updateFetched();
      }
   }
}
