package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The outcome of one network or storage step: a value, a failure with its error, an error event
 * (e.g. a timeout), or the end of the work.
 */
public abstract class AdEvent2 {

    private AdEvent2() {
    }

    public static final class Success extends AdEvent2 {
        @Nullable
        public final Object value;

        public Success(@Nullable Object value) {
            this.value = value;
        }
    }

    public static final class Failure extends AdEvent2 {
        /** What went wrong: an {@link AdErrorInfo} or an {@link HttpError}. */
        @NonNull
        public final Object error;

        public Failure(@NonNull Object error) {
            this.error = error;
        }
    }

    public static final class ErrorEvent extends AdEvent2 {
        @NonNull
        public final Object detail;

        public ErrorEvent(@NonNull Object detail) {
            this.detail = detail;
        }
    }

    public static final class Completed extends AdEvent2 {
    }
}
