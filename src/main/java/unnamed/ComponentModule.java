package unnamed;

/**
 * Groups the component entry point and the holder of the dependencies that sub-components are
 * built from.
 */
public final class ComponentModule {
    public interface EntryPoint {
    }

    public static final class Holder {
        public ComponentDependencies dependencies;

        public Holder(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }
    }
}
