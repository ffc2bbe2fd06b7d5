package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/*!
 * Class:     MailRecord5
 *
 * Purpose:   For table: MAILDB
 *
 */
public final class MailRecord5 extends PersistentObject implements Cloneable, Serializable {

    //-------------------------------------------------------------------------------------------------------------
    // All of the data from the table that are attributes of this class.
	/*!
	 *  Holds the primary key of this record.
	 */
	public PrimaryKeyData2 dataId;
	/*!
	 * Column Name: cod   Data Type: CHAR
	 */
	public String cod = null;
	/*!
	 * Column Name: type   Data Type: CHAR
	 */
	public String type = null;
	/*!
	 * Column Name: pgdir   Data Type: VARCHAR
	 */
	public String pgdir = null;
	/*!
	 * Column Name: pgname   Data Type: VARCHAR
	 */
	public String pgname = null;
	/*!
	 * Column Name: filename   Data Type: VARCHAR
	 */
	public String filename = null;
	/*!
	 * Column Name: data   Data Type: binary stream
	 */
	public StreamCopier data = new StreamCopier();
	//
	//-------------------------------------------------------------------------------------------------------------------

	//
	//-------------------------------------------------------------------------------------------------------------------
	// Variables needed for connectivity.
	private static JdbcConnection defaultConnection = null;
	/**
	 * This prefix goes in front of MAILDB in every statement, and empty leaves the table
	 * unqualified. It is shared by all instances. setSchema keeps it either empty or ending in
	 * '.'.
	 */
	private static String schema = "";
	/**
	 * transient, so it is not written when the record is serialized. The constructor creates it,
	 * and setDataId re-points it at the current key.
	 */
	private transient PropertyRelay binder;
	//
	//------------------------------------------------------------------------------------------------------------
	// This array of boolean values indicates which columns in the table for this class have been modified by the user.
	public boolean changed[] = {false, false, false, false, false, false};
	//
	//-------------------------------------------------------------------------------------------------------------------

	//
	//-------------------------------------------------------------------------------------------------------------------------
	// Builds the UPDATE statements for the MAILDB table.
	public static UpdateStatement table = new UpdateStatement("MAILDB", new String[]{"PRIMKEY"},
			new String[]{"COD", "TYPE", "PGDIR", "PGNAME", "FILENAME", "DATA"},
			new String[]{"PRIMKEY"}, null);
	//
	//-------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------
	// constructors

	//---------------------------------------------------------------------------
	/**
	 * Constructor declaration
	 *
	 */
	public MailRecord5() {
		// A fresh PrimaryKeyData2 is created, and the connection is chosen only when a statement
		// runs.
		this(null, null);
	}
	//
	//---------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------
	/**
	 * Constructor declaration
	 *
	 * @param newDatastore
	 */
	public MailRecord5(JdbcConnection newDatastore) {
		this(null, newDatastore);
	}
	//
	//---------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------
	/**
	 * Constructor declaration
	 *
	 * @param newDataId
	 * @param newDatastore
	 */
	public MailRecord5(PrimaryKeyData2 newDataId, JdbcConnection newDatastore) {
		super(newDatastore);
		//
		//--------------------------------------------------------------------------
		// Create an instance of the PrimaryKeyData2 which holds our dataId.
		if (newDataId == null) {
			dataId = new PrimaryKeyData2();
		} else {
			// The given key object is kept by reference, not copied, so changes made through
			// either reference show up in both.
			dataId = newDataId;
		}
		//--------------------------------------------------------------------------

		binder = new PropertyRelay(dataId, this);
	}
	//
	//---------------------------------------------------------------------------
	// end constructors
	//-------------------------------------------------------------------------------------------------------------------------

	//
	//-------------------------------------------------------------------------------------------------------------------------
	// This method allows the generic invoke to ask for operations on the class.
	public final void invoke(String name, Object args[]) throws Exception {

		// Names must match the strings the deferred paths pass to startTask. An unmatched name
		// does nothing and raises no error. Only "update(dataId)" and "refreshAndUpdate(int)" read
		// args, taking args[0] as a PrimaryKeyData2 or as the timeout.
		if (name.equals("retrieve()"))
			retrieve();

		else if (name.equals("add()"))
			insert();

		else if (name.equals("delete()"))
			delete();

		else if (name.equals("updateAll()"))
			updateAll();

		else if (name.equals("update(dataId)"))
			updateWithDataId((PrimaryKeyData2) args[0]);

		else if (name.equals("update()"))
			update();

		else if (name.equals("refreshAndUpdate(int)"))
			refreshAndUpdate(((Integer) args[0]).intValue());

	} //end invoke(String, Object[])

	//---------------------------------------------------------------------------
	// Passes the lock state on to the parent class.
	public final void setBusy(boolean locked) {

		super.setBusy(locked);

	} //end setBusy(boolean)
	//
	//--------------------------------------------------------------------------------------------------------------------------

	//
	//--------------------------------------------------------------------------------------------------------------------------
	// Setter methods for the attributes.
	//

	//---------------------------------------------------------------------------------------------------
	// This setter method for the cod column
	public final void setCod(String newValue) {

		// The plain setters notify listeners only when enabled is set. They never touch
		// changed[] or the record's changed flag, so a value set this way is left out of update()
		// unless something else flags its column. retrieve relies on this, so loaded values do not
		// count as changes.
		if (enabled) {
			String oldValue = cod;
			cod = newValue;
			changeNotifier.firePropertyChange("cod", oldValue, newValue);
		} else {
			cod = newValue;
		}

	} //end setCod()
	//
	//---------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------------------
	// Setter method for the filename column
	public final void setFilename(String newValue) {

		// Same rules as setCod: the event fires only when enabled is set, and no change
		// flag is raised.
		if (enabled) {
			String oldValue = filename;
			filename = newValue;
			changeNotifier.firePropertyChange("filename", oldValue, newValue);
		} else {
			filename = newValue;
		}

	} //end setFilename()
	//
	//---------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------------------
	// Setter method for the pgdir column
	public final void setPgdir(String newValue) {

		if (enabled) {
			String oldValue = pgdir;
			pgdir = newValue;
			changeNotifier.firePropertyChange("pgdir", oldValue, newValue);
		} else {
			pgdir = newValue;
		}

	} //end setPgdir()
	//
	//---------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------------------
	// this setter method for the pgname column
	public final void setPgname(String newValue) {

		if (enabled) {
			String oldValue = pgname;
			pgname = newValue;
			changeNotifier.firePropertyChange("pgname", oldValue, newValue);
		} else {
			pgname = newValue;
		}

	} //end setPgname()
	//
	//---------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------------------
	// this is the setter method for the type column
	public final void setType(String newValue) {

		if (enabled) {
			String oldValue = type;
			type = newValue;
			changeNotifier.firePropertyChange("type", oldValue, newValue);
		} else {
			type = newValue;
		}

	} //end setType()
	//
	//---------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------------------
	// This method indicates the method to be used for INSERT operations
	public final void insert() throws DAException {

		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the operation later.
		if (!acquireLock()) {
			// With dirty set, a missed lock hands the work to a task and returns at
			// once, before setModified(false) and logging. With dirty false the insert
			// runs even though acquireLock returned false.
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the insert.
				startTask("add()", new Object[]{});
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {

			//-------------------------------------------------------------------------------------------------------------------
			// Just double check that the connection is not null.
			if (getConnection() == null) {
				// DAException is not an SQLException, so it passes the catch below unchanged. The
				// finally block still clears the statement field and releases the lock.
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//---------------------------------------------------------------------------------------
				// If it isn't, then get the raw database connection and apply the
				// SQL string.
				statement = getConnection().getConnection().prepareStatement(
						"INSERT INTO " + getSchema() + "MAILDB ("
								+ "                   PRIMKEY," + "                   COD,"
								+ "                   TYPE," + "                   PGDIR," + "                   PGNAME,"
								+ "                   FILENAME," + "                   DATA )"
								+ "           VALUES (?," + "                   ?,"
								+ "                   ?," + "                   ?," + "                   ?,"
								+ "                   ?,"
								+ "                   ?) ");

				//---------------------------------------------------------------------------------------
				//  Set each of the mapped columns value.
				//  The mapping between columns and JDBC data types is described at each set call.
				//

				//---------------------------------------------------------------------------------------

				// Set attribute primkey to column primkey  Data Type CHAR
				// We need to ensure that the data is not null
				if (getPrimkey() == null) {
					// The key is required and may hold at most 10 characters: a key of length 10
					// is bound, length 11 throws INVALID_LENGTH, and no row is written in either
					// failing case.
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				} else {

					// Ensure that the data will fit in the column.
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");
					} else {
						// Parameter numbers follow the INSERT column list: key 1, cod 2, type 3,
						// pgdir 4, pgname 5, filename 6, data 7.
						statement.setObject(1, getPrimkey(), Types.CHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute cod to column COD  Data Type CHAR
				if (cod == null) {
					statement.setNull(2, Types.CHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (cod.length() > 1) {
						// COD and TYPE take one character at most; a null value is sent as SQL
						// NULL instead of being checked.
						throw new DAException("INVALID_LENGTH", "cod");
					} else {
						statement.setObject(2, cod, Types.CHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute type to column TYPE  Data Type CHAR
				if (type == null) {
					statement.setNull(3, Types.CHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");
					} else {
						statement.setObject(3, type, Types.CHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute pgdir to column PGDIR  Data Type VARCHAR
				if (pgdir == null) {
					statement.setNull(4, Types.VARCHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (pgdir.length() > 255) {
						// PGDIR, PGNAME and FILENAME take up to 255 characters, counted by
						// String.length(), that is in UTF-16 units.
						throw new DAException("INVALID_LENGTH", "pgdir");
					} else {
						statement.setObject(4, pgdir, Types.VARCHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute pgname to column PGNAME  Data Type VARCHAR
				if (pgname == null) {
					statement.setNull(5, Types.VARCHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");
					} else {
						statement.setObject(5, pgname, Types.VARCHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute filename to column FILENAME  Data Type VARCHAR
				if (filename == null) {
					statement.setNull(6, Types.VARCHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");
					} else {
						statement.setObject(6, filename, Types.VARCHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute data to column DATA  as a binary stream
				statement.setBinaryStream(7, data.getInputStream(), data.available());

				//---------------------------------------------------------------------------------------
				// This flag indicates the number of rows changed by the execution of
				// the SQL Statement.
				int iRows = 0;

				// execute the update.
				if ((iRows = statement.executeUpdate()) == 0) {
					// The statement is closed before each throw, and the finally block closes it too.
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (iRows > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				// Close the statement
				statement.close();
			} // end if the connection isn't null
		}

		catch (SQLException exception) {
			// The SQLException is wrapped under the label "add() ", the name invoke uses for this
			// method, not "insert".
			throw new DAException("ERROR_IN_METHOD", "add() ", exception);
		}

		// must ensure that the statement is reset to null and the lock is released.
		finally {
			closeStatement();
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this update available to the ErrorHandler.
		errorHandler.notifyModified("add()", null);

	} //end insert()
	//
	//--------------------------------------------------------------------------------------------------------

	//
	//--------------------------------------------------------------------------------------------------------
	// Create and return a clone of this object
	public final Object clone() {

		// Create a clone of this object with a clone of the dataId
		MailRecord5 newRecord = new MailRecord5((PrimaryKeyData2) dataId.clone(), datastore);

		// Initialize all of the columns for this new instance
		newRecord.cod = cod;
		// The copy shares the same String objects. Strings are immutable, so neither record can
		// change the other's values through them.
		newRecord.type = type;
		newRecord.pgdir = pgdir;
		newRecord.pgname = pgname;
		newRecord.filename = filename;
		// data goes through StreamCopier.clone instead of being shared by reference. changed[] is
		// not copied, so the copy starts with every column flag false, and it gets its own relay
		// from the constructor.
		newRecord.data = (StreamCopier) data.clone();

		// return the clone
		return newRecord;

	} //end clone()
	//
	//------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------
	// This is the standard method that is used to perform DELETE operations on the record.
	public final void delete() throws DAException {

		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the operation later.
		if (!acquireLock()) {
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the delete.
				startTask("delete()", new Object[]{});
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {
			// Just double check that the connection is not null.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//---------------------------------------------------------------------------------------
				// If it isn't, then get the raw database connection we perform the appropriate
				// SQL string.
				statement = getConnection().getConnection().prepareStatement("DELETE FROM " + getSchema() + "MAILDB WHERE "
						+ "             PRIMKEY = ? ");

				//---------------------------------------------------------------------------------------
				//  Set each of the mapped columns value.
				//  The mapping between columns and JDBC data types is described at each set call.
				//

				//---------------------------------------------------------------------------------------

				// Set attribute primkey to column PRIMKEY  Data Type CHAR
				// We need to ensure that the data is not null
				if (getPrimkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				} else {

					// Ensure that the data will fit in the column.
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");
					} else {
						statement.setObject(1, getPrimkey(), Types.CHAR);
					} // end if the length would work
				} // end if the value isn't null

				//---------------------------------------------------------------------------------------
				// This flag indicates the number of rows changed by the execution of
				// the SQL Statement.
				int iRows = 0;

				// execute the update.
				if ((iRows = statement.executeUpdate()) == 0) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (iRows > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				// Close the statement
				statement.close();
			} // end if the connection isn't null
		}

		catch (SQLException exception) {
			throw new DAException("ERROR_IN_METHOD", "delete() ", exception);
		}

		// must ensure that the statement is reset to null and the lock is released.
		finally {
			closeStatement();
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this update available to the ErrorHandler.
		errorHandler.notifyModified("delete()", null);

	} //end delete()
	//
	//------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------
	/**
	 * Method declaration
	 *
	 * @param obj
	 */
	public final boolean equals(Object obj) {

		// Test to ensure the the object is of appropriate type.
		if (!(obj instanceof MailRecord5)) {
			// Also false for null, because instanceof is false for null.
			return false;
		}

		// Cast the argument instance to a variable which is of the
		// appropriate class.
		MailRecord5 other = (MailRecord5) obj;

		// Compare this instance with the argument instance.
		// dataIds must match
		if (!dataId.equals(other.dataId)) {
			// Records with different keys never compare equal, whatever their columns hold.
			return false;
		}

		// Column values only match if both objects are null or they are both equal.

		//
		//----------------------------------------------------------------------
		// check all of the attributes that are STRING based.

		// Who's cod ?
		if (cod != other.cod) {
			// Identical references, including both null, skip this block. One null and one
			// non-null value make the records unequal.
			if (cod == null || other.cod == null) {
				return false;
			} else {
				if (cod.equals(other.cod) == false) {
					return false;
				}
			}
		}

		//----------------------------------------------------------------------

		//----------------------------------------------------------------------
		// Who's type ?
		if (type != other.type) {
			if (type == null || other.type == null) {
				return false;
			} else {
				if (type.equals(other.type) == false) {
					return false;
				}
			}
		}

		//----------------------------------------------------------------------

		//----------------------------------------------------------------------
		// Who's pgdir ?
		if (pgdir != other.pgdir) {
			if (pgdir == null || other.pgdir == null) {
				return false;
			} else {
				if (pgdir.equals(other.pgdir) == false) {
					return false;
				}
			}
		}

		//----------------------------------------------------------------------

		//----------------------------------------------------------------------
		// Who's pgname ?
		if (pgname != other.pgname) {
			if (pgname == null || other.pgname == null) {
				return false;
			} else {
				if (pgname.equals(other.pgname) == false) {
					return false;
				}
			}
		}

		//----------------------------------------------------------------------

		//----------------------------------------------------------------------
		// Who's filename ?
		if (filename != other.filename) {
			if (filename == null || other.filename == null) {
				return false;
			} else {
				if (filename.equals(other.filename) == false) {
					return false;
				}
			}
		}

		//----------------------------------------------------------------------

		//----------------------------------------------------------------------
		// Who's data ?
		if (data != other.data) {
			if (data == null || other.data == null) {
				return false;
			} else {
				// DATA is compared through StreamCopier.equals, not by reference.
				if (data.equals(other.data) == false) {
					return false;
				}
			}
		}

		//----------------------------------------------------------------------
		return true;

	} // end equals(Object)
	//
	//------------------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------
	// the get and getter methods.
	//

	//---------------------------------------------------------------------------------------
	// Obtain the connection that is to be used by the Class
	public final JdbcConnection getConnection() {

		// The class-wide default wins over this record's datastore, and
		// JdbcConnection.getInstance() is used only when both are null. Example: after
		// setDefaultConnection(c), every record uses c, even one built with its own datastore.
		if (getDefaultConnection() != null) {
			return getDefaultConnection();
		} else if (datastore != null) {
			return datastore;
		} else {
			return JdbcConnection.getInstance();
		}

	} //end getConnection()
	//
	//---------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------
	/**
	 * This method returns the defaultConnection value.
	 *
	 * @return the default connection
	 *
	 */
	public static final JdbcConnection getDefaultConnection() {

		return defaultConnection;

	} //end getDefaultConnection()
	//
	//---------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------
	/**
	 * This method returns the owner.
	 *
	 * @return the dataId of this record
	 */
	public final BaseBean getOwner() {

		// The record's owner is its key object.
		return dataId;

	} //end getOwner()
	//
	//---------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------
	// This getter method obtains the primary key
	public final String getPrimkey() {

		return dataId.primaryKey;

	} //end getPrimkey()
	//
	//---------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------
	/**
	 * This method returns the schema value.
	 *
	 * @return java.lang.String
	 */
	public static final String getSchema() {

		return schema;

	} //end getSchema()
	//
	//---------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------------------------------------------------------
	// This method answers the question of whether this class has child relationships.
	public final boolean hasChildren() {

		// Returns true for every record of this class, whatever its data.
		return true;

	} //end hasChildren()
	//
	//--------------------------------------------------------------------------------------------------------------------------

	//
	//--------------------------------------------------------------------------------------------------------------------------
	// Method to determine whether or not the class has changed.
	public final boolean isModified() {

		//
		//-------------------------------------------------------------------
		// If the dataId has been modified
		// or if any of the attributes of this class have changed, then the
		// test for changes should return true.
		if (super.isModified() || dataId.modified) {
			// dataId.modified alone is enough to report a change. changed[] is not read here, only
			// the parent's flag, which every tracked setter raises together with its column flag.
			return true;

		} else {

			//
			//-------------------------------------------------------------------
			// Only if the dataId and the attributes of this class
			// have been unchanged should this test return false.
			return false;
		}

	} //end isModified()
	//
	//-------------------------------------------------------------------------------------------------------------------------

	//
	//--------------------------------------------------------------------------------------------------------------------------------------------------
	// This is the standard method that is used for READ operations on the record for this class.
	public final void retrieve() throws DAException {

		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the operation later.
		if (!acquireLock()) {
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the retrieve.
				startTask("retrieve()", new Object[]{});
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {

			//-------------------------------------------------------------------------------------------------------------------
			// Just double check that the connection is not null.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//---------------------------------------------------------------------------------------------------------
				// If it isn't, then get the raw database connection we perform the appropriate
				// SQL string.

				statement = getConnection().getConnection().prepareStatement(
						"SELECT              COD,"
								+ "             TYPE,"
								+ "             PGDIR,"
								+ "             PGNAME,"
								+ "             FILENAME,"
								+ "             DATA"
								+ "         FROM " + getSchema() + "MAILDB WHERE "
								+ "             PRIMKEY = ? ");

				//-----------------------------------------------------------------------------------------------------------------------------
				//  Set each of the mapped columns value.
				//  The mapping between columns and JDBC data types is described at each set call.
				//

				//---------------------------------------------------------------------------------------

				// Set attribute primkey to column PRIMKEY  Data Type CHAR
				// We need to ensure that the data is not null
				if (getPrimkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				} else {

					// Ensure that the data will fit in the column.
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");
					} else {
						statement.setObject(1, getPrimkey(), Types.CHAR);
					} // end if the length would work
				} // end if the value isn't null

				//---------------------------------------------------------------------------------------
				// This is needed in order to read a value
				ResultSet resultSet = null;

				// Execute the query
				if ((resultSet = statement.executeQuery()).next() == true) { // move to the first line

					//-----------------------------------------------------------------------------------
					// Apply the data of the first row to this object.

					//---------------------------------------------------------------------------------------

					// Set attribute cod to column COD  Data Type CHAR
					setCod(resultSet.getString(1));
					// wasNull reports on the getString call just above, so this check must stay
					// directly after it. When the column was SQL NULL the setter runs a second
					// time with null.
					if (resultSet.wasNull()) {
						setCod((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute type to column TYPE  Data Type CHAR
					setType(resultSet.getString(2));
					if (resultSet.wasNull()) {
						setType((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute pgdir to column PGDIR  Data Type VARCHAR
					setPgdir(resultSet.getString(3));
					if (resultSet.wasNull()) {
						setPgdir((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute pgname to column PGNAME  Data Type VARCHAR
					setPgname(resultSet.getString(4));
					if (resultSet.wasNull()) {
						setPgname((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute filename to column FILENAME  Data Type VARCHAR
					setFilename(resultSet.getString(5));
					if (resultSet.wasNull()) {
						setFilename((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute data to column DATA  as a binary stream
					data.readFrom(resultSet.getBinaryStream(6), false);

					//---------------------------------------------------------------------------------------
				} // end if the resultSet next

				else {
					statement.close();
					// If no row matches the key, METHOD_NO_RESULTS is thrown. The statement is
					// closed first, and the finally block closes it as well.
					throw new DAException("METHOD_NO_RESULTS");
				} // end if the resultset.next() returned true

				// close the statement
				statement.close();
			} // end if the connection is null
		}

		catch (SQLException exception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", exception);
		}

		// must ensure that the statement is reset to null and the lock is released.
		finally {
			closeStatement();
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this operation available to the ErrorHandler.
		errorHandler.notifyRetrieved("retrieve()", null);

	} //end retrieve()
	//
	//--------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//-------------------------------------------------------------------------------------------------------------------------------------------------
	// This method marks EVERY attribute of this class as changed.
	public final void markAllChanged() {

		// Mark each attribute as changed
		for (int i = 0; i < changed.length; i++) {
			// All six flags set make the update methods bind every column, in the same order as
			// the table's column list.
			changed[i] = true;
		} //end for i <changed.length
	} //end markAllChanged()
	//
	//-------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//-------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the cod column that flags it as changed
	public final void setCodTracked(String newValue) {

		String oldValue = cod;
		// changed[] indexes follow the table column order: 0 COD, 1 TYPE, 2 PGDIR, 3 PGNAME, 4
		// FILENAME, 5 DATA. The tracked setters fire their event whatever enabled holds.
		changed[0] = true;
		cod = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("cod", oldValue, newValue);

	} // end setCodTracked()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the data column; a null value leaves the current data in place.
	public final void setData(StreamCopier newValue) {

		StreamCopier oldValue = data;
		changed[5] = true;
		// A null argument keeps the current data. The column is still flagged and the event still
		// fires, with null as the new value.
		if (newValue != null) {
			data = newValue;
		}
		setModified(true);
		changeNotifier.firePropertyChange("data", oldValue, newValue);

	} // end setData()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------
	// This is the setter method for the Object which contains the
	// primary key for this Object
	public final void setDataId(PrimaryKeyData2 newDataId) throws DAException {

		// newDataId cannot be null.
		if (newDataId == null) {
			throw new DAException("CANT_SET_DATAID_NULL");
		}

		// Throw the appropriate property changes
		PrimaryKeyData2 oldValue = dataId;
		dataId = newDataId;
		// The relay is re-pointed so it follows the new key object rather than the replaced one.
		binder.setSource(dataId);
		setModified(true); // This record needs to be updated.
		// All of the attributes in the dataId have changed.
		for (int i = 0; i < dataId.changedFlags.length; i++) {
			// Every key flag is set, so the whole key counts as changed and not just the parts
			// that differ.
			dataId.changedFlags[i] = true;
		} // endFor the dataId changed flags array.
		firePropertyChange("dataId", oldValue, newDataId);
		// oldValue is non-null as long as dataId has been assigned only through the constructor
		// and this method, since both refuse to leave it null.
		firePropertyChange("primkey", oldValue.primaryKey, newDataId.primaryKey);

		return;

	} //end setDataId(PrimaryKeyData2)
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------
	// Set the defaultDS instance
	public static final void setDefaultConnection(JdbcConnection newDS) {

		// Static, so this affects every instance of the class. Passing null restores the fallback
		// to each record's datastore and then to JdbcConnection.getInstance().
		defaultConnection = newDS;
		return;

	} //end setDefaultConnection(JdbcConnection)
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the filename column that flags it as changed
	public final void setFilenameTracked(String newValue) {

		String oldValue = filename;
		// Index 4 is FILENAME.
		changed[4] = true;
		filename = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("filename", oldValue, newValue);

	} // end setFilenameTracked()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//-------------------------------------------------------------------------------------------------------------------------------------------------------
	// This method sets the changed flag.
	public final void setModified(boolean newValue) {

		// false clears the dataId's flag and every column flag. true only raises the parent's flag
		// and leaves the column flags as they are.
		if (newValue == false) {

			// set the dataId's changed flag
			dataId.setModified(false);

			// Reset each of the changed flags for the attributes for this object.
			for (int i = 0; i < changed.length; i++) {
				changed[i] = false;
			}

		} //end if newValue == false

		// set the value in the super.
		super.setModified(newValue);

		// return from the method.
		return;

	} //end setModified(boolean)
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the pgdir column that flags it as changed
	public final void setPgdirTracked(String newValue) {

		String oldValue = pgdir;
		// Index 2 is PGDIR, in the column order used by the table field.
		changed[2] = true;
		pgdir = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("pgdir", oldValue, newValue);

	} // end setPgdirTracked()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the pgname column that flags it as changed
	public final void setPgnameTracked(String newValue) {

		String oldValue = pgname;
		// Index 3 is PGNAME.
		changed[3] = true;
		pgname = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("pgname", oldValue, newValue);

	} // end setPgnameTracked()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the primary key
	public final void setPrimkey(String newValue) {

		// The key is changed through the dataId object. No event fires here and changed[] is not
		// touched.
		dataId.setPrimaryKey(newValue);

	} //end setPrimkey(String)
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * This is the schema setter method.
	 *
	 * @param newSchemaName
	 *            java.lang.String
	 */
	public static final void setSchema(String newSchemaName) {

		// Verify that the value is not null
		if (newSchemaName == null) {
			// null and "" both leave the table unqualified. "APP" becomes "APP.", and "APP." is
			// kept as it is.
			schema = "";
		} else {
			// An empty string is stored as it is.
			if (newSchemaName.equals("")) {
				schema = newSchemaName;
			} else {
				// The value is not empty, so verify that it ends in a '.'.
				if (!newSchemaName.endsWith(".")) {
					schema = newSchemaName + ".";
				} else {
					schema = newSchemaName;
				}
			}
		}

		return;

	} //end setSchema(String)
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	// Setter method for the type column that flags it as changed
	public final void setTypeTracked(String newValue) {

		String oldValue = type;
		// Index 1 is TYPE.
		changed[1] = true;
		type = newValue;
		setModified(true);
		changeNotifier.firePropertyChange("type", oldValue, newValue);

	} // end setTypeTracked()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	// This method returns a string suitable for human interpretation.
	public final String toString() {
		//-------------------------------------------------------------------------
		// The primary key and all columns except data, separated by '.'.
		//-------------------------------------------------------------------------
		return toDelimited(".");

	} //end toString()
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	// This method returns a string suitable for human interpretation.
	public final String toDelimited(String delimiter) {
		//----------------------------------------------------------------------------
		// This method obtains a string representation of the record:
		// the primary key and all columns except data, each followed by the delimiter.
		//----------------------------------------------------------------------------
		return getPrimkey() + delimiter + cod + delimiter + type
				+ delimiter
				+ pgdir + delimiter + pgname + delimiter + filename + delimiter + "";

	} //end toDelimited(String)
	//
	//------------------------------------------------------------------------------------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------
	/**
	 * This method provides the standard update to the defined table.
	 *
	 */
	public final void update() throws DAException {

		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the operation later.
		if (!acquireLock()) {
			// The task gets null instead of an argument array. invoke does not read args for
			// "update()", so that is enough.
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the update.
				startTask("update()", null);
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {

			//-------------------------------------------------------------------------------------------------------------------
			// Just verify that connections can be obtained.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//--------------------------------------------------------------------------------
				// Verify that this object has been modified before attempting to update
				// changed values.
				if (isModified() == false) {
					// Throws before any statement is prepared when nothing was flagged. The
					// finally block still releases the lock, and setModified(false) and logging are
					// skipped.
					throw new DAException("NO_CHANGES_MADE");
				} else {

					//------------------------------------------------------------------------------------
					// If the dataId has been modified, every column is written.
					if (dataId.modified == true) {
						// A changed key alone can make isModified() true with no column flag set.
						// Marking all columns hands buildUpdate six true flags in that case, and
						// the whole row is written.
						markAllChanged();
					} // end if (dataId.modified == true)
					//
					//------------------------------------------------------------------------------------
					// Get the raw database connection and prepare the
					// SQL string for the changed columns.
					statement = getConnection().getConnection().prepareStatement(table.buildUpdate(
							getSchema(), changed));

					//-------------------------------------------------------------------------------------------------------------------------------------
					//  Set each of the mapped columns value.
					//  The mapping between columns and JDBC data types is described at each set call.
					//
					// A counter for the prepared statements
					int iIndex = 1;

					//---------------------------------------------------------------------------------------

					// Set attribute cod to column COD  Data Type CHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[0] == true) {

						// Placeholders are numbered in the order the flags are tested, cod through
						// data, which must match the column order given to the UpdateStatement in
						// the table field. Example: with cod and filename flagged, cod is 1,
						// filename is 2 and the key is 3.
						if (cod == null) {
							statement.setNull(iIndex++, Types.CHAR);
						} else {

							// We need to ensure that the length is OK.
							if (cod.length() > 1) {
								throw new DAException("INVALID_LENGTH", "cod");
							} else {
								statement.setObject(iIndex++, cod, Types.CHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute type to column TYPE  Data Type CHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[1] == true) {

						if (type == null) {
							statement.setNull(iIndex++, Types.CHAR);
						} else {

							// We need to ensure that the length is OK.
							if (type.length() > 1) {
								throw new DAException("INVALID_LENGTH", "type");
							} else {
								statement.setObject(iIndex++, type, Types.CHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute pgdir to column PGDIR  Data Type VARCHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[2] == true) {

						if (pgdir == null) {
							statement.setNull(iIndex++, Types.VARCHAR);
						} else {

							// We need to ensure that the length is OK.
							if (pgdir.length() > 255) {
								throw new DAException("INVALID_LENGTH", "pgdir");
							} else {
								statement.setObject(iIndex++, pgdir, Types.VARCHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute pgname to column PGNAME  Data Type VARCHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[3] == true) {

						if (pgname == null) {
							statement.setNull(iIndex++, Types.VARCHAR);
						} else {

							// We need to ensure that the length is OK.
							if (pgname.length() > 255) {
								throw new DAException("INVALID_LENGTH", "pgname");
							} else {
								statement.setObject(iIndex++, pgname, Types.VARCHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute filename to column FILENAME  Data Type VARCHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[4] == true) {

						if (filename == null) {
							statement.setNull(iIndex++, Types.VARCHAR);
						} else {

							// We need to ensure that the length is OK.
							if (filename.length() > 255) {
								throw new DAException("INVALID_LENGTH", "filename");
							} else {
								statement.setObject(iIndex++, filename, Types.VARCHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute data to column DATA  as a binary stream
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[5] == true) {

						// DATA is bound only when changed[5] is set. The stream length passed is
						// whatever data.available() reports at this moment.
						statement.setBinaryStream(iIndex++, data.getInputStream(), data.available());
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------
					// We need the primary key
					// We need to ensure that the data is not null
					if (getPrimkey() == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
					} else {

						// Ensure that the data will fit in the column.
						if (getPrimkey().length() > 10) {
							throw new DAException("INVALID_LENGTH", "primkey");
						} else {
							// The key is the last placeholder of the WHERE clause, so iIndex is
							// not advanced after it.
							statement.setObject(iIndex, getPrimkey(), Types.CHAR);
						}
					}

					//-------------------------------------------------------------------------------------------------------------------------------------
					// The statement and data is OK, so apply it.
					// This flag indicates the number of rows changed by the execution of
					// the SQL Statement.
					int iRows = 0;

					// Execute the SQL statement
					if ((iRows = statement.executeUpdate()) == 0) {
						// No close before the throw, because the finally block below closes the
						// statement on every path.
						throw new DAException("METHOD_AFFCTD_NOROWS");
					} else if (iRows > 1) {
						throw new DAException("METHOD_AFFCTD_MULTROWS");
					}
				} //end if changes have been made
			} //end if the database connection was null.
		}

		catch (SQLException exception) {
			// The label matches the invoke name "update()".
			throw new DAException("ERROR_IN_METHOD", "update() ", exception);
		} finally {

			try {
				// The statement is not prepared if a check failed before.
				if (statement != null) {
					// Reached on success and after each DAException thrown in the try block, so
					// the prepared statement is closed in every case.
					statement.close();
				}
			} catch (SQLException exception) {
				throw new DAException("ERROR_IN_METHOD", "update() ", exception);
			}

			// set the statement to null
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------
		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this update available to the ErrorHandler.
		errorHandler.notifyModified("update()", null);

	} //end update()
	//
	//---------------------------------------------------------------------------

	//
	//---------------------------------------------------------------------------
	/**
	 * This method updates the record and replaces its primary key with the one
	 * of the given dataId.
	 *
	 */
	public final void updateWithDataId(PrimaryKeyData2 newDataId) throws DAException {

		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the operation later.
		if (!acquireLock()) {
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the update.
				startTask("update(dataId)", new Object[]{newDataId});
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {

			//-------------------------------------------------------------------------------------------------------------------
			// Just verify that connections can be obtained.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//--------------------------------------------------------------------------------
				// The new dataId must be given.
				if (newDataId == null) {
					// Checked before any statement is prepared. The finally block still runs and
					// releases the lock.
					throw new DAException("CANT_SET_DATAID_NULL");
				} else {

					//------------------------------------------------------------------------------------
					// If the dataId has been modified, every column is written.
					if (dataId.modified == true) {
						// A modified key makes every column count as changed, so all six column
						// flags reach buildUpdateMixed.
						markAllChanged();
					} // end if (dataId.modified == true)
					//
					//------------------------------------------------------------------------------------
					// Get the raw database connection and prepare the
					// SQL string for the new key and the changed columns.
					statement = getConnection().getConnection().prepareStatement(table.buildUpdateMixed(
							getSchema(), changed));

					//-------------------------------------------------------------------------------------------------------------------------------------
					//  Set each of the mapped columns value.
					//  The mapping between columns and JDBC data types is described at each set call.
					//
					// A counter for the prepared statements
					int iIndex = 1;

					//---------------------------------------------------------------------------------------

					// This column's data will come from the dataId object provided in the
					// call to this method.
					// We need to ensure that the data is not null
					if (newDataId.primaryKey == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
					} else {

						// Ensure that the data will fit in the column.
						if (newDataId.primaryKey.length() > 10) {
							throw new DAException("INVALID_LENGTH", "primkey");
						} else {
							// The new key must follow the same rules as every key: not null and at
							// most 10 characters. It is bound first because it is the first
							// placeholder of the mixed statement.
							statement.setObject(iIndex++, newDataId.primaryKey, Types.CHAR);
						}
					}

					//---------------------------------------------------------------------------------------

					// Set attribute cod to column COD  Data Type CHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[0] == true) {

						if (cod == null) {
							statement.setNull(iIndex++, Types.CHAR);
						} else {

							// We need to ensure that the length is OK.
							if (cod.length() > 1) {
								throw new DAException("INVALID_LENGTH", "cod");
							} else {
								statement.setObject(iIndex++, cod, Types.CHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute type to column TYPE  Data Type CHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[1] == true) {

						if (type == null) {
							statement.setNull(iIndex++, Types.CHAR);
						} else {

							// We need to ensure that the length is OK.
							if (type.length() > 1) {
								throw new DAException("INVALID_LENGTH", "type");
							} else {
								statement.setObject(iIndex++, type, Types.CHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute pgdir to column PGDIR  Data Type VARCHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[2] == true) {

						if (pgdir == null) {
							statement.setNull(iIndex++, Types.VARCHAR);
						} else {

							// We need to ensure that the length is OK.
							if (pgdir.length() > 255) {
								throw new DAException("INVALID_LENGTH", "pgdir");
							} else {
								statement.setObject(iIndex++, pgdir, Types.VARCHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute pgname to column PGNAME  Data Type VARCHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[3] == true) {

						if (pgname == null) {
							statement.setNull(iIndex++, Types.VARCHAR);
						} else {

							// We need to ensure that the length is OK.
							if (pgname.length() > 255) {
								throw new DAException("INVALID_LENGTH", "pgname");
							} else {
								statement.setObject(iIndex++, pgname, Types.VARCHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute filename to column FILENAME  Data Type VARCHAR
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[4] == true) {

						if (filename == null) {
							statement.setNull(iIndex++, Types.VARCHAR);
						} else {

							// We need to ensure that the length is OK.
							if (filename.length() > 255) {
								throw new DAException("INVALID_LENGTH", "filename");
							} else {
								statement.setObject(iIndex++, filename, Types.VARCHAR);
							} // end if the length of the data is OK

						} //end if the value is null
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------

					// Set attribute data to column DATA  as a binary stream
					// If the data hasn't changed, then we will not place it in the SQL statement.
					if (changed[5] == true) {

						statement.setBinaryStream(iIndex++, data.getInputStream(), data.available());
					} //end if the attribute has been changed

					//---------------------------------------------------------------------------------------
					// We need the primary key
					// We need to ensure that the data is not null
					if (getPrimkey() == null) {
						throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
					} else {

						// Ensure that the data will fit in the column.
						if (getPrimkey().length() > 10) {
							throw new DAException("INVALID_LENGTH", "primkey");
						} else {
							// The current key, not the new one, goes into the WHERE clause, so the
							// row is still found under the key it had before this update. It is
							// the last placeholder, so iIndex is not advanced.
							statement.setObject(iIndex, getPrimkey(), Types.CHAR);
						}
					}

					//-------------------------------------------------------------------------------------------------------------------------------------
					// The statement and data is OK, so apply it.
					// This flag indicates the number of rows changed by the execution of
					// the SQL Statement.
					int iRows = 0;

					// Execute the SQL statement
					if ((iRows = statement.executeUpdate()) == 0) {
						// A row count other than one throws before setDataId runs, so the record
						// keeps its old dataId whenever the update did not hit exactly one row.
						throw new DAException("METHOD_AFFCTD_NOROWS");
					} else if (iRows > 1) {
						throw new DAException("METHOD_AFFCTD_MULTROWS");
					}

					// The row now carries the new primary key, so this record takes
					// the new dataId as well.
					this.setDataId(newDataId);
				} //end if the new dataId was given
			} //end if the database connection was null.
		}

		catch (SQLException exception) {
			// The label matches the invoke name "update(dataId)".
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exception);
		} finally {

			try {
				// The statement is not prepared if a check failed before.
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException exception) {
				throw new DAException("ERROR_IN_METHOD", "update(dataId) ", exception);
			}

			// set the statement to null
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------
		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this update available to the ErrorHandler.
		errorHandler.notifyModified("update(dataId)", null);

	} //end updateWithDataId(PrimaryKeyData2)
	//
	//---------------------------------------------------------------------------

	//
	//--------------------------------------------------------------------------------------------------------------------------------------------------
	// This is the standard method that is used to write every column of the record.
	public final void updateAll() throws DAException {

		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the operation later.
		if (!acquireLock()) {
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the updateAll.
				startTask("updateAll()", new Object[]{});
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {

			//-------------------------------------------------------------------------------------------------------------------
			// Just double check that the connection is not null.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//---------------------------------------------------------------------------------------------------------
				// If it isn't, then get the raw database connection we perform the appropriate
				// SQL string.
				statement = getConnection().getConnection().prepareStatement(
						"UPDATE " + getSchema() + "MAILDB SET "
								+ "                   COD = ?, " + "                   TYPE = ?, "
								+ "                   PGDIR = ?, " + "                   PGNAME = ?, "
								+ "                   FILENAME = ?, " + "                   DATA = ?"
								+ "         WHERE "
								+ "             PRIMKEY = ? ");

				//-----------------------------------------------------------------------------------------------------------------------------
				//  Set each of the mapped columns value.
				//  The mapping between columns and JDBC data types is described at each set call.
				//

				//---------------------------------------------------------------------------------------

				// Set attribute cod to column COD  Data Type CHAR
				if (cod == null) {
					// All six columns are written whatever changed[] holds, and isModified() is not
					// required. Parameter numbers follow the SET list, with the key last at 7.
					statement.setNull(1, Types.CHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (cod.length() > 1) {
						throw new DAException("INVALID_LENGTH", "cod");
					} else {
						statement.setObject(1, cod, Types.CHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute type to column TYPE  Data Type CHAR
				if (type == null) {
					statement.setNull(2, Types.CHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");
					} else {
						statement.setObject(2, type, Types.CHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute pgdir to column PGDIR  Data Type VARCHAR
				if (pgdir == null) {
					statement.setNull(3, Types.VARCHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (pgdir.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgdir");
					} else {
						statement.setObject(3, pgdir, Types.VARCHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute pgname to column PGNAME  Data Type VARCHAR
				if (pgname == null) {
					statement.setNull(4, Types.VARCHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");
					} else {
						statement.setObject(4, pgname, Types.VARCHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute filename to column FILENAME  Data Type VARCHAR
				if (filename == null) {
					statement.setNull(5, Types.VARCHAR);
				} else {

					// Ensure that the data will fit in the column.
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");
					} else {
						statement.setObject(5, filename, Types.VARCHAR);
					}
				}

				//---------------------------------------------------------------------------------------

				// Set attribute data to column DATA  as a binary stream
				statement.setBinaryStream(6, data.getInputStream(), data.available());

				//---------------------------------------------------------------------------------------
				// We need the primary key
				// We need to ensure that the data is not null
				if (getPrimkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				} else {

					// Ensure that the data will fit in the column.
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");
					} else {
						statement.setObject(7, getPrimkey(), Types.CHAR);
					}
				}

				//-------------------------------------------------------------------------------------------------------------------------------------
				// The statement and data is OK, so apply it.
				// This flag indicates the number of rows changed by the execution of
				// the SQL Statement.
				int iRows = 0;

				// Execute the SQL statement
				if ((iRows = statement.executeUpdate()) == 0) {
					// Closed before each throw; the finally block closes it as well.
					statement.close();
					throw new DAException("METHOD_AFFCTD_NOROWS");
				} else if (iRows > 1) {
					statement.close();
					throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

				// close the statement
				statement.close();
			} // end if the connection isn't null
		}

		catch (SQLException exception) {
			// The label matches the invoke name "updateAll()".
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", exception);
		}

		// must ensure that the statement is reset to null and the lock is released.
		finally {
			closeStatement();
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		// Flag the record as unchanged.
		setModified(false);

		// log the update in the error log.
		errorHandler.notifyModified("updateAll()", null);

	} //end updateAll()
	//
	//--------------------------------------------------------------------------------------------------------------------------------------------------


	// Reads the record through the MAILDBUPRET stored procedure.
	public final void retrieveByProcedure(int id) throws DAException {
		CallableStatement stmt = null;
		try {

			// Unlike retrieve, this method takes no lock, does not reset change flags and logs
			// nothing. Parameters are 1 the id, 2 the current key, 3 the schema prefix including
			// its trailing '.'.
			stmt = getConnection().getConnection().prepareCall("Call " + getSchema() + "MAILDBUPRET" + "(?,?,?) ");

			// The key is passed without the null and length checks that the other methods apply.
			stmt.setString(2, getPrimkey());

			stmt.setInt(1, id);
			stmt.setString(3, getSchema());

			// execute returns true only when the first result is a ResultSet. An update count or
			// no result ends in METHOD_NO_RESULTS.
			if (stmt.execute()) {
				ResultSet resultSet;
				resultSet = stmt.getResultSet();
				// The procedure's result columns are read in the order COD, TYPE, PGDIR, PGNAME,
				// FILENAME, DATA, and only the first row is used.
				if (resultSet.next() == true) {
					//
					//---------------------------------------------------------------------------------------
					// Apply the data of the first row to this object.
					//---------------------------------------------------------------------------------------
					// Set attribute cod to column COD  Data Type CHAR
					setCod(resultSet.getString(1));
					if (resultSet.wasNull()) {
						setCod((java.lang.String) null);
					}
					//---------------------------------------------------------------------------------------
					// Set attribute type to column TYPE  Data Type CHAR
					setType(resultSet.getString(2));
					if (resultSet.wasNull()) {
						setType((java.lang.String) null);
					}
					//---------------------------------------------------------------------------------------
					// Set attribute pgdir to column PGDIR  Data Type VARCHAR
					setPgdir(resultSet.getString(3));
					if (resultSet.wasNull()) {
						setPgdir((java.lang.String) null);
					}
					//---------------------------------------------------------------------------------------
					// Set attribute pgname to column PGNAME  Data Type VARCHAR
					setPgname(resultSet.getString(4));
					if (resultSet.wasNull()) {
						setPgname((java.lang.String) null);
					}
					//---------------------------------------------------------------------------------------
					// Set attribute filename to column FILENAME  Data Type VARCHAR
					setFilename(resultSet.getString(5));
					if (resultSet.wasNull()) {
						setFilename((java.lang.String) null);
					}
					//---------------------------------------------------------------------------------------
					// Set attribute data to column DATA  as a binary stream
					data.readFrom(resultSet.getBinaryStream(6), false);
					//---------------------------------------------------------------------------------------
				} else {
					stmt.close();
					throw new DAException("METHOD_NO_RESULTS");
				}
				// close the statement
				stmt.close();
			} else {
				throw new DAException("METHOD_NO_RESULTS");
			}


		} catch (SQLException exception) {
			// Wrapped under the "retrieve() " label, the same one retrieve uses.
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", exception);
		} finally {
			AbstractCursor.closeStatement(stmt);
		}
	}

	// Reads the record and writes it back with the cod column flagged as changed,
	// both statements using the given query timeout.
	public final void refreshAndUpdate(int timeout) throws DAException {
		//-------------------------------------------------------------------------------------------------------------------
		// If the lock cannot be acquired and operations may be deferred,
		// a task is started to perform the call later.
		if (!acquireLock()) {
			// The deferred path queues this method under its own name with its timeout.
			if (dirty) {
				//
				//--------------------------------------------------------------------------------
				// Creating a task which will perform the read and the update.
				startTask("refreshAndUpdate(int)", new Object[]{Integer.valueOf(timeout)});
				//
				//--------------------------------------------------------------------------------
				// The task will complete the operation at a later time.
				return;
			}
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		//
		//-------------------------------------------------------------------------------------------------------------------
		try {

			//-------------------------------------------------------------------------------------------------------------------
			// Just double check that the connection is not null.
			if (getConnection() == null) {
				throw new DAException("NO_CONNECT_EXIST");
			} else {
				//
				//---------------------------------------------------------------------------------------------------------
				// If it isn't, then get the raw database connection we perform the appropriate
				// SQL string.

				statement = getConnection().getConnection().prepareStatement(
						"SELECT              COD,"
								+ "             TYPE,"
								+ "             PGDIR,"
								+ "             PGNAME,"
								+ "             FILENAME,"
								+ "             DATA"
								+ "         FROM " + getSchema() + "MAILDB WHERE "
								+ "             PRIMKEY = ? ");

				//-----------------------------------------------------------------------------------------------------------------------------
				//  Set each of the mapped columns value.
				//  The mapping between columns and JDBC data types is described at each set call.
				//

				//---------------------------------------------------------------------------------------

				// Set attribute primkey to column PRIMKEY  Data Type CHAR
				// We need to ensure that the data is not null
				if (getPrimkey() == null) {
					throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
				} else {

					// Ensure that the data will fit in the column.
					if (getPrimkey().length() > 10) {
						throw new DAException("INVALID_LENGTH", "primkey");
					} else {
						statement.setObject(1, getPrimkey(), Types.CHAR);
					} // end if the length would work
				} // end if the value isn't null

				//---------------------------------------------------------------------------------------
				// This is needed in order to read a value
				ResultSet resultSet = null;
				// setQueryTimeout counts in seconds, and 0 means no limit. A negative value makes
				// the driver throw SQLException, which the catch below wraps. The timeout is set
				// after the key is bound and before the query runs.
				statement.setQueryTimeout(timeout);

				// Execute the query
				if ((resultSet = statement.executeQuery()).next() == true) { // move to the first line

					//-----------------------------------------------------------------------------------
					// Apply the data of the first row to this object.

					//---------------------------------------------------------------------------------------

					// Set attribute cod to column COD  Data Type CHAR
					setCod(resultSet.getString(1));
					if (resultSet.wasNull()) {
						setCod((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute type to column TYPE  Data Type CHAR
					setType(resultSet.getString(2));
					if (resultSet.wasNull()) {
						setType((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute pgdir to column PGDIR  Data Type VARCHAR
					setPgdir(resultSet.getString(3));
					if (resultSet.wasNull()) {
						setPgdir((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute pgname to column PGNAME  Data Type VARCHAR
					setPgname(resultSet.getString(4));
					if (resultSet.wasNull()) {
						setPgname((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute filename to column FILENAME  Data Type VARCHAR
					setFilename(resultSet.getString(5));
					if (resultSet.wasNull()) {
						setFilename((java.lang.String) null);
					}

					//---------------------------------------------------------------------------------------

					// Set attribute data to column DATA  as a binary stream
					data.readFrom(resultSet.getBinaryStream(6), false);

					//---------------------------------------------------------------------------------------
				} // end if the resultSet next

				else {
					statement.close();
					throw new DAException("METHOD_NO_RESULTS");
				} // end if the resultset.next() returned true

				// close the statement
				statement.close();
			} // end if the connection is null
		}

		catch (SQLException exception) {
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", exception);
		}

		// must ensure that the statement is reset to null and the lock is released.
		finally {
			closeStatement();
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------

		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this operation available to the ErrorHandler.
		errorHandler.notifyRetrieved("retrieve()", null);

		// Writes cod back with its own value only to set changed[0] and the record's changed flag.
		// setModified(false) just above cleared every flag, so COD is the one flagged column in the
		// UPDATE built below. With only changed[0] set, cod binds at index 1 and the primary key
		// at index 2.
		this.setCodTracked(cod);

		// A new statement for the update step. The SELECT statement was closed and the field
		// cleared in the finally block above.
		try {
			//
			//---------------------------------------------------------------------------------------
			// Get the raw database connection and prepare the
			// SQL string for the changed columns.
			statement = getConnection().getConnection().prepareStatement(table.buildUpdate(
					getSchema(), changed));


			// The same timeout applies to the update statement, which has its own setting because
			// it is a new PreparedStatement.
			statement.setQueryTimeout(timeout);

			//-------------------------------------------------------------------------------------------------------------------------------------
			//  Set each of the mapped columns value.
			//  The mapping between columns and JDBC data types is described at each set call.
			//
			// A counter for the prepared statements
			int iIndex = 1;

			//---------------------------------------------------------------------------------------

			// Set attribute cod to column COD  Data Type CHAR
			// If the data hasn't changed, then we will not place it in the SQL statement.
			if (changed[0] == true) {

				if (cod == null) {
					// Only changed[0] is set at this point, so cod takes index 1 here.
					statement.setNull(iIndex++, Types.CHAR);
				} else {

					// We need to ensure that the length is OK.
					if (cod.length() > 1) {
						throw new DAException("INVALID_LENGTH", "cod");
					} else {
						statement.setObject(iIndex++, cod, Types.CHAR);
					} // end if the length of the data is OK

				} //end if the value is null
			} //end if the attribute has been changed

			//---------------------------------------------------------------------------------------

			// Set attribute type to column TYPE  Data Type CHAR
			// If the data hasn't changed, then we will not place it in the SQL statement.
			if (changed[1] == true) {

				if (type == null) {
					statement.setNull(iIndex++, Types.CHAR);
				} else {

					// We need to ensure that the length is OK.
					if (type.length() > 1) {
						throw new DAException("INVALID_LENGTH", "type");
					} else {
						statement.setObject(iIndex++, type, Types.CHAR);
					} // end if the length of the data is OK

				} //end if the value is null
			} //end if the attribute has been changed

			//---------------------------------------------------------------------------------------

			// Set attribute pgdir to column PGDIR  Data Type VARCHAR
			// If the data hasn't changed, then we will not place it in the SQL statement.
			if (changed[2] == true) {

				if (pgdir == null) {
					statement.setNull(iIndex++, Types.VARCHAR);
				} else {

					// We need to ensure that the length is OK.
					if (pgdir.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgdir");
					} else {
						statement.setObject(iIndex++, pgdir, Types.VARCHAR);
					} // end if the length of the data is OK

				} //end if the value is null
			} //end if the attribute has been changed

			//---------------------------------------------------------------------------------------

			// Set attribute pgname to column PGNAME  Data Type VARCHAR
			// If the data hasn't changed, then we will not place it in the SQL statement.
			if (changed[3] == true) {

				if (pgname == null) {
					statement.setNull(iIndex++, Types.VARCHAR);
				} else {

					// We need to ensure that the length is OK.
					if (pgname.length() > 255) {
						throw new DAException("INVALID_LENGTH", "pgname");
					} else {
						statement.setObject(iIndex++, pgname, Types.VARCHAR);
					} // end if the length of the data is OK

				} //end if the value is null
			} //end if the attribute has been changed

			//---------------------------------------------------------------------------------------

			// Set attribute filename to column FILENAME  Data Type VARCHAR
			// If the data hasn't changed, then we will not place it in the SQL statement.
			if (changed[4] == true) {

				if (filename == null) {
					statement.setNull(iIndex++, Types.VARCHAR);
				} else {

					// We need to ensure that the length is OK.
					if (filename.length() > 255) {
						throw new DAException("INVALID_LENGTH", "filename");
					} else {
						statement.setObject(iIndex++, filename, Types.VARCHAR);
					} // end if the length of the data is OK

				} //end if the value is null
			} //end if the attribute has been changed

			//---------------------------------------------------------------------------------------

			// Set attribute data to column DATA  as a binary stream
			// If the data hasn't changed, then we will not place it in the SQL statement.
			if (changed[5] == true) {

				statement.setBinaryStream(iIndex++, data.getInputStream(), data.available());
			} //end if the attribute has been changed


			//---------------------------------------------------------------------------------------
			// We need the primary key
			// We need to ensure that the data is not null
			if (getPrimkey() == null) {
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			} else {

				// Ensure that the data will fit in the column.
				if (getPrimkey().length() > 10) {
					throw new DAException("INVALID_LENGTH", "primkey");
				} else {
					// The key is the last placeholder, so iIndex is not advanced.
					statement.setObject(iIndex, getPrimkey(), Types.CHAR);
				}
			}

			//-------------------------------------------------------------------------------------------------------------------------------------
			// The statement and data is OK, so apply it; the number of rows is not checked.
			statement.executeUpdate();
		}
		catch (SQLException exception) {
			// Wrapped under the "update() " label, the same one update uses.
			throw new DAException("ERROR_IN_METHOD", "update() ", exception);
		} finally {

			try {
				// The statement is not prepared if preparing it failed.
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException exception) {
				throw new DAException("ERROR_IN_METHOD", "update() ", exception);
			}

			// set the statement to null
			statement = null;
			//
			//-----------------------------------
			// Release the hold on this monitor.
			setBusy(false);
			//
			//-----------------------------------
		}
		//
		//-------------------------------------------------------------------------------------------------------------------
		// Flag the record as unchanged.
		setModified(false);

		// Make the information about this update available to the ErrorHandler.
		errorHandler.notifyModified("update()", null);

	}//end refreshAndUpdate

} //end class MailRecord5
//---------------------------------------------------------------------------------------------------------------------
