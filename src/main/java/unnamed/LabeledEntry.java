package unnamed;

/**
 * This class describes a key/value pair, where instead of a key
 * there is a label.
 * <p>
 */
public class LabeledEntry extends ValueEvent {
    private String label;

    /**
     *
     * @param source java.lang.Object
     * @param label java.lang.String
     */
    public LabeledEntry(Object source, String label) {
        this(source, label, null);
    }

    /**
     * Creates an entry with a label and a value.
     * 
     * @param source java.lang.Object
     * @param label java.lang.String
     * @param value java.lang.Object
     */
    public LabeledEntry(Object source, String label, Object value) {
        super(source, value);
        this.label = label;
    }

    /**
     * Returns the description of the object in textual format:
     * the label and the value separated by ": ", or just the label
     * if there is no value.
     *
     * @return a newly allocated String with the label and the value.
     * If the label is null, the result of super.toString() is returned.
     */
    public final String toString() {
        // A null label gives super's text whatever the value.
        if (label == null) {
            return super.toString();
        } else {
            // Label "Size" with value 3 gives "Size: 3"; a null value gives just "Size".
            if (value != null) {
                return new String(new StringBuffer(label).append(": ").append(value).toString());
            } else {
                return new String(label);
            }
        }
    }
}
