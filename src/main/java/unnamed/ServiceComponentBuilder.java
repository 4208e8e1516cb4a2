package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds an AppComponent2 from a context, which must be set before build.
 */
public final class ServiceComponentBuilder implements ComponentBuilder {
    public Context context;

    public ServiceComponentBuilder(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }

    /**
     * Throws IllegalStateException when the context is null, as it is after the no-arg
     * constructor.
     */
    public AppComponent2 build() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent2 component = new AppComponent2();
        component.executorProvider = CachedProviders.wrap(ExecutorFactory.InstanceHolder.INSTANCE);
        ContextInstanceFactory contextFactory = new ContextInstanceFactory<>(context);
        component.contextFactory = contextFactory;
        ContextWrapperFactory wrapperFactory = new ContextWrapperFactory(contextFactory);
        // Providers wrapped by CachedProviders are shared, so every factory given storeProvider,
        // even in several slots, sees the same cached store.
        component.registryProvider = CachedProviders.wrap(new RegistryFactory(contextFactory, wrapperFactory));
        ContextInstanceFactory storedContext = component.contextFactory;
        component.schemaFactory = new SchemaFactory(storedContext);
        ValueProvider moduleProvider = component.moduleProvider = CachedProviders.wrap(new ContextModuleFactory(storedContext));
        SchemaFactory schemaFactory = component.schemaFactory;
        ValueProvider storeProvider = CachedProviders.wrap(new StoreFactory(schemaFactory, moduleProvider));
        component.storeProvider = storeProvider;
        ConfigFactory configFactory = new ConfigFactory();
        ContextInstanceFactory sharedContext = component.contextFactory;
        // The scheduler and config factories are not wrapped in CachedProviders. The same
        // instances are passed to each dependent factory.
        SchedulerFactory schedulerFactory = new SchedulerFactory(sharedContext, storeProvider, configFactory);
        ValueProvider<Executor> executorProvider = component.executorProvider;
        ValueProvider registryProvider = component.registryProvider;
        EventDispatcherFactory dispatcherFactory = new EventDispatcherFactory(executorProvider, registryProvider,
                schedulerFactory, storeProvider, storeProvider);
        WorkerFactory workerFactory = new WorkerFactory(sharedContext, registryProvider, storeProvider,
                schedulerFactory, executorProvider, storeProvider, storeProvider);
        InitializerFactory initializerFactory = new InitializerFactory(executorProvider, storeProvider,
                schedulerFactory, storeProvider);
        component.runtimeProvider = CachedProviders.wrap(new RuntimeFactory(dispatcherFactory, workerFactory,
                initializerFactory));
        return component;
    }

    /**
     * Leaves the context null, so build throws until a context is assigned.
     */
    public ServiceComponentBuilder() {
    }
}
