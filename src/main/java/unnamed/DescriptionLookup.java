package unnamed;

public final class DescriptionLookup extends unnamed.IndexedValueReader {

    public DescriptionLookup(final unnamed.MetadataDirectory reader) {
        super(reader);
    }

    /**
     * Delegates to the reader using the same id.
     */
    public final java.lang.String readValue(final int id) throws unnamed.LookupException {
        return reader.lookupDescription(id);
    }

}
