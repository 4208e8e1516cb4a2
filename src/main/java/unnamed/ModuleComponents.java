package unnamed;

import androidx.annotation.NonNull;

/** The components made for a module: {@link Impl} is built from its builder and the dependencies of the component above it. */
public final class ModuleComponents {
    public static final class Impl {
        @NonNull
        public final ComponentFactory.Builder builder;
        @NonNull
        public final ComponentDependencies dependencies;

        public Impl(@NonNull ComponentFactory.Builder builder, @NonNull ComponentDependencies dependencies) {
            this.builder = builder;
            this.dependencies = dependencies;
        }
    }
}
