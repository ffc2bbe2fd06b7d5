/*
 * Passes its three arguments unchanged to the LabeledEntry constructor.
 */
package unnamed;

public final class TaggedValue extends LabeledEntry {

	public TaggedValue(Object k, String s, Object v) {
		super(k, s, v);
	}
}
