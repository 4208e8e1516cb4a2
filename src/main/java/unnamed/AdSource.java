package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Where a feed gets its ad layout: builds a positioner from the current ad config and tells its
 * listeners when the config changes, so they build a new one. It starts watching the config when
 * its first listener comes.
 */
public abstract class AdSource {

    public interface Listener {
        void onChanged();
    }

    @NonNull
    public final HashSet<Listener> listeners = new HashSet<>();

    public boolean started;

    @Nullable
    public abstract FeedPositioner<List<AdContent>> createPositioner(@Nullable Activity activity);

    public abstract void observeConfig();

    public final void start() {
        if (!started) {
            started = true;
            observeConfig();
        }
    }

    public final void notifyChanged() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
    }
}
