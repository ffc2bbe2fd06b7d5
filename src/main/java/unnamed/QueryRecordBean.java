/*
 * Presents an Author5 as a record with code, description, comment, title, label, note, alias and
 * date properties, each forwarded to a differently named delegate member. Setters call the
 * delegate's marking setters, so changes are tracked there. insert, update, retrieve and delete
 * convert any failure into a DataException. Handles carry the connection in and out. wrapAll
 * converts a list of Author5 results into wrappers in place.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.sql.Date;
import java.util.Vector;

public final class QueryRecordBean extends TableStorage implements DateTimeAccess
{

	private Author5 delegate;

	/**
	 * Wraps an existing delegate as is, without touching the prefix or the date.
	 */
	public QueryRecordBean(Author5 entryBeanBase)
	{
		delegate = entryBeanBase;
		}

	public QueryRecordBean(JdbcConnection connection, String schemaPrefix)

	{

	delegate = new Author5(connection);

		// setPrefix and setDefaultConnection are called on the Author5 class rather than on this
		// delegate, so they act at class level and affect every Author5.
		if (schemaPrefix == null) { Author5.setPrefix(AppUtil.settings.getSchemaPrefix()); }

		else { Author5.setPrefix(schemaPrefix); }

		// New records start with AppUtil's epoch date, so getDate is populated before any explicit
		// set.
		setDate(AppUtil.getEpochDate());

		}

public final String getCode(){return delegate.email;}
public final String getDescription(){return delegate.getElemKey();}
public final String getComment(){return delegate.getFirstName();}
public final String getTitle(){return delegate.mailKey;}
public final String getLabel(){return delegate.getName();}
public final String getNote(){return delegate.titre;}
public final String getAlias(){return delegate.getTyp();}

	public final void setCode(String s)


	{
	delegate.setEmailAndMark(s);}


	public final void setDescription(String s)
	
		{delegate.setDataElemKey(s);}


	public final void setComment(String s)
	
		{delegate.setDataFirstName(s);}


	public final void setTitle(String s)
	
	{

	delegate.setMailKeyAndMark(s);}


	public final void setLabel(String s)
	

{delegate.setDataNameAndMark(s);}


	public final void setNote(String s)



	{delegate.setTitreAndMark(s);}


	public final void setAlias(String s)
	
	{delegate.setDataTypAndMark(s);}


	public final void insert()
	throws DataException

	{

		try

		{

			delegate.insert();

		}

		catch (Exception anException)

		{

			// Exact DAExceptions are rewrapped with their details; any other class becomes
			// EXCEPTIONFND with its name.
			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

			throw new DataException("EXCEPTIONFND", s);

		}

	}	


	public final void update()

		throws DataException

	{

		try

		{

			delegate.update();

		}

		catch (Exception anException)

		{

			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

			throw new DataException("EXCEPTIONFND", s);

		}

	}

	

	public final void retrieve()

		throws DataException

	{

		try

		{

			delegate.retrieve();

		}

		catch (Exception anException)

		{

			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

			throw new DataException("EXCEPTIONFND", s);

		}

	}

	public final void delete()
		throws DataException

	{

		try

		{

			delegate.delete();

		}

		catch (Exception anException)

		{

			String s = anException.getClass().getName();

			if (s.equals("com.ibm.ivj.eab.dab.DAException"))

				throw new DataException((DAException)anException);

			throw new DataException("EXCEPTIONFND", s);

		}

	}
	
	public final DbSession getHandle()

	{
		// Builds a new DbSession on each call from the delegate's current connection.
		DbSession handle = new DbSession(delegate.getConnection());
		return handle;

	}
	public final void setHandle(DbSession connection)
	{Author5.setDefaultConnection(connection.connection);}
	public final void setDate(Date date){delegate.setMailDateAndMark(date);}
	public final Date getDate()
	{
		 return delegate.mailDate;
		}
public static final void wrapAll(Vector vector)
	{
		// Each element is replaced in place, so the vector keeps its size and order; an empty
		// vector is left unchanged, and any element that is not an Author5 throws
		// ClassCastException partway through.
		int i = vector.size();
		for (int j=0;j<i;j++)
		{
			QueryRecordBean bean = new QueryRecordBean((Author5)vector.elementAt(j));
			vector.setElementAt(bean,j);
			}
		}	
}
