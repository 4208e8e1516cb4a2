/*
 * Holds one non-null Callback in a final field that the constructor sets once.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class CallbackHolder3 {
    @NonNull
    public final Callback callback;

    public CallbackHolder3(@NonNull Callback callback) {
        this.callback = callback;
    }
}
