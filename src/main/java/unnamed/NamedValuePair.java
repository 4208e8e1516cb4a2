/*
 * Pairs a name string with a ViewHolderRef, both fixed at construction.
 */
package unnamed;

public final class NamedValuePair {
    public final String name;
    public final ViewHolderRef holder;
    public NamedValuePair(String name, ViewHolderRef viewHolder) {
        this.name = name;
        this.holder = viewHolder;
    }
}
