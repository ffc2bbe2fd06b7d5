/*
 * Declares the abstract, serializable contract a record class must fill in: key acceptance and
 * lookup, an edit flag, committing a change with a revert flag, importing a typed stream with an
 * encoding, status, closing and locking.
 */
package unnamed;

import java.io.InputStream;
import java.io.Serializable;

/**
 * Contract for a record. Only commitChange, close and findKey declare DataException.
 */
public abstract class AbstractRecord implements Serializable {

  public abstract boolean canAccept(String key);

  public abstract boolean isEditable();

  public abstract boolean commitChange(boolean revert) throws DataException;

  public abstract boolean importStream(String contentType, InputStream stream, String encoding);

  public abstract void close() throws DataException;

  public abstract void setStatus(String status);

  public abstract String getKey();

  public abstract String findKey(String showName, String geoName, String indexName, String key) throws DataException;

  public abstract ApplicationSummary lockRecord(boolean load);
}
