/*
 * Serves three unrelated callbacks, and owner, source and extra hold different types for each: an
 * applovin callback, a Firebase Task success listener and a StateListener6. An instance works only
 * through the interface its fields were built for; any other call fails on its first cast.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class CompositeCallback implements StateListener6, OnSuccessListener, com.applovin.impl.k2.a {
    public final Object owner;
    public final Object source;
    public final Object extra;

    public CompositeCallback(Object owner, Object source, Object extra) {
        this.owner = owner;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public void a(com.applovin.impl.d2 d2Value, com.applovin.impl.j2 j2Value) {
        com.applovin.impl.j extraValue = (com.applovin.impl.j) this.extra;
        com.applovin.impl.l.c((com.applovin.impl.l) owner, (com.applovin.impl.sdk.j) source, extraValue, d2Value, j2Value);
    }

    @Override
    public void onSuccess(Object value) {
        Task task = (Task) source;
        ConfigListener extraValue = (ConfigListener) this.extra;
        com.google.firebase.remoteconfig.internal.b fetchedConfig = (com.google.firebase.remoteconfig.internal.b) value;
        ClientConfig client = (ClientConfig) owner;
        try {
            // The config is read from the task's own result, not from the value argument, and a
            // null result delivers nothing.
            com.google.firebase.remoteconfig.internal.b result = (com.google.firebase.remoteconfig.internal.b) task.getResult();
            if (result != null) {
                ConfigSnapshot converted = client.config.toSnapshot(result);
                // Conversion runs on the calling thread, and the listener is reached only through
                // the client's executor.
                client.executor.execute(new DispatchRunnable17(9, extraValue, converted));
            }
        } catch (WrappedException exception) {
            // ignored
        }
    }

    /**
     * The registry is updated before the listener runs, so a listener that reads the registry sees
     * the new enabled state.
     */
    @Override
    public void onStateChanged(boolean enabled, boolean visible) {
        ((VisibilityTracker) owner).registry.update((UUID) source, enabled);
        ((VisibilityListener) extra).onVisibilityChanged(enabled, visible);
    }
}
