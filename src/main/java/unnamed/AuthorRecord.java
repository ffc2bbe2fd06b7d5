/*
 * Holds an author's name, first name and element key with per-field change tracking. Each setter
 * keeps the old value, flags its own slot in modified2, marks the whole bean modified and fires a
 * property change with the old and new values. Clearing the modified state also resets every
 * per-field flag, so the two levels stay in step.
 */
package unnamed;

import java.io.Serializable;

// enregistrement auteur : nom, prénom et clé d'élément, avec suivi des champs modifiés
public final class AuthorRecord extends BaseBean implements Cloneable,
															 Serializable {
	public String name = null;
	public String firstname = null;
	public String elemkey = null;
	/**
	 * Per-field change flags: index 0 is name, 1 is firstname and 2 is elemkey. The setters set
	 * them, and only setModified(false) clears them.
	 */
	public boolean[] modified2 = { false, false, false };

	/**
	 * Copies the three values only, so the copy gets its own fresh modified2 array with all flags
	 * false.
	 */
	public final Object clone() {
		AuthorRecord result = new AuthorRecord();
		result.name = this.name;
		result.firstname = this.firstname;
		result.elemkey = this.elemkey;
		return(result);
	}
	public final boolean equals(Object ptr) {
		if (!(ptr instanceof AuthorRecord))
			return(false);
		else {
			AuthorRecord record = (AuthorRecord)ptr;
			// Two fields match when both are null or both hold equal strings. The reference test
			// skips equals when the references are the same.
			if (this.name != record.name) {
				if (this.name == null || record.name == null)
					return(false);
				else if (!this.name.equals(record.name))
					return(false);
			}
			if (this.firstname != record.firstname) {
				if (this.firstname == null || record.firstname == null)
					return(false);
				else if (!this.firstname.equals(record.firstname))
					return(false);
			}
			if (this.elemkey != record.elemkey) {
				if (this.elemkey == null || record.elemkey == null)
					return(false);
				else if (!this.elemkey.equals(record.elemkey))
					return(false);
			}
		}
		return(true);
	}
	//noinspection PublicMethodNotExposedInInterface
	public final void setElemkey(String text) {
        String old = this.elemkey;
        this.modified2[2] = true;
		this.elemkey = text;
		this.setModified(true);
        changeSupport.firePropertyChange("elemkey", old, text);
	}
	public final void setFirstname(String text) {
        String old = this.firstname;
        this.modified2[1] = true;
		this.firstname = text;
		this.setModified(true);
        changeSupport.firePropertyChange("firstname", old, text);
	}
	public final void setModified(boolean flag) {
		if (!flag) {
			for (int i = 0; i < this.modified2.length; i++)
				this.modified2[i] = false;
		}
		super.setModified(flag);
	}
	public final void setName(String text) {
        String old = this.name;
        this.modified2[0] = true;
		this.name = text;
		this.setModified(true);
        changeSupport.firePropertyChange("name", old, text);
	}
	public final String toString() {
		return(this.joinWith("."));
	}
	//noinspection PublicMethodNotExposedInInterface
	public final String joinWith(String separator) {
		// Null fields print as "null". For example, name "Martin", firstname null and elemkey "K1"
		// joined with "." give "Martin.null.K1".
		return(new String(this.name+separator+this.firstname+separator+this.elemkey));
	}
}
