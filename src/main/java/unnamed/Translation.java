/*
 * Returns value when the input equals key, passes any other string through, and maps null to null.
 */
package unnamed;

public final class Translation extends Base36Codec {
	public String key;
	public String value;

	public Translation(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public final String transform(String s) throws DataException {
		if (s == null)
			return null;
		if (s.equals(key)) {
			return value;
		} else {
			return s;
		}
	}
}
