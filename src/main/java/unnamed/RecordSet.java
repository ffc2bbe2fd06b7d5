package unnamed;

/** 
 * l'interface d'un jeu d'enregistrements.
 */
public interface RecordSet 
{
	public String getCode();
	public String getLabel();
	public void setCode(final String code);
	public void setLabel(final String label);
	/**
	 * getField may throw any Exception. The other methods throw only DataException.
	 */
	public String getField(final int index) throws Exception;
	public void setField(final int index) throws DataException;
	public void save() throws DataException;
	public void insert() throws DataException;
}
