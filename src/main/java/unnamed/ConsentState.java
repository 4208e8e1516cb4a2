/*
 * Consent loading states as four singleton subclasses: empty, failure, loading and success. None
 * of them carries data, so code can compare a state against the shared INSTANCE instead of
 * creating new objects.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ConsentState extends UiState {

    public static final class Empty extends ConsentState {

        @NotNull
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Failure extends ConsentState {

        @NotNull
        public static final Failure INSTANCE = new Failure();
    }

    public static final class Loading extends ConsentState {

        @NotNull
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends ConsentState {

        @NotNull
        public static final Success INSTANCE = new Success();
    }
}
