/*
 * Extractor that returns a record's value field directly, without conversion.
 */
package unnamed;

public final class FieldExtractor implements PropertyReaders.Extractor {

    @Override
    public final Object extract(ItemRecord record) {
        return record.value;
    }

}
