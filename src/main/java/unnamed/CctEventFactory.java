package unnamed;

import android.content.Context;

import j$.util.DesugarCollections;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

/**
 * Process-wide factory held through a lazily built component. getInstance throws until
 * initialize(Context) has run once.
 */
public final class CctEventFactory {

    public static volatile AppComponent2 instance;

    public final TransportComponent eventTransport;
    public final TransportComponent transportFactory;
    public final ClockProvider clock;

    public final UptimeClock uptimeClock;

    public CctEventFactory(
            TransportComponent transportFactory,
            TransportComponent eventTransport,
            ClockProvider clock,
            UptimeClock uptimeClock,
            WorkScheduler workScheduler) {
        this.transportFactory = transportFactory;
        this.eventTransport = eventTransport;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        // Construction queues a ScheduledTask on the scheduler's executor before returning.
        workScheduler.executor.execute(
                new ScheduledTask(
                        workScheduler,
                        13
                ));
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

    public final TransportHandle buildEvent(
            TransportDestination event) {
        Set<Encoding> capabilities;
        // CCT destinations advertise every supported encoding, read-only. All others offer only
        // "proto".
        if (event instanceof CctDestination) {
            capabilities = DesugarCollections.unmodifiableSet(TransportDestination.SUPPORTED_ENCODINGS);
        } else {
            capabilities = Collections.singleton(new Encoding("proto"));
        }

        EventPriority priority = EventPriority.DEFAULT;
        String str = event.endpoint;
        String str2 = event.key;
        // No payload when endpoint and key are both null. Otherwise "1$", endpoint, "\" and key
        // are joined, with a null key becoming empty.
        byte[] payload = (str2 == null && str == null) ? null : JsonConverter.joinStrings("1$", str, "\\", str2 != null ? str2 : "").getBytes(Charset.forName("UTF-8"));
        CachedResource cachedResource = new CachedResource("cct", payload, priority);
        return new TransportHandle(capabilities, cachedResource, this);
    }
}
