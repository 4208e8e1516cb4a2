package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** Takes a context handed to it later; its Callback is what the hand-over (ActionRunnable10 kind 1) reaches. */
public interface ContextConsumer {
    void onContext(@NonNull Context context);

    final class Callback {
        @NonNull
        public final ContextConsumer outer;

        public Callback(@NonNull ContextConsumer outer) {
            this.outer = outer;
        }
    }
}
