/*
 * Value provider that never yields a value: every get throws ValueUnavailableException with the
 * stored message.
 */
package unnamed;

public final class ThrowingProvider
implements ValueProvider<Object> {
    public final String message;

    public ThrowingProvider(String message) {
        this.message = message;
    }

    @Override
    public final Object get() {
        throw new ValueUnavailableException(this.message);
    }
}
