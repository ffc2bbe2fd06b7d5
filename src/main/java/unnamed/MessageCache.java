package unnamed;

import java.util.Hashtable;

/**
 *  Returns a fixed value for one key and caches looked-up values for other keys.
 */
public final class MessageCache extends Base36Codec {
    public String key;
    public String value;
    public Hashtable cache;
    public DbSession source;


    public MessageCache(String tkey, String tval, DbSession ss, String langk) {
        key = tkey;
        value = tval;
        cache = new Hashtable();
        source = ss;
    }


    /**
     *  Returns the fixed value for the own key, else a cached or newly looked-up value.
     */
    public final String transform(String name)
             throws DataException {
        // A null name is never cached and yields null.
        if (name == null)
        {
            return null;
        }
        if (name.equals(key))
        {
            return value;
        }
        String val;
        if ((val = (String) cache.get(name)) != null)
        {
            return val;
        }
        val = source.dataOps.readFieldAlt(AppMain.tempName);
        // Hashtable rejects null values, so a null lookup result makes this put throw
        // NullPointerException. A non-null get above therefore always means a cached entry.
        cache.put(name, val);

        return val;
    }
}
