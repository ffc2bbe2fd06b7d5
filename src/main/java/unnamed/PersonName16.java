/*
 * Holds a person's name parts and derives display strings from them. fullName prefers title and
 * given name, nameType classifies by alias then surname, and displayName picks the alias name or
 * the surname.
 */
package unnamed;

import java.util.Date;

public final class PersonName16
{
    public String title;
    public String givenName;
    public String surname;
    public String aliasName;
    public String alias;
    public Date timestamp;

    public PersonName16()
    {
        title = "";
        givenName = "";
        surname = "";
        aliasName = "";
        alias = null;
        timestamp = AppUtil.getEpochDate();
    }

    /**
     * Title is followed by a space and the given name appended. Surname is used only when both are
     * empty. For example, "Dr" and "Ann" give "Dr Ann", only "Lee" gives "Lee", and title "Dr"
     * alone gives "Dr ".
     */
    public final String fullName()
    {
        String s = "";
        boolean flag = false;
        if(title != null && title.length() > 0)
        {
            flag = true;
            s = (new StringBuffer()).append(title).append(" ").toString();
        }
        if(givenName != null && givenName.length() > 0)
        {
            flag = true;
            s = (new StringBuffer()).append(s).append(givenName).toString();
        }
        if(!flag && surname != null && surname.length() > 0)
        {
            flag = true;
            s = surname;
        }
        if(flag)
            return s;
        else
            return "";
    }

    /**
     * Returns 2 when alias is set (even to an empty string), else 1 for a non-empty surname, else
     * 0.
     */
    public final int nameType()
    {
        int i = 0;
        if(alias != null)
            i = 2;
        else
        if(surname != null && surname.length() > 0)
            i = 1;
        return i;
    }

    public final String displayName()
    {
        if(alias != null)
            return aliasName;
        else
            return surname;
    }
}
