package unnamed;

/**
 * The clip feed's requests (CallbackAdapter8 hears one start or be cancelled).
 */
public final class ClipFeedController {
    private ClipFeedController() {
    }

    /** Told when a request starts and when it is cancelled. */
    public interface RequestCallback {
        void onStart();

        void onCancel();
    }
}
