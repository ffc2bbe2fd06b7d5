package unnamed;

/**
 * Describes the tags of one directory, given each tag's type.
 */

public abstract class IndexedValueReader {

    /**
     * The directory given at construction; it is final and stays fixed for its lifetime.
     */
    public final MetadataDirectory directory;

    public IndexedValueReader(MetadataDirectory directory) {
        this.directory = directory;
    }

    /**
     * Describes the value of the given tag type.
     */
    public abstract String getDescription(int tagType) throws AppException;
}
