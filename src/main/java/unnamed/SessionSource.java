package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands the scroll events of the session's lists on to the scroll listeners added to it.
 */
public final class SessionSource extends RecyclerView.OnScrollListener {
    @NonNull
    public final Set<RecyclerView.OnScrollListener> scrollListeners = new CopyOnWriteArraySet<>();

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
        for (RecyclerView.OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(view, newState);
        }
    }
}
