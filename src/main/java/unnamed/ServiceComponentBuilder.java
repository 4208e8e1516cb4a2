package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;

/**
 * Builds an AppComponent2 from a context, which must be set before build.
 */
public final class ServiceComponentBuilder implements ValueProvider {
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
     * constructor. The served runtime is set up here; the factory over it is made once, on first
     * use.
     */
    public AppComponent2 build() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportRuntime.initialize(context);
        AppComponent2 component = new AppComponent2();
        component.timeProvider = new ValueProvider<CctEventFactory>() {
            private CctEventFactory factory;

            @Override
            public synchronized CctEventFactory get() {
                if (factory == null) {
                    factory = new CctEventFactory(TransportRuntime.getInstance());
                }
                return factory;
            }
        };
        return component;
    }

    /**
     * Leaves the context null, so build throws until a context is assigned.
     */
    public ServiceComponentBuilder() {
    }
}
