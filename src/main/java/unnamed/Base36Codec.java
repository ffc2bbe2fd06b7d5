package unnamed;

public abstract class Base36Codec {
	public abstract String transform(String arg) throws DataException;

	// Adds offset to a base-36 number; a carry out of the top digit is dropped.
	public final String computeCheck(String s, int offset) throws DataException {
		String result = "";
		String digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int base = digits.length();
		if (offset < 0)
			return s;
		int length = s.length();
		int carry = 0;
		for (int pos = length - 1; pos >= 0; pos--) {
			int digit;
			if ((digit = digits.indexOf(s.substring(pos, pos + 1))) < 0)
				throw new DataException("key invalid", " ");
			int sum = digit + offset + carry;
			offset = 0;
			carry = sum / base;
			sum %= base;
			String ch = digits.substring(sum, sum + 1);
			result = (new StringBuffer()).append(ch).append(result).toString();
		}

		return result;
	}

	// Returns a negative value if a character is not a base-36 digit.
	public final int parseBase36(String s) {
		int length = s.length();
		int weight = 1;
		String digits = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int base = digits.length();
		int value = 0;
		for (int pos = length - 1; pos >= 0; pos--) {
			int digit;
			if ((digit = digits.indexOf(s.substring(pos, pos + 1))) < 0)
				return digit;
			value += digit * weight;
			weight *= base;
		}

		return value;
	}
}
