/*
 * Builds the text of parameterized SQL UPDATE statements from table, column and key names fixed at
 * construction. Each builder writes the same sequence: the UPDATE header, the "col = ?"
 * assignments chosen by the flag arrays, an optional raw trailing assignment, then either
 * key-equality conditions joined by AND or an open positioned-update clause. Placeholders appear
 * in the order assignments, then trailing clause, then WHERE keys, so callers must bind parameters
 * in that same order.
 */
package unnamed;

import java.io.Serializable;

public final class UpdateStatement
	implements Serializable
{
	/**
	 * Static and mutable, so it is shared by every instance and is not part of serialized state;
	 * changing it affects every later build. The builders test it to decide whether each table and
	 * column name is wrapped in it on both sides.
	 */
	public static String identifierQuote = "";

	private String tableName;
	private String[] columnNames;
	private String[] optionalColumnNames;
	private String[] whereColumnNames;
	/**
	 * Raw SQL text appended after a comma as one more assignment, never quoted; null leaves it
	 * out.
	 */
	private String trailingClause;

	public UpdateStatement(
		String tableName,
		String[] columnNames,
		String[] optionalColumnNames,
		String[] whereColumnNames,
		String trailingClause
	)
	{
		this.tableName = tableName;
		this.columnNames = columnNames;
		this.optionalColumnNames = optionalColumnNames;
		this.trailingClause = trailingClause;
		this.whereColumnNames = whereColumnNames;
	}

	/**
	 * With no optional columns, flags selects from columnNames; otherwise it selects from
	 * optionalColumnNames and columnNames is ignored. flags must be at least as long as the array
	 * it indexes. For example, columns {a,b,c}, flags {true,false,true}, keys {id}, an empty
	 * prefix and no quoting give "UPDATE t SET a = ?, c = ? WHERE id = ?".
	 */
	public final String buildUpdate(String prefix, boolean[] flags)
	{
		StringBuffer _sql = new StringBuffer();
		boolean first = true;
		if (UpdateStatement.identifierQuote != "")
		{
			// prefix is concatenated directly before the table name with no separator and outside
			// the quotes.
			_sql.append("UPDATE ").append(prefix).append(UpdateStatement.identifierQuote).append(this.tableName).append(UpdateStatement.identifierQuote).append(" SET ");
		}
		else
		{
			_sql.append("UPDATE ").append(prefix).append(this.tableName).append(" SET ");
		}
		if (this.optionalColumnNames == null)
		{
			for (int i = 0; i < this.columnNames.length; ++i)
			{
				if (flags[i])
				{
					// The first flag that is set emits no leading comma, so skipped columns never
					// leave stray separators.
					if (first)
					{
						first = false;
					}
					else
					{
						_sql.append(", ");
					}
					if (UpdateStatement.identifierQuote != "")
					{
						_sql.append(UpdateStatement.identifierQuote).append(this.columnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
					}
					else
					{
						_sql.append(this.columnNames[i]).append(" = ?");
					}
				}
			}
		}
		else
		{
			for (int i = 0; i < this.optionalColumnNames.length; ++i)
			{
				if (flags[i])
				{
					if (first)
					{
						first = false;
					}
					else
					{
						_sql.append(", ");
					}
					if (UpdateStatement.identifierQuote != "")
					{
						_sql.append(UpdateStatement.identifierQuote).append(this.optionalColumnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
					}
					else
					{
						_sql.append(this.optionalColumnNames[i]).append(" = ?");
					}
				}
			}
		}
		if (this.trailingClause != null)
		{
			// first is still true only when no column was emitted, so the comma is added only if
			// an assignment precedes the trailing clause.
			if (!first)
			{
				_sql.append(", ");
			}
			_sql.append(this.trailingClause);
		}
		_sql.append(" WHERE ");
		// Reused as the separator flag for the key conditions.
		first = true;
		// whereColumnNames must not be null; each key becomes an equality condition joined by AND.
		for (int i = 0; i < this.whereColumnNames.length; ++i)
		{
			if (first)
			{
				first = false;
			}
			else
			{
				_sql.append(" AND ");
			}
			if (UpdateStatement.identifierQuote != "")
			{
				_sql.append(UpdateStatement.identifierQuote).append(this.whereColumnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
			}
			else
			{
				_sql.append(this.whereColumnNames[i]).append(" = ?");
			}
		}
		return _sql.toString();
	}

	/**
	 * Always assigns every entry of columnNames, then adds the optional columns whose flags are
	 * set, so flags indexes optionalColumnNames only. With columns {a}, optional {x,y}, flags
	 * {false,true} and keys {id}: "UPDATE t SET a = ?, y = ? WHERE id = ?".
	 */
	public final String buildUpdateMixed(String prefix, boolean[] flags)
	{
		StringBuffer _sql = new StringBuffer();
		boolean firstCondition = false;
		boolean first = true;

		if (UpdateStatement.identifierQuote != "")
		{
			_sql.append("UPDATE ").append(prefix).append(UpdateStatement.identifierQuote).append(this.tableName).append(UpdateStatement.identifierQuote).append(" SET ");
		}
		else
		{
			_sql.append("UPDATE ").append(prefix).append(this.tableName).append(" SET ");
		}

		// An empty columnNames leaves first true, so the first optional column emitted then gets
		// no leading comma.
		for (int i = 0; i < this.columnNames.length; ++i)
		{
			if (first)
			{
				first = false;
			}
			else
			{
				_sql.append(", ");
			}
			if (UpdateStatement.identifierQuote != "")
			{
				_sql.append(UpdateStatement.identifierQuote).append(this.columnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
			}
			else
			{
				_sql.append(this.columnNames[i]).append(" = ?");
			}
		}

		if (this.optionalColumnNames != null)
		{
			for (int i = 0; i < this.optionalColumnNames.length; ++i)
			{
				if (flags[i])
				{
					if (first)
					{
						first = false;
					}
					else
					{
						_sql.append(", ");
					}
					if (UpdateStatement.identifierQuote != "")
					{
						_sql.append(UpdateStatement.identifierQuote).append(this.optionalColumnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
					}
					else
					{
						_sql.append(this.optionalColumnNames[i]).append(" = ?");
					}
				}
			}
		}

		if (this.trailingClause != null)
		{
			if(!first)
			{
				_sql.append(", ");
			}
			_sql.append(this.trailingClause);
		}

		_sql.append(" WHERE ");

		firstCondition = true;
		for (int i = 0; i < this.whereColumnNames.length; ++i)
		{
			if (firstCondition)
			{
				firstCondition = false;
			}
			else
			{
				_sql.append(" AND ");
			}
			if (UpdateStatement.identifierQuote != "")
			{
				_sql.append(UpdateStatement.identifierQuote).append(this.whereColumnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
			}
			else
			{
				_sql.append(this.whereColumnNames[i]).append(" = ?");
			}
		}

		return _sql.toString();
	}

	// Positioned update; the caller appends the cursor name.
	public final String buildUpdateCursor(String prefix, boolean[] flags1, boolean[] flags2)
	{
		StringBuffer _sql = new StringBuffer();
		boolean first = true;
		if (UpdateStatement.identifierQuote != "")
		{
			_sql.append("UPDATE ").append(prefix).append(UpdateStatement.identifierQuote).append(this.tableName).append(UpdateStatement.identifierQuote).append(" SET ");
		}
		else
		{
			_sql.append("UPDATE ").append(prefix).append(this.tableName).append(" SET ");
		}
		if (this.columnNames != null && flags1 != null)
		{
			for (int i = 0; i < this.columnNames.length; ++i)
			{
				if (flags1[i])
				{
					if (first)
					{
						first = false;
					}
					else
					{
						_sql.append(", ");
					}
					if (UpdateStatement.identifierQuote != "")
					{
						_sql.append(UpdateStatement.identifierQuote).append(this.columnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
					}
					else
					{
						_sql.append(this.columnNames[i]).append(" = ?");
					}
				}
			}
		}
		if (this.optionalColumnNames != null && flags2 != null)
		{
			for (int i = 0; i < this.optionalColumnNames.length; ++i)
			{
				if (flags2[i])
				{
					if (first)
					{
						first = false;
					}
					else
					{
						_sql.append(", ");
					}
					if (UpdateStatement.identifierQuote != "")
					{
						_sql.append(UpdateStatement.identifierQuote).append(this.optionalColumnNames[i]).append(UpdateStatement.identifierQuote).append(" = ?");
					}
					else
					{
						_sql.append(this.optionalColumnNames[i]).append(" = ?");
					}
				}
			}
		}
		if (this.trailingClause != null)
		{
			if (!first)
			{
				_sql.append(", ");
			}
			_sql.append(this.trailingClause);
		}
		// No key conditions are written here; the string ends with the clause that the cursor name
		// completes.
		_sql.append(" WHERE CURRENT OF ");
		return _sql.toString();
	}

}
