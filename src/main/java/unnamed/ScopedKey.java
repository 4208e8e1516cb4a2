/*
 * Entry key that is always valid and equals only other ScopedKey instances the base class also
 * finds equal; its hash comes from the key field alone.
 */
package unnamed;

public final class ScopedKey extends EntryKey {

    public ScopedKey(AbstractFeedLoader loader, String entryId) {
        super(loader, entryId);
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && o instanceof ScopedKey;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
