package unnamed;

/**
 * Keeps the section that owns a background load, so the load's result reaches the section it was
 * started for; the kind tells the owners apart (4: PublisherSuggestionItem).
 */
public final class OwnerHolder {
    public final Object owner;
    public final int kind;

    public OwnerHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
