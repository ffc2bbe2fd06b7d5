/*
 * Maps one row of the TASK table, keyed by PRIMKEY, onto a bean with six column fields and a
 * TaskPersKey2 key object, and offers insert, read, delete and three kinds of update over a JDBC
 * connection. Column values are set either through plain setters, which only fire property events,
 * or through the Tracked setters, which also raise a per-column flag in changed and mark the bean
 * modified; update() and updateById() write only the flagged columns. Each database method first
 * asks acquireLock() and may hand itself to startTask under the name that invoke() later
 * dispatches on. Every database method resets busy in its finally block, and clears the modified
 * state only after it succeeds.
 */
package unnamed;

import com.ibm.ivj.eab.dab.DAException;

import java.io.Serializable;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Classe de la table TASK.
 */
public final class Task3 extends PersistentObject
	implements Cloneable, Serializable
	{

	// la clé
	private TaskPersKey2 dataId;
	/**
	 * Relays between the current key object and this bean; it is rebuilt in the constructor and
	 * re-pointed by setDataId, so it always follows whatever dataId currently holds.
	 */
	private transient PropertyRelay dataIdBinder;

	// colonnes modifiées
	public  boolean[] changed = new boolean[6];

	// les colonnes.
	public  Date debut = null;
	/**
	 * When written to the database, debut and fin must be non-null, etat must be non-null and at
	 * most one character, and intitule, description and resultat may be null but at most 255
	 * characters.
	 */
	public  Date fin = null;
	public  String intitule = null;
	public  String description = null;
	public  String resultat = null;
	public  String etat = null;

	// description de la table pour construire les requêtes de mise à jour
	public static UpdateStatement metadata = new UpdateStatement(
		"TASK",
		new String[] {
			"PRIMKEY"},
		new String[] {
			"ETAT",
			"DEBUT",
			"FIN",
			"INTITULE",
			"DESCRIPTION",
			"RESULTAT"},
		new String[] {
			"PRIMKEY"},
		null);

	// le schema prefix (ou la collection)
	private static String schemaPrefix = "";

	// le context de la connection attaché à la classe
	// (sinon celui de l'instance est utilisé)
	private static JdbcConnection defaultContext;

	/**
	 * Task3 ctor simple.
	 */
	public Task3()
		{
		this(null, null);
		}
	/**
	 * Task3 ctor.
	 * @param in_context JdbcConnection
	 */
	public Task3(JdbcConnection in_context)
		{
		this(null, in_context);
		}
	/**
	 * Task3 ctor.
	 * @param in_dataId TaskPersKey2
	 * @param in_context JdbcConnection
	 */
	public Task3(TaskPersKey2 in_dataId, JdbcConnection in_context)
		{
		super(in_context);

		// si la clé est null, pas d'exception. en créer une.
		if (in_dataId == null)
			{
			// A missing key is replaced by a fresh TaskPersKey2, so dataId is never null;
			// setDataId keeps that rule by refusing null.
			dataId = new TaskPersKey2();
			}
		else
			{
			dataId = in_dataId;
			}

		// The binder is made after dataId is settled so it relays the key actually in use.
		dataIdBinder = new PropertyRelay(dataId, this);
		}

	/**
	  * Exécute une tâche par son nom.
	  */
	public final void invoke(String taskName, Object[] tParms)
		throws Exception
		{

		// Dispatches on the exact names passed to startTask by the database methods; an unknown
		// name returns without doing anything.
		if (taskName.equals("retrieve()"))
			{
			retrieve();

			return;
			}

		if (taskName.equals("add()"))
			{
			add();

			return;
			}

		if (taskName.equals("delete()"))
			{
			delete();

			return;
			}

		if (taskName.equals("updateAll()"))
			{
			updateAll();

			return;
			}

		if (taskName.equals("update(dataId)"))
			{
			// The "update(dataId)" task carries the new key as its only parameter, so tParms[0]
			// must be a TaskPersKey2 or the cast throws.
			TaskPersKey2 newKey = (TaskPersKey2) tParms[0];
			updateById(newKey);

			return;
			}

		if (taskName.equals("update()"))
			{
			update();

			return;
			}
		}

	/**
	   Setter. Remis à false à la fin de chaque opération.
	 */
	public final void setBusy(boolean in_busy)
		{
		// Each database method calls this with false in its finally block, so busy is cleared
		// whether the operation succeeded or threw.
		super.setBusy(in_busy);
		}

	/**
	   Setter. Sans marquer la colonne comme modifiée.
	 */
	public final void setDebut(Date d)
		{
		// Plain setters never touch changed or the modified state; they fire an event only when
		// enabled is set, and retrieve() uses them so that loaded values are not treated as
		// pending changes.
		if (enabled)
			{
			Date old = debut;
			debut = d;
			changeNotifier.firePropertyChange("debut", old, d);
			}
		else
			{
			debut = d;
			}
		}

	/**
	   Setter. Sans marquer la colonne comme modifiée.
	 */
	public final void setDescription(String d)
		{
		if (enabled)
			{
			String old = description;
			description = d;
			changeNotifier.firePropertyChange("description", old, d);
			}
		else
			{
			description = d;
			}
		}

	/**
	   Setter. Sans marquer la colonne comme modifiée.
	 */
	public final void setEtat(String e)
		{
		if (enabled)
			{
			String old = etat;
			etat = e;
			changeNotifier.firePropertyChange("etat", old, e);
			}
		else
			{
			etat = e;
			}
		}

	/**
	   Setter. Sans marquer la colonne comme modifiée.
	 */
	public final void setFin(Date d)
		{
		if (enabled)
			{
			Date old = fin;
			fin = d;
			changeNotifier.firePropertyChange("fin", old, d);
			}
		else
			{
			fin = d;
			}
		}

	/**
	   Setter. Sans marquer la colonne comme modifiée.
	 */
	public final void setIntitule(String d)
		{
		if (enabled)
			{
			String old = intitule;
			intitule = d;
			changeNotifier.firePropertyChange("intitule", old, d);
			}
		else
			{
			intitule = d;
			}
		}

	/**
	   Setter. Sans marquer la colonne comme modifiée.
	 */
	public final void setResultat(String d)
		{
		if (enabled)
			{
			String old = resultat;
			resultat = d;
			changeNotifier.firePropertyChange("resultat", old, d);
			}
		else
			{
			resultat = d;
			}
		}

	/**
	   Ajoute un enregistrement à la base de données, dans la table TASK.
	 */
	public final void add() throws DAException
		{
		// When the lock is not acquired and the bean is dirty, the insert is handed to startTask
		// as "add()" and this call returns without touching the database.
		if (acquireLock() == false && dirty)
			{
			startTask("add()", new Object[0]);

			return;
			}

		try
			{
			if (getContext() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// The insert always writes all seven columns, whatever the changed flags say; the
			// parameter positions below follow the column order in this statement.
			statement =
				getContext().getConnection().prepareStatement(
					"INSERT INTO "
						+ Task3.getSchemaPrefix()
						+ "TASK ("
						+ "                   PRIMKEY,"
						+ "                   ETAT,"
						+ "                   DEBUT,"
						+ "                   FIN,"
						+ "                   INTITULE,"
						+ "                   DESCRIPTION,"
						+ "                   RESULTAT )"
						+ "           VALUES (?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?,"
						+ "                   ?) ");

			// positionner les variables
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(1, getPrimkey(), Types.CHAR);
			// Non-nullable columns throw COLUMN_NOT_NULLABLE before execution, and over-long
			// values throw INVALID_LENGTH, so a failing check leaves the table untouched; etat
			// "AB" fails because it has two characters.
			if (etat == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			else if (etat.length() > 1)
				throw new DAException("INVALID_LENGTH", "etat");
			else
				statement.setObject(2, etat, Types.CHAR);
			if (debut == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "debut");
			else
				statement.setDate(3, debut);
			if (fin == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "fin");
			else
				statement.setDate(4, fin);
			// The three text columns are nullable, so a null field is bound as SQL NULL of type
			// VARCHAR rather than rejected.
			if (intitule == null)
				statement.setNull(5, Types.VARCHAR);
			else if (intitule.length() > 255)
				throw new DAException("INVALID_LENGTH", "intitule");
			else
				statement.setObject(5, intitule, Types.VARCHAR);
			if (description == null)
				statement.setNull(6, Types.VARCHAR);
			else if (description.length() > 255)
				throw new DAException("INVALID_LENGTH", "description");
			else
				statement.setObject(6, description, Types.VARCHAR);
			if (resultat == null)
				statement.setNull(7, Types.VARCHAR);
			else if (resultat.length() > 255)
				throw new DAException("INVALID_LENGTH", "resultat");
			else
				statement.setObject(7, resultat, Types.VARCHAR);
			// Exactly one affected row counts as success; zero or more than one row is reported as
			// a DAException.
			int rows = statement.executeUpdate();

			if (rows == 0)
				{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
				}
			else if (rows > 1)
				{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
			else
				{
				statement.close();
				}
			}

		catch (SQLException sqlEx)
			{
			throw new DAException("ERROR_IN_METHOD", "add() ", sqlEx);
			}

		finally
			{
			// Runs on success and on every exception, so the statement field is always closed and
			// cleared and busy is always reset.
			closeStatement();
			statement = null;
			setBusy(false);
			}

		// Only reached when no exception was thrown, so a failed insert keeps the changed flags
		// and the modified state.
		setModified(false);
		errorHandler.notifyModified("add()", (Object[]) null);
		}

	/**
	   Copie l'instance, avec une copie de sa clé.
	 */
	public final Object clone()
		{
		// The copy gets its own cloned key but shares the same datastore and the same column
		// values; its changed array is new, so all its flags start false.
		Task3 newInst =
			new Task3((TaskPersKey2) (dataId.clone()), datastore);

		newInst.etat = etat;
		newInst.debut = debut;
		newInst.fin = fin;
		newInst.intitule = intitule;
		newInst.description = description;
		newInst.resultat = resultat;

		return newInst;
		}

	/**
	   Supprime cet objet de la base de données, dans la table TASK.
	 */
	public final void delete() throws DAException
		{
		// Same deferral rule as add(): without the lock and while dirty, the delete is queued as
		// "delete()" and nothing is executed now.
		if (acquireLock() == false && dirty)
			{
			startTask("delete()", new Object[0]);

			return;
			}

		try
			{
			if (getContext() == null)
				throw new DAException("NO_CONNECT_EXIST");

			statement =
				getContext().getConnection().prepareStatement(
					"DELETE FROM "
						+ Task3.getSchemaPrefix()
						+ "TASK WHERE "
						+ "             PRIMKEY = ? ");

			// positionner les variables
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(1, getPrimkey(), Types.CHAR);
			// Deletion is by primary key only, so exactly one matching row is expected; zero rows
			// means the key was not in the table.
			int rows = statement.executeUpdate();

			if (rows == 0)
				{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
				}
			else if (rows > 1)
				{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
			else
				{
				statement.close();
				}
			}

		catch (SQLException sqlEx)
			{
			throw new DAException("ERROR_IN_METHOD", "delete() ", sqlEx);
			}

		finally
			{
			closeStatement();
			statement = null;
			setBusy(false);
			}

		// After a successful delete the change flags are cleared, since there is no longer
		// anything pending for this row.
		setModified(false);
		errorHandler.notifyModified("delete()", (Object[]) null);
		}

	/**
	   Vérifie si deux instances ont la même clé et valeur.
	 */
	public final boolean equals(Object in_other)
		{
		// Two beans are equal when their keys are equal and all six columns match; the changed
		// flags and modified state are not compared.
		if (!(in_other instanceof Task3))
			{
			return false;
			}

		Task3 other = (Task3) in_other;

		if (!dataId.equals(other.dataId))
			return false;

		// Each column uses the same null-safe pattern: identical references pass at once, a single
		// null fails, and otherwise the values are compared with equals.
		if (etat != other.etat)
			{
			if (etat == null || other.etat == null)
				return false;
			if (!etat.equals(other.etat))
				return false;
			}

		if (debut != other.debut)
			{
			if (debut == null || other.debut == null)
				return false;
			if (!debut.equals(other.debut))
				return false;
			}

		if (fin != other.fin)
			{
			if (fin == null || other.fin == null)
				return false;
			if (!fin.equals(other.fin))
				return false;
			}

		if (intitule != other.intitule)
			{
			if (intitule == null || other.intitule == null)
				return false;
			if (!intitule.equals(other.intitule))
				return false;
			}

		if (description != other.description)
			{
			if (description == null || other.description == null)
				return false;
			if (!description.equals(other.description))
				return false;
			}

		if (resultat != other.resultat)
			{
			if (resultat == null || other.resultat == null)
				return false;
			if (!resultat.equals(other.resultat))
				return false;
			}

		return true;
		}

	/**
	   Getter. Renvoie le context de la connection : celui de la classe, sinon celui de l'instance, sinon celui par défaut.
	 */
	public final JdbcConnection getContext()
		{
		// The class-wide default context wins over the instance datastore, and
		// JdbcConnection.getInstance() is used only when neither is set.
		if (this.getDefaultContext() != null)
			{
			return this.getDefaultContext();
			}
		else if (datastore != null)
			{
			return datastore;
			}

		return JdbcConnection.getInstance();
		}

	/**
	   Getter. La connection attachée à la classe.
	 */
	public final static JdbcConnection getDefaultContext()
		{
		return defaultContext;
		}

	/**
	   Getter. Renvoie dataId.
	 */
	public final BaseBean getOwner()
		{
		// The key object is returned as the owner.
		return dataId;
		}

	/**
	   Getter. La clé primaire.
	 */
	public final String getPrimkey()
		{
		// The primary key value lives in the key object, not in this bean, so setPrimkey and
		// getPrimkey both go through dataId.
		return dataId.primaryKey;
		}

	/**
	   Getter. retourne le schéma
	 */
	public final static String getSchemaPrefix()
		{
		return schemaPrefix;
		}

	/**
	   Getter.
	 */
	public final boolean hasChildren()
		{
		// Returns true regardless of any field.
		return true;
		}

	/**
	   Si l'objet ou sa clé ont changé.
	 */
	public final boolean isModified()
		{
		// A change to the key alone also counts as a modification, which is what lets update() go
		// ahead when only the key was edited.
		if (super.isModified() || dataId.modified)
			{
			return true;
			}

		return false;
		}

	/**
	   Lit un enregistrement à partir de la db, dans la table TASK.
	 */
	public final void retrieve() throws DAException
		{
		// A retrieve that cannot take the lock while dirty is queued as "retrieve()" and returns
		// with the fields unchanged.
		if (acquireLock() == false && dirty)
			{
			startTask("retrieve()", new Object[0]);

			return;
			}

		try
			{
			if (getContext() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// The selected column order fixes the result-set indexes read below: 1 etat, 2 debut,
			// 3 fin, 4 intitule, 5 description, 6 resultat.
			statement =
				getContext().getConnection().prepareStatement(
					"SELECT "
						+ "             ETAT, "
						+ "            DEBUT, "
						+ "            FIN, "
						+ "            INTITULE, "
						+ "            DESCRIPTION, "
						+ "            RESULTAT "
						+ "        FROM "
						+ Task3.getSchemaPrefix()
						+ "TASK WHERE "
						+ "             PRIMKEY = ? ");

			// positionnement des variables
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(1, getPrimkey(), Types.CHAR);
			ResultSet ds = statement.executeQuery();

			// A key with no matching row throws METHOD_NO_RESULTS and leaves the current field
			// values as they were.
			if (!ds.next())
				{
				statement.close();
				throw new DAException("METHOD_NO_RESULTS");
				}
			else
				{
				// Values are loaded through the plain setters, so no changed flag is raised; each
				// wasNull check then sets the field to null explicitly for a SQL NULL.
				setEtat(ds.getString(1));

				if (ds.wasNull())
					{
					setEtat((java.lang.String) null);
					}

				setDebut(ds.getDate(2));

				if (ds.wasNull())
					{
					setDebut((java.sql.Date) null);
					}

				setFin(ds.getDate(3));

				if (ds.wasNull())
					{
					setFin((java.sql.Date) null);
					}

				setIntitule(ds.getString(4));

				if (ds.wasNull())
					{
					setIntitule((java.lang.String) null);
					}

				setDescription(ds.getString(5));

				if (ds.wasNull())
					{
					setDescription((java.lang.String) null);
					}

				setResultat(ds.getString(6));

				if (ds.wasNull())
					{
					setResultat((java.lang.String) null);
					}

				statement.close();
				}
			}

		catch (SQLException sqlEx)
			{
			throw new DAException("ERROR_IN_METHOD", "retrieve() ", sqlEx);
			}

		finally
			{
			closeStatement();
			statement = null;
			setBusy(false);
			}

		// Clears the key flag and every column flag, so the freshly read values count as the saved
		// state.
		setModified(false);
		errorHandler.notifyRetrieved("retrieve()", (Object[]) null);
		}

	/**
	   Indique que toutes les colonnes doivent être marquées comme "modified" et rendues synchrones avec la db
	 */
	public final void markAllModified()
		{
		// Raises all six column flags so the next selective update writes every column.
		for (int t = 0; t < changed.length; t++)
			{
			changed[t] = true;
			}
		}

	/**
	   Change le dataId
	 */
	public final void setDataId(TaskPersKey2 in_dataId) throws DAException
		{
		// A null key is rejected before anything changes, keeping dataId non-null.
		if (in_dataId == null)
			throw new DAException("CANT_SET_DATAID_NULL");

		TaskPersKey2 old = dataId;
		dataId = in_dataId;
		// The relay is re-pointed at the new key so it keeps following dataId.
		dataIdBinder.setSource(dataId);

		// marquer le changement
		setModified(true);

		// marquer toutes les colonnes de la clé comme modifiées
		for (int t = 0; t < dataId.changed.length; t++)
			{
			// All key column flags are raised and the bean marked modified, so a following
			// update() sees dataId.modified and writes every column.
			dataId.changed[t] = true;
			}

		// Two events are fired, one for the key object and one for the bare primary key value,
		// both carrying the old and new values.
		firePropertyChange("dataId", old, in_dataId);
		firePropertyChange("primkey", old.primaryKey, in_dataId.primaryKey);
		}

	/**
	   Setter. synchronisé avec la table.
	 */
	public final void setDebutTracked(Date in_name)
		{
		Date old = debut;
		// Each Tracked setter raises the flag at its column's index in metadata order (0 etat, 1
		// debut, 2 fin, 3 intitule, 4 description, 5 resultat), marks the bean modified and always
		// fires the event, whatever enabled is.
		changed[1] = true;
		debut = in_name;
		setModified(true);
		changeNotifier.firePropertyChange("debut", old, in_name);
		}

	/**
	   Setter. définit la connection par défaut.
	 */
	public final static void setDefaultContext(JdbcConnection in_context)
		{
		// Setting this affects every Task3 instance, because getContext prefers it over each
		// instance's own datastore.
		defaultContext = in_context;
		}

	/**
	   Setter. synchronisé avec la table.
	 */
	public final void setDescriptionTracked(String in_name)
		{
		String old = description;
		changed[4] = true;
		description = in_name;
		setModified(true);
		changeNotifier.firePropertyChange("description", old, in_name);
		}

	/**
	   Setter. synchronisé avec la table.
	 */
	public final void setEtatTracked(String in_name)
		{
		String old = etat;
		changed[0] = true;
		etat = in_name;
		setModified(true);
		changeNotifier.firePropertyChange("etat", old, in_name);
		}

	/**
	   Setter. synchronisé avec la table.
	 */
	public final void setFinTracked(Date in_name)
		{
		Date old = fin;
		changed[2] = true;
		fin = in_name;
		setModified(true);
		changeNotifier.firePropertyChange("fin", old, in_name);
		}

	/**
	   Setter. synchronisé avec la table.
	 */
	public final void setIntituleTracked(String in_name)
		{
		String old = intitule;
		changed[3] = true;
		intitule = in_name;
		setModified(true);
		changeNotifier.firePropertyChange("intitule", old, in_name);
		}

	/**
	   Setter. Indique si l'instance a été modifiée.
	 */
	public final void setModified(boolean in_isDirty)
		{
		// Clearing resets the key's flag and all column flags; setting true leaves the flags as
		// they are, so only the Tracked setters and markAllModified raise them.
		if (in_isDirty == false)
			{

			// reset de la clé et des colonnes modifiées
			dataId.setModified(false);

			for (int t = 0; t < changed.length; t++)
				{
				changed[t] = false;
				}
			}

		super.setModified(in_isDirty);
		}

	/**
	   Setter. la clé primaire.
	 */
	public final void setPrimkey(String in_startKey)
		{
		dataId.setPrimaryKey(in_startKey);
		}

	/**
	   Setter. détermine le schéma pour toute la durée de la JVM
	 */
	public final static void setSchemaPrefix(String in_schemaPrefix)
		{
		// The prefix is static and is placed directly before "TASK" in every statement: null
		// becomes "", "" stays empty, "APP" becomes "APP." and "APP." is kept as is.
		if (in_schemaPrefix == null)
			{
			schemaPrefix = "";
			}
		else if (in_schemaPrefix.equals(""))
			{
			schemaPrefix = in_schemaPrefix;
			}
		else if (in_schemaPrefix.endsWith(".") == false)
			{
			schemaPrefix = in_schemaPrefix + ".";
			}
		else
			{
			schemaPrefix = in_schemaPrefix;
			}
		}

	/**
	   Setter. synchronisé avec la table.
	 */
	public final void setResultatTracked(String in_name)
		{
		String old = resultat;
		changed[5] = true;
		resultat = in_name;
		setModified(true);
		changeNotifier.firePropertyChange("resultat", old, in_name);
		}

	/**
	   Toutes les colonnes, séparées par ".".
	 */
	public final String toString()
		{
		// Uses a dot as the separator between the key and the six columns.
		return join(".");
		}

	/**
	   Toutes les colonnes, séparées par le séparateur indiqué.
	 */
	public final String join(String in_separator)
		{
		// Nulls appear as the text "null"; with key "K1", etat "O" and every other field null,
		// join(".") gives "K1.O.null.null.null.null.null".
		StringBuffer retval = new StringBuffer();

		retval.append(getPrimkey()).append(in_separator);
		retval.append(etat).append(in_separator);
		retval.append(String.valueOf(debut)).append(in_separator);
		retval.append(String.valueOf(fin)).append(in_separator);
		retval.append(intitule).append(in_separator);
		retval.append(description).append(in_separator);
		retval.append(resultat);

		return retval.toString();
		}

	/**
	   Modifie un article spécifique de la table TASK. Seules les colonnes modifiées
sont écrites ; la PK est celle de l'instance.
	 */
	public final void update() throws DAException
		{
		// Unlike the other methods, this one passes null rather than an empty array as the task
		// parameters when it defers itself.
		if (acquireLock() == false && dirty)
			{
			startTask("update()", null);

			return;
			}
		try
			{
			if (getContext() == null)
				throw new DAException("NO_CONNECT_EXIST");
			// An update with no raised flag and an unchanged key throws NO_CHANGES_MADE instead of
			// running an empty statement.
			if (isModified() == false)
				{
				throw new DAException("NO_CHANGES_MADE");
				}

			// After a key change every column is flagged, so the whole row is written.
			if (dataId.modified)
				{

				// si la clé a changé, toutes les colonnes sont écrites
				markAllModified();
				}

			// The SQL is built from the same changed flags used below, so the binding order here
			// must follow the flag order the statement is built with.
			statement =
				getContext().getConnection().prepareStatement(
					metadata.buildUpdate(getSchemaPrefix(), changed));

			// The parameter index advances only for flagged columns; with only changed[1] and
			// changed[4] set, debut binds at 1, description at 2 and the key at 3.
			int cnt = 1;

			if (changed[0])
				{
				if (etat == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				else if (etat.length() > 1)
					throw new DAException("INVALID_LENGTH", "etat");
				else
					statement.setObject(cnt++, etat, Types.CHAR);
				}
			if (changed[1])
				{
				if (debut == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "debut");
				else
					statement.setDate(cnt++, debut);
				}
			if (changed[2])
				{
				if (fin == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "fin");
				else
					statement.setDate(cnt++, fin);
				}
			if (changed[3])
				{
				if (intitule == null)
					statement.setNull(cnt++, Types.VARCHAR);
				else if (intitule.length() > 255)
					throw new DAException("INVALID_LENGTH", "intitule");
				else
					statement.setObject(cnt++, intitule, Types.VARCHAR);
				}
			if (changed[4])
				{
				if (description == null)
					statement.setNull(cnt++, Types.VARCHAR);
				else if (description.length() > 255)
					throw new DAException("INVALID_LENGTH", "description");
				else
					statement.setObject(cnt++, description, Types.VARCHAR);
				}
			if (changed[5])
				{
				if (resultat == null)
					statement.setNull(cnt++, Types.VARCHAR);
				else if (resultat.length() > 255)
					throw new DAException("INVALID_LENGTH", "resultat");
				else
					statement.setObject(cnt++, resultat, Types.VARCHAR);
				}

			// constant col(s)
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(cnt++, getPrimkey(), Types.CHAR);
			// The key was bound last, after the flagged columns, as the row selector; a row count
			// other than one throws.
			int rows = statement.executeUpdate();

			if (rows == 0)
				{
				throw new DAException("METHOD_AFFCTD_NOROWS");
				}
			else if (rows > 1)
				{
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
			}

		catch (SQLException sqlEx)
			{
			throw new DAException("ERROR_IN_METHOD", "update() ", sqlEx);
			}

		finally
			{
			// The statement is closed here rather than before each throw, and a failure while
			// closing is itself reported as a DAException.
			try
				{
				if (statement != null)
					statement.close();
				}

			catch (SQLException sqlEx)
				{
				throw new DAException("ERROR_IN_METHOD", "update() ", sqlEx);
				}

			statement = null;
			setBusy(false);
			}

		// Reached only after exactly one row was updated, so the flags are cleared only for a
		// successful write.
		setModified(false);
		errorHandler.notifyModified("update()", null);
		}

	/**
	   Modifie un article spécifique de la table TASK. La nouvelle PK
est passée en argument.
	 */
	public final void updateById(TaskPersKey2 in_dataId)
		throws DAException
		{
		// The new key travels as the deferred task's parameter so invoke can pass it back to this
		// method.
		if (acquireLock() == false && dirty)
			{
			startTask("update(dataId)", new Object[] { in_dataId });

			return;
			}

		try
			{
			if (getContext() == null)
				throw new DAException("NO_CONNECT_EXIST");

			if (in_dataId == null)
				{
				throw new DAException("CANT_SET_DATAID_NULL");
				}

			// As in update(), a changed key forces every column to be written.
			if (dataId.modified)
				{

				// si la clé a changé, toutes les colonnes sont écrites
				markAllModified();
				}

			// Mixed updates take the new key as well as the flagged columns, then select the row
			// by the current key.
			statement =
				getContext().getConnection().prepareStatement(
					metadata.buildUpdateMixed(getSchemaPrefix(), changed));

			// The new key is bound first and the current key last; with only changed[0] set, the
			// new key goes to 1, etat to 2 and the current key to 3.
			int cnt = 1;

			// affectation des variables
			if (in_dataId.primaryKey == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (in_dataId.primaryKey.length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(
					cnt++,
					in_dataId.primaryKey,
					Types.CHAR);
			if (changed[0])
				{
				if (etat == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "etat");
				else if (etat.length() > 1)
					throw new DAException("INVALID_LENGTH", "etat");
				else
					statement.setObject(cnt++, etat, Types.CHAR);
				}
			if (changed[1])
				{
				if (debut == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "debut");
				else
					statement.setDate(cnt++, debut);
				}
			if (changed[2])
				{
				if (fin == null)
					throw new DAException("COLUMN_NOT_NULLABLE", "fin");
				else
					statement.setDate(cnt++, fin);
				}
			if (changed[3])
				{
				if (intitule == null)
					statement.setNull(cnt++, Types.VARCHAR);
				else if (intitule.length() > 255)
					throw new DAException("INVALID_LENGTH", "intitule");
				else
					statement.setObject(cnt++, intitule, Types.VARCHAR);
				}
			if (changed[4])
				{
				if (description == null)
					statement.setNull(cnt++, Types.VARCHAR);
				else if (description.length() > 255)
					throw new DAException(
						"INVALID_LENGTH",
						"description");
				else
					statement.setObject(cnt++, description, Types.VARCHAR);
				}
			if (changed[5])
				{
				if (resultat == null)
					statement.setNull(cnt++, Types.VARCHAR);
				else if (resultat.length() > 255)
					throw new DAException("INVALID_LENGTH", "resultat");
				else
					statement.setObject(cnt++, resultat, Types.VARCHAR);
				}

			// constant col(s)
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(cnt++, getPrimkey(), Types.CHAR);
			// Exactly one row must change before the bean adopts the new key.
			int rows = statement.executeUpdate();

			if (rows == 0)
				{
				throw new DAException("METHOD_AFFCTD_NOROWS");
				}
			else if (rows > 1)
				{
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				}

			// The bean switches to the new key only after the database row has been rekeyed;
			// setDataId raises flags that the setModified(false) below clears again.
			setDataId(in_dataId);
			}

		catch (SQLException sqlEx)
			{
			throw new DAException("ERROR_IN_METHOD", "update(dataId) ", sqlEx);
			}

		finally
			{
			try
				{
				if (statement != null)
					statement.close();
				}

			catch (SQLException sqlEx)
				{
				throw new DAException(
					"ERROR_IN_METHOD",
					"update(dataId) ",
					sqlEx);
				}

			statement = null;
			setBusy(false);
			}

		// Clears the key flag and the column flags, including those raised by setDataId.
		setModified(false);
		errorHandler.notifyModified("update(dataId)", null);
		}

	/**
	   Modifie un article spécifique de la table TASK. Tous les champs sont écrits :
cette opération remplace les données précédentes par les données actuelles
dans tous les champs.
	 */
	public final void updateAll() throws DAException
		{
		// Writes the whole row regardless of the changed flags or the modified state, so it also
		// runs when nothing was edited.
		if (acquireLock() == false && dirty)
			{
			startTask("updateAll()", new Object[0]);

			return;
			}

		try
			{
			if (getContext() == null)
				throw new DAException("NO_CONNECT_EXIST");

			// All six columns are set by position 1 to 6, with the current key at position 7 in
			// the WHERE clause.
			statement =
				getContext().getConnection().prepareStatement(
					"UPDATE "
						+ Task3.getSchemaPrefix()
						+ "TASK SET "
						+ "                   ETAT = ?, "
						+ "                   DEBUT = ?, "
						+ "                   FIN = ?, "
						+ "                   INTITULE = ?, "
						+ "                   DESCRIPTION = ?, "
						+ "                   RESULTAT = ?"
						+ "         WHERE "
						+ "             PRIMKEY = ? ");

			// affectation des variables
			if (etat == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "etat");
			else if (etat.length() > 1)
				throw new DAException("INVALID_LENGTH", "etat");
			else
				statement.setObject(1, etat, Types.CHAR);
			if (debut == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "debut");
			else
				statement.setDate(2, debut);
			if (fin == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "fin");
			else
				statement.setDate(3, fin);
			if (intitule == null)
				statement.setNull(4, Types.VARCHAR);
			else if (intitule.length() > 255)
				throw new DAException("INVALID_LENGTH", "intitule");
			else
				statement.setObject(4, intitule, Types.VARCHAR);
			if (description == null)
				statement.setNull(5, Types.VARCHAR);
			else if (description.length() > 255)
				throw new DAException("INVALID_LENGTH", "description");
			else
				statement.setObject(5, description, Types.VARCHAR);
			if (resultat == null)
				statement.setNull(6, Types.VARCHAR);
			else if (resultat.length() > 255)
				throw new DAException("INVALID_LENGTH", "resultat");
			else
				statement.setObject(6, resultat, Types.VARCHAR);

			// constant col(s)
			if (getPrimkey() == null)
				throw new DAException("COLUMN_NOT_NULLABLE", "primkey");
			else if (getPrimkey().length() > 10)
				throw new DAException("INVALID_LENGTH", "primkey");
			else
				statement.setObject(7, getPrimkey(), Types.CHAR);
			// Exactly one row must be updated; the statement is closed on every outcome before the
			// exception is thrown.
			int rows = statement.executeUpdate();

			if (rows == 0)
				{
				statement.close();
				throw new DAException("METHOD_AFFCTD_NOROWS");
				}
			else if (rows > 1)
				{
				statement.close();
				throw new DAException("METHOD_AFFCTD_MULTROWS");
				}
			else
				{
				statement.close();
				}
			}

		catch (SQLException sqlEx)
			{
			throw new DAException("ERROR_IN_METHOD", "updateAll() ", sqlEx);
			}

		finally
			{
			closeStatement();
			statement = null;
			setBusy(false);
			}

		// Clears the flags only after a successful write, as in the other database methods.
		setModified(false);
		errorHandler.notifyModified("updateAll()", (Object[]) null);
		}
	}
