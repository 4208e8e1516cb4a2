package unnamed;

/** A request to load one module of a registry. */
public final class ModuleLoadTask {
    public final ModuleRegistry registry;
    public final ModuleConfig config;

    public ModuleLoadTask(ModuleRegistry registry, ModuleConfig config) {
        this.registry = registry;
        this.config = config;
    }
}
