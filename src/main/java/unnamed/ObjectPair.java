/*
 * Immutable holder of two untyped values; the no-argument form fills both with
 * SearchCountryController.kind.
 */
package unnamed;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
    public ObjectPair() {
        this(SearchCountryController.kind, SearchCountryController.kind);
    }
}
