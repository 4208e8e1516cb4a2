/*
 * Runnable that does one of three jobs chosen by kind, casting its three Object fields per case.
 * Kind 0 works with EmojiCompatInitializer's helper objects on a ThreadPoolExecutor and reports
 * any Throwable through the argument object. Kind 1 passes a session id and callback to
 * GaugeManager. Any other kind reads a long from a ListenerHub's storage and posts it to a
 * consumer through the hub's mainHandler.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.concurrent.ThreadPoolExecutor;

public final class InitRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object executor;

    /**
     * Here kind is the last constructor parameter, whereas DispatchRunnable5 and MultiTaskRunnable
     * take it first.
     */
    public InitRunnable(final Object target, final Object argument, final Object executor,
                 final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final EmojiCompatInitializer.b outer = (EmojiCompatInitializer.b) target;
                final androidx.emoji2.text.c.h loaderCallback = (androidx.emoji2.text.c.h) argument;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) this.executor;
                // getClass throws NullPointerException when target is null, and this happens
                // before the try, so that failure never reaches the loader callback.
                outer.getClass();
                try {
                    final androidx.emoji2.text.c.c_2 metadataRepoLoader = androidx.emoji2.text.a.a(outer.a);
                    // A null result becomes an explicit RuntimeException, which the catch below
                    // reports through the callback like any other failure.
                    if (metadataRepoLoader == null) {
                        throw new RuntimeException(
                          "EmojiCompat font provider not available on this device.");
                    }

                    final androidx.emoji2.text.e.b state = (androidx.emoji2.text.e.b) metadataRepoLoader.a;
                    synchronized (state.d) {
                        state.f = executor;
                    }

                    metadataRepoLoader.a.a(new androidx.emoji2.text.d(loaderCallback, executor));
                    return;
                } catch (Throwable throwable) {
                    loaderCallback.a(throwable);
                    // After a failure the executor is shut down, so it accepts no further tasks.
                    executor.shutdown();
                    return;
                }
            }
            case 1: {
                final GaugeManager gaugeManager = (GaugeManager) target;
                final String sessionId = (String) argument;
                final ResponseCallback callback = (ResponseCallback) executor;
                GaugeManager.d(gaugeManager, sessionId, callback);
                return;
            }
        }

        final ListenerHub listenerHub = (ListenerHub) target;
        final Long delay = listenerHub.storage.readLong((String) argument);
        // The value read from storage, which may be null, is passed to a Consumer2 wrapped in
        // ConsumerPostRunnable and runs on the hub's mainHandler instead of the current thread.
        listenerHub.mainHandler.post(new ConsumerPostRunnable(5, (Consumer2) executor, delay));
    }
}
