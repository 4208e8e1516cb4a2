package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InsetsListener {
    @Nullable
    InsetsCompat onApplyInsets(@NonNull View view, @NonNull InsetsCompat insetsCompat);
}
