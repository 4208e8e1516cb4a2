package unnamed;

/**
 * Readers of a record's properties.
 */
public final class PropertyReaders {

    /**
     * Reads one property of a record.
     */
    public interface Extractor {
        Object extract(ItemRecord record);
    }
}
