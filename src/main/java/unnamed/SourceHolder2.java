package unnamed;

/**
 * Holds one payload container, stored as given and fixed after construction.
 */
public final class SourceHolder2 {

    public final Container<Payload> source;

    public SourceHolder2(Container<Payload> source) {
        this.source = source;
    }
}
