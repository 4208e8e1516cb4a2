package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

/** Opens a page as a dialog; the app has one activity, so it is a navigation in it. */
public final class DialogActivity {
    private DialogActivity() {
    }

    @NonNull
    public static Navigation createIntent(@NonNull Context context, @Nullable String title,
            @NonNull Supplier<? extends Fragment> page) {
        return new Navigation(context, page);
    }
}
