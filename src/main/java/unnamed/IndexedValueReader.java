package unnamed;

/**
 * Reads a value given an index.
 */

public abstract class IndexedValueReader {

    /**
     * The directory given at construction; it is final and stays fixed for the reader's lifetime.
     */
    public final MetadataDirectory reader;

    public IndexedValueReader(MetadataDirectory theQueryBuilder) {
        reader = theQueryBuilder;
    }

    /**
     * Reads a value given an index.
     */
    public abstract String readValue(int index) throws AppException;
}
