/*
 * Provider that creates a fresh ProvidedObject on each get, with one shared provider created
 * lazily when InstanceHolder is first used.
 */
package unnamed;

public final class FactoryProvider implements Provider2 {
    @Override
    public Object get() {
        return new ProvidedObject();
    }

    public static final class InstanceHolder {
        public static final FactoryProvider INSTANCE = new FactoryProvider();
    }
}
