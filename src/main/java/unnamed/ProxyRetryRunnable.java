package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.http.HttpClientHolder;

/**
 * The HTTP client's delayed second look for the compression proxy's port: runs the look-up
 * (DeferredTaskRunnable2 kind 7) again, which posts another retry while there is still no port.
 */
public final class ProxyRetryRunnable implements Runnable {
    @NonNull
    public final HttpClientHolder holder;

    public ProxyRetryRunnable(@NonNull HttpClientHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.pendingStart == this) {
            holder.pendingStart = null;
            new DeferredTaskRunnable2(holder, 7).run();
        }
    }
}
