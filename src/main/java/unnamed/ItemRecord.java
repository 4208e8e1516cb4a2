package unnamed;

/**
 * A row read from a table: id, seq, from and to (SqlRowsKt.readItemList), and the value that FieldExtractor reads.
 */
public final class ItemRecord {
    public final int id;
    public final int seq;
    public final String from;
    public final String to;
    public Object value;

    public ItemRecord(final int id, final int seq, final String from, final String to) {
        this.id = id;
        this.seq = seq;
        this.from = from;
        this.to = to;
    }
}
