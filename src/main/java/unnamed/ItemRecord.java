package unnamed;

/**
 * A row read from a table: id, seq, from and to (SqlRowsKt.readItemList, which sorts the rows by id, then seq), and the
 * value that FieldExtractor reads.
 */
public final class ItemRecord implements Comparable<ItemRecord> {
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

    @Override
    public int compareTo(ItemRecord other) {
        int byId = Integer.compare(id, other.id);
        return byId != 0 ? byId : Integer.compare(seq, other.seq);
    }
}
