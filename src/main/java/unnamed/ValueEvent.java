/*
 * Event carrying one arbitrary value from its source.
 */
package unnamed;

import java.util.EventObject;

public class ValueEvent extends EventObject {
	public Object value;

	public ValueEvent(Object source, Object value) {
		super(source);
		this.value = value;
	}

	public String toString() {
		if (value == null) {
			return super.toString();
		}
		// Adds ": value" to the base text only when value is not null.
		return new StringBuffer(String.valueOf(super.toString())).append(": ")
				.append(value.toString()).toString();
	}
}
