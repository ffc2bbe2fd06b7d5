package unnamed;

import java.sql.Date;
import java.sql.Time;

/**
 * An ACCESRIGHT row (a room a user may search or enter), as the per-vendor DbItem beans give it.
 */
public interface AccessView2
{
	public void add() throws DataException;
	public void delete() throws DataException;
	public void retrieve() throws DataException;
	public void update() throws DataException;
	public String getPrimKey();
	public DbSession getData();
	public String getAccessKey();
	public String getUrlName();
	public Date getDate();
	public String getSchemaPrefix();
	public Time getTime();
	public String getDataIdKey();
	public void setPrimKey(String s);
	public void setData(DbSession dbsession);
	public void setAccessKey(String s);
	public void setUrlName(String s);
	public void setDate(Date date);
	public void setSchemaPrefix(String s);
	public void setTime(Time time);
	public void setDataIdKey(String s);
}
