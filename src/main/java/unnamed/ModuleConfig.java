package unnamed;

/** A module's configuration, as LazyValueSupplier hands it on. */
public final class ModuleConfig {
}
