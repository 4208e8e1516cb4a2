package unnamed;

/**
 * The outcome of an ad request: the ad that was loaded, or the reason none came back.
 */
public abstract class AdResult {
    private AdResult() {
    }

    public static final class Success extends AdResult {
        public final Object value;

        public Success(Object value) {
            this.value = value;
        }
    }

    public static final class Failure extends AdResult {
        public final AdSkipReason reason;

        public Failure(AdSkipReason reason) {
            this.reason = reason;
        }
    }
}
