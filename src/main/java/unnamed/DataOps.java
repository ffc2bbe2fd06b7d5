/*
 * Declares data-access operations with no shared state of their own: query methods that fill a
 * caller-supplied Vector and return an int, fetchMore methods that take only a Vector, families of
 * lookups that differ just by which key field they filter on, and a few string helpers. The
 * interface fixes no call order; AlphabeticalIndexer calls same-named queryPersonsByInitial and
 * fetchMorePersons methods on a DbDriver, a query first and then repeated fetches, reading as many
 * elements as each returned count.
 */
package unnamed;

import java.sql.Date;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Most calls take a Vector plus key strings and return an int. nextCode is the only one declaring
 * DataException.
 */
public abstract interface DataOps
{

	/**
	 * The pool is passed as a DbAccess, the type AlphabeticalIndexer reads its page size from.
	 */
	public abstract void setConnectionPool(DbAccess dbaccess);

	public abstract int copyConfig(String s, String s1);

	public abstract int deleteProgramConfigs(String s);

	public abstract int queryAuthors(Vector vector, String s);

	public abstract int queryUserNumbers(Vector vector);

	/**
	 * The only query that takes its key string before the Vector.
	 */
	public abstract int queryTaskPersons(String s, Vector vector);

	/**
	 * The only operation that takes a JFrame, tying this query to a Swing window.
	 */
	public abstract int queryItems(Vector vector, String s, JFrame jframe);

	/**
	 * Returns a boolean, unlike the other methods here that fill a Vector and return an int.
	 */
	public abstract boolean loadProgramConfigs(Vector vector, String s);

	public abstract String nextCode(String s, String s1)
	    throws DataException;

	public abstract String readFieldAlt(String s);

	public abstract String generateNumber(String s);

	/**
	 * The user-config lookup by right takes an int, while the lookups by panel, config name and
	 * name prefix take strings.
	 */
	public abstract int queryUserConfigsByRight(Vector vector, int i);

	/**
	 * The queryTelemsBy methods from here on filter on one key each: Salle, Arm, Dos, the eight
	 * InterKeys, Clas and Fold.
	 */
	public abstract int queryTelemsByType(Vector vector, String s);

	public abstract int queryUserConfigsByPanel(Vector vector, String s);

	public abstract int queryTelemsBySalleKey(Vector vector, String s);

	public abstract int queryTelemsByArmKey(Vector vector, String s);

	/**
	 * Each collectBy form takes the key plus six more strings; such forms exist for Arm, Dos, Clas
	 * and InterKey1 to 8, but not for Salle or Fold.
	 */
	public abstract int collectByArmKey(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int queryTelemsByDosKey(Vector vector, String s);

	public abstract int collectByDosKey(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int queryTelemsByInterKey1(Vector vector, String s);

	public abstract int queryTelemsByInterKey2(Vector vector, String s);

	public abstract int queryTelemsByInterKey3(Vector vector, String s);

	public abstract int queryTelemsByInterKey4(Vector vector, String s);

	public abstract int queryTelemsByInterKey5(Vector vector, String s);

	public abstract int queryTelemsByInterKey6(Vector vector, String s);

	public abstract int queryTelemsByInterKey7(Vector vector, String s);

	public abstract int queryTelemsByInterKey8(Vector vector, String s);

	public abstract int queryTelemsByClasKey(Vector vector, String s);

	public abstract int collectByClasKey(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey1(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey2(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey3(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey4(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey5(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey6(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey7(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int collectByInterKey8(Vector vector, String s, String s1, String s2, String s3, String s4, String s5, String s6);

	public abstract int queryTelemsByFoldKey(Vector vector, String s);

	public abstract int queryTelemsByAdmBox(Vector vector, String s, String s1, String s2);

	/**
	 * The Since methods share one shape, a key, a java.sql.Date and one more string, for the same
	 * thirteen key fields as the plain queries.
	 */
	public abstract int queryHierarchyBySalleKeySince(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByArmKeySince(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByDosKeySince(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByClasKeySince(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey1Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey2Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey3Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey4Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey5Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey6Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey7Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByInterKey8Since(Vector vector, String s, Date date, String s1);

	public abstract int queryHierarchyByFoldKeySince(Vector vector, String s, Date date, String s1);

	/**
	 * The NotInState methods mirror the Since family for the same thirteen keys, with a second
	 * string in place of the date.
	 */
	public abstract int queryHierarchyBySalleKeyNotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByArmKeyNotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByDosKeyNotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByClasKeyNotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey1NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey2NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey3NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey4NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey5NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey6NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey7NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByInterKey8NotInState(Vector vector, String s, String s1);

	public abstract int queryHierarchyByFoldKeyNotInState(Vector vector, String s, String s1);

	public abstract int renumberChildren(Vector vector, String s);

	/**
	 * Takes a DbSession rather than key strings; fetchMoreFileNames takes only the Vector.
	 */
	public abstract int queryFileNames(Vector vector, DbSession dbsession);

	public abstract int fetchMoreFileNames(Vector vector);

	public abstract int queryTasksForElement(Vector vector, String s);

	public abstract int queryAccessRightsByElement(Vector vector, String s);

	public abstract int queryTQueriesByName(Vector vector, String s, String s1);

	/**
	 * A same-named DbDriver method is called by AlphabeticalIndexer with one capital letter, and
	 * each element it adds is cast to ProductBase.
	 */
	public abstract int queryPersonsByInitial(Vector vector, String s);

	public abstract int queryPersonsByCompany(Vector vector, String s);

	public abstract int queryUserConfigsByConfigName(Vector vector, String s);

	/**
	 * The access-rights lookups differ in how many strings they take, from one for ByElement up to
	 * four for ByCodeNameAndType; ByKeys takes a Vector of keys plus one string.
	 */
	public abstract int queryAccessRightsByTypeOrName(Vector vector, String s, String s1, String s2);

	public abstract int queryAccessRightsByName(Vector vector, String s, String s1);

	public abstract int queryAccessRightsByCodeAndName(Vector vector, String s, String s1);

	public abstract int queryAccessRightsByCodeNameAndType(Vector vector, String s, String s1, String s2, String s3);

	/**
	 * Both the keys and the results travel in Vectors here.
	 */
	public abstract int queryTelemsByKeys(Vector vector, Vector vector1);

	public abstract int queryAccessRightsByKeys(Vector vector, Vector vector1, String s);

	public abstract int queryAccessRightsByCodeAndElement(Vector vector, String s, String s1);

	public abstract int queryConfigNames(Vector vector);

	public abstract int queryAccessRightsByNameAndElement(Vector vector, String s, String s1, String s2);

	public abstract int queryLinks(Vector vector, String s, String s1, String s2);

	/**
	 * runOp85, runOp86 and runOp88 each end with an int argument after their strings.
	 */
	public abstract int runOp85(Vector vector, String s, int i);

	public abstract int runOp86(Vector vector, String s, String s1, int i);

	public abstract int queryUserConfigsByNamePrefix(Vector vector, String s);

	public abstract int runOp88(Vector vector, String s, String s1, String s2, String s3, int i);

	/**
	 * The helpers from here to trimValue take or return plain Strings and no Vector;
	 * countUserConfigs returns its count as a String.
	 */
	public abstract boolean hasValue(String s);

	public abstract String buildKey(String s, String s1);

	public abstract String formatValue(String s);

	public abstract String countUserConfigs();

	public abstract String trimValue(String s);

	/**
	 * The fetchMore methods, like runOp98, take only the Vector to fill and return an int.
	 */
	public abstract int fetchMoreAccessRights(Vector vector);

	public abstract int fetchMoreItems(Vector vector);

	public abstract int fetchMoreConfigNames(Vector vector);

	/**
	 * closeCursor and closeJdbc are the only void members besides setConnectionPool.
	 */
	public abstract void closeCursor();

	public abstract int runOp98(Vector vector);

	public abstract int fetchMoreUserConfigs(Vector vector);

	public abstract int fetchMoreTelems(Vector vector);

	public abstract int fetchMorePersons(Vector vector);

	public abstract int fetchMoreUserNumbers(Vector vector);

	public abstract void closeJdbc();

	/**
	 * Mixes two strings with an int, like the runOp methods.
	 */
	public abstract int queryTelemsByTypeAndMode(Vector vector, String s, String s1, int i);
}
