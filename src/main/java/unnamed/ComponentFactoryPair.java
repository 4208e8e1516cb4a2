package unnamed;

public final class ComponentFactoryPair implements ValueProvider {

    public final ComponentModule.Holder firstFactory;
    public final ComponentFactory.Builder secondFactory;

    public ComponentFactoryPair(ComponentModule.Holder firstFactory, ComponentFactory.Builder secondFactory) {
        this.firstFactory = firstFactory;
        this.secondFactory = secondFactory;
    }

    @Override
    public final Object get() {
        // Each call builds a new ModuleComponents.Impl, reading the holder's dependencies at call
        // time rather than at construction.
        ComponentFactory.Builder currentSecond = secondFactory;
        ComponentDependencies dependencies = this.firstFactory.dependencies;
        return new ModuleComponents.Impl(currentSecond, dependencies);
    }
}
