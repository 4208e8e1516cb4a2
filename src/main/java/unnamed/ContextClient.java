package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/** A client bound to the application context it was made with. */
public final class ContextClient {
    @NonNull
    public final Context context;

    public ContextClient(@NonNull Context context) {
        this.context = context;
    }
}
