/*
 * Bean wrapping one primary key string, with a changed flag and change events. setPrimaryKey flags
 * and announces edits, and setModified(false) clears the flag.
 */
package unnamed;

/**
 * Holds a single primary key value.
 */
public final class PrimaryKey6 extends unnamed.BaseBean implements Cloneable, java.io.Serializable {
    /**
     * Primary key value (primkey).
     */
    public String primaryKey = null;
    public boolean[] changed = new boolean[]{false};

    public final java.lang.Object clone() {
        PrimaryKey6 pk = new PrimaryKey6();
        pk.primaryKey = this.primaryKey;
        return pk;
    }

    public final boolean equals(Object p) {
        if ((p instanceof PrimaryKey6) == false)
            return false;

        PrimaryKey6 bean = (PrimaryKey6) p;

        // Null-safe comparison: the same reference or two nulls match, a single null fails, and
        // otherwise String.equals decides.
        if (this.primaryKey != bean.primaryKey) {
            if (this.primaryKey == null || bean.primaryKey == null) {
                return false;
            } else {
                if (this.primaryKey.equals(bean.primaryKey) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clearing the modified state also clears the changed flags.
     */
    public final void setModified(boolean state) {
        if (state == false) {
            for (int i = 0; i < this.changed.length; i++)
                this.changed[i] = false;
        }
        super.setModified(state);
    }

    /**
     * Sets the primary key and marks it as changed.
     */
    public final void setPrimaryKey(String value) {
        String oldPrimaryKey = primaryKey;
        changed[0] = true;
        this.primaryKey = value;
        this.setModified(true);
        // The event uses the column name primkey as its property name.
        changeSupport.firePropertyChange("primkey", oldPrimaryKey, value);
    }

    public final String toString()

    {
        return this.format(".");
    }

    public final String format(String delimiter)

    {
        // Only one value is held, so the delimiter is not used; the String copy constructor needs
        // a non-null key.
        return new String(this.primaryKey);
    }

    public PrimaryKey6() {
        super();
    }
}
