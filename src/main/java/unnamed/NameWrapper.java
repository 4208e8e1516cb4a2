/*
 * Immutable holder for a single name string set at construction.
 */
package unnamed;

public final class NameWrapper {
    public final String name;

    public NameWrapper(String name) {
        this.name = name;
    }
}
