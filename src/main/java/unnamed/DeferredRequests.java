package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.AppEvents;

/**
 * The requests the app puts off until a part asks for them to go out (ActionRunnable2 kind 1, at most once per
 * flag). No line names a deferred request, so execute keeps what it was asked with: the target, whether it was
 * forced, and the listener that is to hear the answers.
 */
public final class DeferredRequests {
    @Nullable
    public static Object target;
    public static boolean forced;
    @Nullable
    public static AppEvents.ResponseListener listener;

    private DeferredRequests() {
    }

    public static synchronized void execute(@Nullable Object target, boolean forced, @Nullable AppEvents.ResponseListener listener) {
        DeferredRequests.target = target;
        DeferredRequests.forced = forced;
        DeferredRequests.listener = listener;
    }
}
