/*
 * Declares the operations a person-task record offers: string getters and setters for its fields,
 * a modified check, a DbSession handle, the four persistence calls, and field access by name or
 * index. The getters and setters do not pair one to one, for example getMode has no setter and
 * setExtension has no getter.
 */
package unnamed;

/** 
 * Accessor interface for entity PersonTask.
 */
public interface PersonTaskAccessor {
		java.lang.String getMode();

		java.lang.String getKeyCode();

		java.lang.String getFirstname();

		java.lang.String getTaskkey();

		java.lang.String getTyp();

		java.lang.String getEtat();

		java.lang.String getConfigname();

		void setName(java.lang.String name);

		void setFirstname(java.lang.String firstname);

		void setTaskkey(java.lang.String taskkey);

		void setTyp(java.lang.String typ);

		void setEtat(java.lang.String etat);

		void setConfigname(java.lang.String configname);

		void setExtension(java.lang.String extension);

		boolean isModified();

		DbSession getHandle();

		void setHandle(DbSession handle);

		/**
		 * Each persistence and field-level call reports failure only through DataException.
		 */
		void retrieve() throws DataException;

		void update() throws DataException;

		void insert() throws DataException;

		void delete() throws DataException;

		void updateField(String fieldName, String fieldValue) throws DataException;

		void removeKey(String fieldName) throws DataException;

		void setFieldValue(String fieldName, int fieldIndex) throws DataException;

		int getFieldIndex(String fieldName) throws DataException;

}
