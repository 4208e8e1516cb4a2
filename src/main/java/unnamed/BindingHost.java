package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ViewportTracker;

/**
 * What a bound view holder registers with on its item (the item's ViewportTracker): besides the
 * visible share, a {@link Listener} hears when the item leaves view entirely or comes back.
 */
public interface BindingHost {
    void addListener(@NonNull ViewportTracker.VisibilityListener listener);

    void removeListener(@NonNull ViewportTracker.VisibilityListener listener);

    interface Listener extends ViewportTracker.VisibilityListener {
        void onHiddenChanged(boolean hidden);
    }
}
