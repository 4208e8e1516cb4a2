package unnamed;

import java.util.List;

/**
 * A repeated field of a record: its index and the list that the record stores for it.
 */
public final class FieldHolder {
    public final int index;
    public final List list;

    public FieldHolder(int index, List list) {
        this.index = index;
        this.list = list;
    }
}
