/*
 * Stateless value: equals accepts any UnitKey and hashCode is the class hash, keeping them
 * consistent; INSTANCE is shared.
 */
package unnamed;

/**
 * Singleton value; all instances are equal.
 */
public final class UnitKey extends p66 {
    public static final UnitKey INSTANCE = new UnitKey();

    @Deprecated
    public UnitKey() {}

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof UnitKey;
    }

    @Override
    public final int hashCode() {
        return UnitKey.class.hashCode();
    }
}
