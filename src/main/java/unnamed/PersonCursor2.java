/*
 * Reads, updates and deletes rows of the "tperson" table through a JDBC cursor. open2 runs the
 * fixed column list from getSelectSql, followed by a caller-supplied SQL suffix, and leaves the
 * result set open. select2 runs the same query, fetches all rows and then closes. deleteFetched
 * and updateFetched act on the row the cursor currently stands on, using WHERE CURRENT OF with the
 * result set's cursor name; that row is held as a Person2 in currentObject. Each of these four
 * methods first calls beginCall. When that returns false on a remote cursor, the call is queued by
 * name with scheduleCall, and invoke later dispatches it.
 */
package unnamed;

import java.sql.Types;

public final class PersonCursor2
	extends AbstractCursor
{
	public PersonCursor2()
	{
		super();
	}
	public PersonCursor2( JdbcConnection arg1)
	{
		super( arg1);
	}
	/**
	 * Dispatches by exact signature string. Only "deleteFetched()" and "updateFetched()" are
	 * handled here, and for them o is ignored. Every other name, including the "open(String)" and
	 * "select(String)" that open2 and select2 queue, is passed to the superclass.
	 */
	public final void invoke( String s, Object[] o) throws Exception
	{
		if( s.equals( "deleteFetched()") != false)
		{
			deleteFetched();
			return;
		}
		if( s.equals( "updateFetched()") != false)
		{
			updateFetched();
			return;
		}
		super.invoke( s, o);
		return;
	}
	/**
	 * The new Person2 gets this cursor's own connection field, which may be null, not the fallback
	 * chain that getConnection walks.
	 */
	public final Modifiable createDataObject()
	{
		final Modifiable person = newDataObject();
		((Person2)person).setConnection(this.connection);
		return person;
	}
	public final void setBusy( final boolean arg1)
	{
		super.setBusy( arg1);
	}
	public final void deleteFetched() throws com.ibm.ivj.eab.dab.DAException
	{
		// The call is queued, and the database left untouched, only when beginCall returns false
		// on a remote cursor. In every other case the method goes on and runs the delete now.
		if(beginCall() == false && this.remote != false)
		{
			scheduleCall( "deleteFetched()", null);
			return;
		}
		java.sql.PreparedStatement pstmt = null;
		try
		{
			if(isOpen() == false)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "CURSOR_NOT_OPEN");
			}
			// Both checks throw inside the try, so the finally block still clears busy. The state
			// updates after the try are skipped.
			if(isFetched() == false)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "ROW_NOT_FETCHED");
			}
			{
				// deletes the row the cursor is positioned on
				StringBuffer tmpStr = new StringBuffer( "DELETE FROM ");
				tmpStr.append( Person2.getSchemaPrefix());
				tmpStr.append( "\"tperson\" WHERE CURRENT OF ");
				// The cursor name ties the DELETE to the current row of the open result set. For
				// example, a schema prefix of "S." yields DELETE FROM S."tperson" WHERE CURRENT OF
				// followed by that name.
				tmpStr.append( this.resultSet.getCursorName());
				pstmt = getConnection().getConnection().prepareStatement( tmpStr.toString());
				pstmt.executeUpdate();
			}
		}
		catch(java.sql.SQLException sqlerr)
		{
			throw new com.ibm.ivj.eab.dab.DAException( "ERROR_IN_METHOD", "deleteFetched() ", sqlerr);
		}
		finally
		{
			closeStatement(pstmt);
			setBusy( false);
		}
		// Reached only when no exception was thrown. The cursor is marked as not positioned, so a
		// second deleteFetched without a new fetch throws ROW_NOT_FETCHED.
		setFetched( false);
		getRow().setModified( false);
		exceptionNotifier.deleteFetched( );
		return;
	}
	public final Person2 getRow()
	{
		return (Person2)this.currentObject;
	}
	/**
	 * Resolves the connection in order: this cursor's own connection, then Person2's default
	 * connection, then the JdbcConnection instance.
	 */
	public final JdbcConnection getConnection()
	{
		if(this.connection != null)
		{
			return this.connection;
		}
		if(Person2.getDefaultConnection() != null)
		{
			return Person2.getDefaultConnection();
		}
		return JdbcConnection.getInstance();
	}
	/**
	 * The query has no WHERE clause and aliases the table as T1. Callers add filtering or ordering
	 * by passing a suffix to open2 or select2, which is appended after "T1 ".
	 */
	public final static String getSelectSql()
	{
		{
			StringBuffer tmpStr = new StringBuffer( "SELECT T1.\"type\",                    T1.\"name\",                    T1.\"firstname\",                    T1.\"fonction\",                    T1.\"company\",                    T1.\"streetaddress\",                    T1.\"zipcode\",                    T1.\"city\",                    T1.\"adstate\",                    T1.\"country\",                    T1.\"e_mail\",                    T1.\"tel1\",                    T1.\"tel2\",                    T1.\"fax\",                    T1.\"extension\"         FROM ");
			tmpStr.append( Person2.getSchemaPrefix());
			tmpStr.append( "\"tperson\" T1 ");
			return tmpStr.toString();
		}
	}
	public final Modifiable newDataObject()
	{
		return new Person2();
	}
	/**
	 * Leaves the cursor open, with a result set and row mapper, for later fetches and positioned
	 * updates or deletes.
	 */
	public final void open2( String select) throws com.ibm.ivj.eab.dab.DAException
	{
		if( this.beginCall() == false && this.remote != false)
		{
			scheduleCall( "open(String)", new Object[] {select});
			return;
		}
		try
		{
			if( this.getConnection() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "NO_CONNECT_EXIST");
			}
			if( this.isOpen() != false)
			{
				// Releases any previous query first, so one cursor holds at most one open
				// statement and result set.
				this.release();
			}
			if( select == null)
			{
				// A null suffix becomes empty, which selects the whole table.
				select = "";
			}
			// The suffix is joined to the base SELECT as raw SQL text. For example, "WHERE
			// T1.\"city\" = ?" would leave a parameter unbound, because none are set here.
			this.statement = this.getConnection().getConnection().prepareStatement( getSelectSql() + select);
			this.applyLimits( );
			this.resultSet = this.statement.executeQuery();
			this.resultMapper = new ContactRowMapper3();
			// Set only after executeQuery succeeds. On an SQLException the cursor stays not open,
			// and the error is rethrown as OPEN_FAILED.
			this.setOpen( true);
		}
		catch( java.sql.SQLException sqlerr)
		{
			throw new com.ibm.ivj.eab.dab.DAException( "OPEN_FAILED", sqlerr);
		}
		finally
		{
			this.setBusy( false);
		}
		exceptionNotifier.traceNull( "open(String)");
		return;
	}
	/**
	 * Builds the same query as open2 but reads every row with fetchAll, then always closes the
	 * cursor. Use open2 instead when positioned updates or deletes must follow.
	 */
	public final void select2( String select) throws com.ibm.ivj.eab.dab.DAException
	{
		if( this.beginCall() == false && this.remote != false)
		{
			scheduleCall( "select(String)", new Object[] {select});
			return;
		}
		try
		{
			if( this.getConnection() == null)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "NO_CONNECT_EXIST");
			}
			if( this.isOpen() != false)
			{
				this.release();
			}
			if( select == null)
			{
				select = "";
			}
			this.statement = this.getConnection().getConnection().prepareStatement( getSelectSql() + select);
			this.applyLimits( );
			this.resultSet = this.statement.executeQuery();
			this.resultMapper = new ContactRowMapper3();
			fetchAll();
		}
		catch( java.sql.SQLException sqlerr)
		{
			throw new com.ibm.ivj.eab.dab.DAException( "SELECT_FAILED", sqlerr);
		}
		finally
		{
			// Runs on success and on failure, so the statement and result set never stay open past
			// this method.
			this.close();
			this.setBusy( false);
		}
		exceptionNotifier.traceNull( "select(String)");
		return;
	}
	public final void updateFetched() throws com.ibm.ivj.eab.dab.DAException
	{
		if(beginCall() == false && this.remote != false)
		{
			scheduleCall( "updateFetched()", null);
			return;
		}
		// The row is read before the checks, so it refers to whatever currentObject holds at this
		// moment.
		Person2 o = getRow();
		try
		{
			if( this.isOpen() == false)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "CURSOR_NOT_OPEN");
			}
			if( this.isFetched() == false)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "ROW_NOT_FETCHED");
			}
			// Refuses to run an UPDATE when the row reports no modifications.
			if( o.isModified() == false)
			{
				throw new com.ibm.ivj.eab.dab.DAException( "NO_CHANGES_MADE");
			}
			// The quote character goes into a static field on UpdateStatement, which every later
			// update statement shares. When quoting is off, the value set earlier stays in place.
			if( this.getConnection().quoteIdentifiers != false)
			{
				UpdateStatement.identifierQuote = this.getConnection().identifierQuote;
			}
			// The SET list comes from two flag arrays: dataId.fieldChanged for name and firstname,
			// and changedFlags for the thirteen other columns. The cursor name is appended after
			// the text that buildUpdateCursor returns.
			java.sql.PreparedStatement pstmt = getConnection().getConnection().prepareStatement( Person2.tableDescriptor.buildUpdateCursor( Person2.getSchemaPrefix(), o.dataId.fieldChanged, o.changedFlags) + this.resultSet.getCursorName());
			// parameters are bound in the order of the changed columns
			int nParam = 1;
			// name and firstname are bound first and may not be null; a null gives
			// COLUMN_NOT_NULLABLE. For example, if only firstname and city changed, firstname is
			// parameter 1 and city is parameter 2.
			if( o.dataId.fieldChanged[0] != false)
			{
				if( o.getName() == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException( "COLUMN_NOT_NULLABLE", "name");
				}
				if( o.getName().length() > 40)
				{
					throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "name");
				}
				pstmt.setObject( nParam, o.getName(), Types.VARCHAR);
				++nParam;
			}
			if( o.dataId.fieldChanged[1] != false)
			{
				if( o.getFirstname() == null)
				{
					throw new com.ibm.ivj.eab.dab.DAException( "COLUMN_NOT_NULLABLE", "firstname");
				}
				if( o.getFirstname().length() > 30)
				{
					throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "firstname");
				}
				pstmt.setObject( nParam, o.getFirstname(), Types.VARCHAR);
				++nParam;
			}
			// Each remaining column binds SQL NULL of its type when its value is null. Otherwise
			// the value is checked against the column width before binding: type 1, zipcode 10,
			// tel1/tel2/fax 20, city/adstate/country 30, fonction/company 60, streetaddress/e_mail
			// 70, extension 6. A length error throws before executeUpdate, so nothing is written.
			if( o.changedFlags[0] != false)
			{
				if( o.type == null)
				{
					pstmt.setNull( nParam, Types.CHAR);
					++nParam;
				}
				else
				{
					if( o.type.length() > 1)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "type");
					}
					pstmt.setObject( nParam, o.type, Types.CHAR);
					++nParam;
				}
			}
			if( o.changedFlags[1] != false)
			{
				if( o.fonction == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.fonction.length() > 60)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "fonction");
					}
					pstmt.setObject( nParam, o.fonction, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[2] != false)
			{
				if( o.company == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.company.length() > 60)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "company");
					}
					pstmt.setObject( nParam, o.company, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[3] != false)
			{
				if( o.streetAddress == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.streetAddress.length() > 70)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "streetaddress");
					}
					pstmt.setObject( nParam, o.streetAddress, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[4] != false)
			{
				if( o.zipcode == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.zipcode.length() > 10)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "zipcode");
					}
					pstmt.setObject( nParam, o.zipcode, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[5] != false)
			{
				if( o.city == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.city.length() > 30)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "city");
					}
					pstmt.setObject( nParam, o.city, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[6] != false)
			{
				if( o.adstate == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.adstate.length() > 30)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "adstate");
					}
					pstmt.setObject( nParam, o.adstate, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[7] != false)
			{
				if( o.country == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.country.length() > 30)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "country");
					}
					pstmt.setObject( nParam, o.country, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[8] != false)
			{
				if( o.email == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.email.length() > 70)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "e_mail");
					}
					pstmt.setObject( nParam, o.email, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[9] != false)
			{
				if( o.tel1 == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.tel1.length() > 20)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "tel1");
					}
					pstmt.setObject( nParam, o.tel1, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[10] != false)
			{
				if( o.tel2 == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.tel2.length() > 20)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "tel2");
					}
					pstmt.setObject( nParam, o.tel2, Types.VARCHAR);
					++nParam;
				}
			}
			if( o.changedFlags[11] != false)
			{
				if( o.fax == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
					++nParam;
				}
				else
				{
					if( o.fax.length() > 20)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "fax");
					}
					pstmt.setObject( nParam, o.fax, Types.VARCHAR);
					++nParam;
				}
			}
			// As the last parameter, extension does not advance nParam.
			if( o.changedFlags[12] != false)
			{
				if( o.extension == null)
				{
					pstmt.setNull( nParam, Types.VARCHAR);
				}
				else
				{
					if( o.extension.length() > 6)
					{
						throw new com.ibm.ivj.eab.dab.DAException( "INVALID_LENGTH", "extension");
					}
					pstmt.setObject( nParam, o.extension, Types.VARCHAR);
				}
			}
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch(java.sql.SQLException sqlerr)
		{
			throw new com.ibm.ivj.eab.dab.DAException( "ERROR_IN_METHOD", "updateFetched() ", sqlerr);
		}
		finally
		{
			setBusy( false);
		}
		// Reached only after the UPDATE has run without error.
		o.setModified(false);
		exceptionNotifier.updateFetched( );
		return;
	}
}
