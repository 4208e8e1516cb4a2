package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.Destination;
import com.google.android.datatransport.runtime.TransportRuntime;

/**
 * Process-wide event transport runtime held through a lazily built component. getInstance throws
 * until initialize(Context) has run once. Stands for the datatransport runtime
 * (com.google.android.datatransport:transport-runtime) and hands its work on to the served
 * TransportRuntime.
 */
public final class CctEventFactory {

    public static volatile AppComponent2 instance;

    @NonNull
    public final TransportRuntime runtime;

    public CctEventFactory(@NonNull TransportRuntime runtime) {
        this.runtime = runtime;
    }


    public static CctEventFactory getInstance() {
        AppComponent2 localRef = instance;
        if (localRef == null) {
            // A null component means initialize(Context) has not completed yet.
            throw new IllegalStateException("Not initialized!");
        } else {
            return localRef.timeProvider.get();
        }
    }


    public static void initialize(Context context) {
        // Double-checked locking on a volatile field. Only the first call builds the component,
        // and contexts passed later are ignored.
        if (instance == null) {
            synchronized (CctEventFactory.class) {
                if (instance == null) {
                    ServiceComponentBuilder builder = new ServiceComponentBuilder();
                    // Forces a NullPointerException for a null context before anything is stored.
                    context.getClass();
                    builder.context = context;
                    instance = builder.build();
                }
            }
        }
    }

    /**
     * The transports of one destination. The runtime offers a CCT destination every encoding it
     * supports and any other destination only "proto".
     */
    @NonNull
    public final TransportFactory buildEvent(@NonNull Destination event) {
        return runtime.newFactory(event);
    }
}
