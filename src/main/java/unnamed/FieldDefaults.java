/*
 * Groups public, mutable filler strings for empty, not-applicable, unknown, separator, null and
 * trailing values.
 */
package unnamed;

public final class FieldDefaults
{
	public String emptyValue = " ";
	public String notApplicableValue = " NA ";
	public String unknownValue = " NA ";
	public String separatorValue = " ";
	public String nullValue = " ";
	public String trailingValue = " ";
}
