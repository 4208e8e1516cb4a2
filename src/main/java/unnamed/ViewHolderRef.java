/*
 * Holds one HolderRegistry.Holder, set once in a final field.
 */
package unnamed;

public final class ViewHolderRef {
    public final HolderRegistry.Holder holder;

    public ViewHolderRef(HolderRegistry.Holder holder) {
        this.holder = holder;
    }
}
