/*
 * Passes a key, a message and an optional detail straight to the matching LabeledEntry
 * constructors.
 */
package unnamed;

public final class KeyedException2 extends LabeledEntry {
    public KeyedException2(Object key, String message) {
        super(key, message);
    }

    public KeyedException2(Object key, String message, Object detail) {
        super(key, message, detail);
    }
}
