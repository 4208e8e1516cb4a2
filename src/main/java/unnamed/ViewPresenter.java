/*
 * Holds the host activity, the event sink and an optional dialog configuration for the dialog
 * builder delegate. The constructor takes a ViewCallbacks but stores it as a FragmentHostActivity.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewPresenter implements DialogBuilder2.Delegate {
    @NonNull
    public final FragmentHostActivity view;
    @NonNull
    public final EventSink model;
    @Nullable
    public DialogBuilder2.DialogConfig callback;

    public interface ViewCallbacks {
        void onLoaded();

        void onResult(@NonNull SlideInPopupFragment result);
    }

    public ViewPresenter(
            @NonNull ViewCallbacks viewCallbacks, @NonNull EventSink model) {
        // Any ViewCallbacks that isn't a FragmentHostActivity throws ClassCastException here.
        this.view = (FragmentHostActivity) viewCallbacks;
        this.model = model;
    }
}
