/*
 * Stateless marker: any instance equals any other instance of exactly this class, subclasses
 * excluded, and every instance hashes to 0.
 */
package unnamed;

public final class EmptyMarker {
    public EmptyMarker() {}

    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (o != null && o.getClass() == EmptyMarker.class) {
            EmptyMarker emptyMarker = (EmptyMarker)o;
            equals = true;
        }
        else {
            equals = false;
        }
        return equals;
    }
    
    @Override
    public final int hashCode() {
        return 0;
    }

    /**
     * The int argument is ignored; the result is the same as with the no-argument constructor.
     */
    public EmptyMarker(int i) {}
}
