package unnamed;

public final class DescriptionLookup extends unnamed.IndexedValueReader {

    public DescriptionLookup(final unnamed.MetadataDirectory directory) {
        super(directory);
    }

    /**
     * Delegates to the directory using the same tag type.
     */
    public final java.lang.String getDescription(final int tagType) throws unnamed.LookupException {
        return directory.lookupDescription(tagType);
    }

}
