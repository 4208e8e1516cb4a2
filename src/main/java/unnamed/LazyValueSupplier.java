/*
 * Supplies a value on demand by asking the registry's loader to run a ModuleLoadTask for the
 * stored config.
 */
package unnamed;

public final class LazyValueSupplier implements ValueProvider {
    public final ModuleConfig dependency;
    public final ModuleRegistry repository;

    public LazyValueSupplier(ModuleConfig dependency, ModuleRegistry repository) {
        this.dependency = dependency;
        this.repository = repository;
    }

    @Override
    public final Object get() {
        ModuleConfig dependency = this.dependency;
        ModuleRegistry repository = this.repository;
        // A new ModuleLoadTask is created on every call to get.
        return repository.loader.load(new ModuleLoadTask(repository, dependency));
    }
}
