/*
 * Base type for progress states; Idle is one shared INSTANCE and Loading carries no data.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ProgressState {

    public static final class Idle extends ProgressState {

        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends ProgressState {
    }
}
