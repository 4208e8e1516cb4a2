package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.browser.BrowserTab;

/**
 * A dialog waiting in a queue to be shown: it builds its dialog when its turn comes, for the tab that
 * asked for it (or none), and is cancelled when it is dropped unseen.
 */
public interface DialogRequest {

    @NonNull
    ManagedDialog createDialog(@NonNull FragmentActivity activity, @Nullable BrowserTab tab);

    void cancel();
}
