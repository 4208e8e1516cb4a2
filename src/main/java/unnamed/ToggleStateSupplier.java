/*
 * Supplies a new ToggleState on each get call.
 */
package unnamed;

public final class ToggleStateSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return new ToggleState();
    }
}
