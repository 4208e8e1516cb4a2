package unnamed;

import java.util.UUID;

/**
 * An id with the tag of what it stands for.
 */
public final class TaggedId {
    public final UUID id;
    public final int tag;

    public TaggedId(UUID id, int tag) {
        this.id = id;
        this.tag = tag;
    }
}
