/*
 * Holds a query name, a name and a first name, with a set path and an update path for each. The
 * set methods only store the value, and fire a change event when firing is on. The update methods
 * mark the field's dirty slot, set modified and always fire. setModified(false) resets all three
 * slots. equals and hashCode both treat null fields as values, so they agree on which instances
 * are equal.
 */
package unnamed;

import java.io.Serializable;

public final class QueryName extends BaseBean implements Cloneable, Serializable {
	public String queryname;
	public String name;
	public String firstname;

	public void setQueryname(String s) {
		String oldQueryname = queryname;
		queryname = s;
		if (firing)
			changeSupport.firePropertyChange("queryname", oldQueryname, queryname);
	}

	public void setName(String s) {
		String oldName = name;
		name = s;
		if (firing)
			changeSupport.firePropertyChange("name", oldName, name);
	}

	public void setFirstname(String s) {
		String oldFirstname = firstname;
		firstname = s;
		if (firing)
			changeSupport.firePropertyChange("firstname", oldFirstname, firstname);
	}

	public Object clone() {
		QueryName paxquerynamepk = new QueryName();
		paxquerynamepk.queryname = queryname;
		paxquerynamepk.name = name;
		paxquerynamepk.firstname = firstname;
		return paxquerynamepk;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof QueryName))
			return false;
		QueryName paxquerynamepk = (QueryName) obj;
		// Each field passes if both references match (including both null) or both are non-null
		// and equal by content.
		if (queryname != paxquerynamepk.queryname) {
			if (queryname == null || paxquerynamepk.queryname == null)
				return false;
			if (!queryname.equals(paxquerynamepk.queryname))
				return false;
		}
		if (name != paxquerynamepk.name) {
			if (name == null || paxquerynamepk.name == null)
				return false;
			if (!name.equals(paxquerynamepk.name))
				return false;
		}
		if (firstname != paxquerynamepk.firstname) {
			if (firstname == null || paxquerynamepk.firstname == null)
				return false;
			if (!firstname.equals(paxquerynamepk.firstname))
				return false;
		}
		return true;
	}

	public int hashCode() {
		// Null fields add 0, so an instance with all fields null hashes to 17·31·31·31 = 506447.
		int h = 17;
		h = 31 * h + (queryname == null ? 0 : queryname.hashCode());
		h = 31 * h + (name == null ? 0 : name.hashCode());
		h = 31 * h + (firstname == null ? 0 : firstname.hashCode());
		return h;
	}

	public void updateQueryname(String s) {
		String oldQueryname = queryname;
		dirty[0] = true;
		queryname = s;
		setModified(true);
		changeSupport.firePropertyChange("queryname", oldQueryname, queryname);
	}

	public void updateName(String s) {
		String oldName = name;
		dirty[1] = true;
		name = s;
		setModified(true);
		changeSupport.firePropertyChange("name", oldName, name);
	}

	public void updateFirstname(String s) {
		String oldFirstname = firstname;
		dirty[2] = true;
		firstname = s;
		setModified(true);
		changeSupport.firePropertyChange("firstname", oldFirstname, firstname);
	}

	public String toString() {
		return formatFull(".");
	}

	/**
	 * With "q", "Doe", "Ann" and "." this gives "q.Doe.Ann"; a null field appears as "null".
	 */
	public String formatFull(String s) {
		return new String(queryname + s + name + s + firstname);
	}

	public void setModified(boolean flag) {
		if (!flag) {
			for (int i = 0; i < dirty.length; i++)
				dirty[i] = false;

		}
		super.setModified(flag);
	}

	/**
	 * Slots 0, 1 and 2 belong to queryname, name and firstname, in the order of the update
	 * methods.
	 */
	public boolean dirty[] = {
		false, false, false
	};
}
