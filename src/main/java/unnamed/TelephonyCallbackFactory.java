package unnamed;

import androidx.annotation.NonNull;

/** Makes the API 31+ signal-strength callback of a TelephonyMonitor when it is first needed. */
public final class TelephonyCallbackFactory implements ValueProvider {
    @NonNull
    public final NetworkMonitor.TelephonyMonitor monitor;

    public TelephonyCallbackFactory(@NonNull NetworkMonitor.TelephonyMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final Object get() {
        return monitor.new TelephonyCallbackListener();
    }
}
