/*
 * Keeps one Android Context, given at construction and held in a final field.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder {
    @NonNull
    public final Context context;

    public ContextHolder(@NonNull Context context) {
        this.context = context;
    }
}
