/*
 * Immutable pair of a name and a long expiry value.
 */
package unnamed;

public final class NamedExpiry {

    public final String name;
    public final long expiry;

    public NamedExpiry(String name, long expiry) {
        this.name = name;
        this.expiry = expiry;
    }

}
