package unnamed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Transport;

/**
 * Sends reports over a datatransport transport; DispatchingRunnable kind 5 forces that transport's
 * pending reports out.
 */
public interface ReportSender {
    @NonNull
    Transport<?> getTransport();
}
