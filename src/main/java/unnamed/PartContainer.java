/*
 * Holds a growing list of mail parts plus an optional body part, both exposed as public fields.
 */
package unnamed;

import java.util.Vector;

import javax.mail.Part;

public final class PartContainer
{
    public Vector parts;
    public Part body;

    public PartContainer()
    {
        parts = new Vector();
        body = null;
    }

    public final boolean hasBody()
    {
        if (body == null)
        {
            return false;
        }

        return true;
    }

    public final void addPart(Part part)
    {
        parts.add(part);
    }

    public final int getPartCount()
    {
        return parts.size();
    }

    public final Part getPart(int index)
    {
        Part part = null;
        // An index at or past the end returns null, but a negative index reaches elementAt and
        // throws ArrayIndexOutOfBoundsException.
        if (index < parts.size())
            part = (Part) parts.elementAt(index);
        return part;
    }
}
