package unnamed;

/** The module registry, as LazyValueSupplier uses it: its loader makes a module's value from a load task. */
public final class ModuleRegistry {
    public Loader loader;

    public interface Loader {
        Object load(ModuleLoadTask task);
    }
}
