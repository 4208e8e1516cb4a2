/*
 * An optional whose value is always present.
 */
package unnamed;

public final class PresentOptional<T> extends OptionalBase<T> {
    public final T value;
    
    public PresentOptional(final T value) {
        this.value = value;
    }
    
    @Override
    public T get() {
        return this.value;
    }
    
    @Override
    public boolean isPresent() {
        return true;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof PresentOptional) {
            final PresentOptional presentOptional = (PresentOptional)o;
            // The value must be non-null, because equals and hashCode call it directly. Equal
            // values give equal hashes, offset by a fixed constant; toString of "a" gives
            // Optional.of(a).
            return this.value.equals(presentOptional.value);
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return this.value.hashCode() + 1502476572;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Optional.of(");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
