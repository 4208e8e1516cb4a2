package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.opera.android.EventDispatcher2;
import com.opera.android.consent.ConsentManager;

/**
 * Follows whether the consent form is on screen and tells the app, so that what would cover the
 * form (such as hints) gets out of the way while it shows.
 */
public final class VisibilityObserver implements Observer<Boolean> {
    /** Told whether the consent form is on screen. */
    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }

    @NonNull
    public final ConsentManager manager;

    public VisibilityObserver(@NonNull ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(Boolean visible) {
        EventDispatcher2.post(new VisibilityEvent(Boolean.TRUE.equals(visible)));
    }
}
