package unnamed;

/**
 * A record with the key fields depcod and usercod, a serial code and descriptive text fields. It
 * persists through a DbSession handler, and every persistence call may raise DataException.
 */
public interface RecordFields
{
	public String getDepcod();
	public String getUsercod();
	public String getSerialCod();
	public String getFileName();
	public String getAddress();
	public String getPhone();
	public String getCode();
	public String getStatus();
	public String getNote();
	public void setDepcod(String depcod);
	public void setUsercod(String usercod);
	public void setSerialCod(String serialcod);
	public void setName(String name);
	public void setAddress(String address);
	public void setPhone(String phone);
	public void setCode(String code);
	public void setStatus(String status);
	public void setNote(String note);
	public boolean isNew();
	public DbSession getHandler();
	public void setHandler(DbSession newHandler);
	public void retrieve() throws DataException;
	public void update() throws DataException;
	public void insert() throws DataException;
	public void delete() throws DataException;
	public void setTimeout(int timeout) throws DataException;
}
