/*
 * Stores each accepted value, cast to String, in the static AdxAdProvider.configKey.
 */
package unnamed;

public final class StringConsumer implements ValueConsumer3 {
    @Override
    public final void accept(Object value) {
        AdxAdProvider.configKey = (String) value;
    }
}
