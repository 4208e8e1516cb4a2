/*
 * Callback that receives a view and its window insets and returns insets, which may be null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InsetsListener {
    @Nullable
    androidx.core.view.WindowInsetsCompat onApplyInsets(@NonNull View view, @NonNull androidx.core.view.WindowInsetsCompat insetsCompat);
}
