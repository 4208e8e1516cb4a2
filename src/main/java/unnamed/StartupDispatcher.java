package unnamed;

/**
 * Hands the start on to a start screen's callback (TaskRunnable8 kind 8 runs it).
 */
public final class StartupDispatcher {
    private StartupDispatcher() {
    }

    public static void dispatch(StartActivity.Callback callback) {
        callback.onStartupDispatched();
    }
}
