package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The pages an {@link IndicatorPagerController} has built, found by their item, and which of them
 * runs: while active, the selected page is started and shown (and resumed while the host is);
 * every other page is stopped.
 */
public final class PageHolderRegistry {
    @NonNull
    public final BasePagerAdapter adapter;
    /** The host is started, so the selected page may run. */
    public boolean active;
    public boolean resumed;
    @Nullable
    private FeedViewHolder shown;
    @NonNull
    private final Set<FeedViewHolder> started = new HashSet<>();

    public PageHolderRegistry(@NonNull BasePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Nullable
    public FeedViewHolder findHolder(@NonNull KeyedItem item) {
        return adapter.getViewHolder(item);
    }

    /** Brings every built page to the state that the selection and the host's state give it. */
    public void refresh() {
        KeyedItem current = adapter.getCurrentItem();
        FeedViewHolder target = active && current != null ? adapter.getViewHolder(current) : null;
        if (shown != null && shown != target) {
            if (resumed) {
                shown.onPause();
            }
            shown.onHide();
            shown = null;
        }
        for (FeedViewHolder holder : new ArrayList<>(started)) {
            if (holder != target) {
                started.remove(holder);
                holder.onStop();
            }
        }
        if (target != null) {
            if (started.add(target)) {
                target.onStart();
            }
            if (shown != target) {
                shown = target;
                target.onShow();
                if (resumed) {
                    target.onResume();
                }
            }
        }
    }

    public void setResumed(boolean resumed) {
        if (this.resumed == resumed) {
            return;
        }
        this.resumed = resumed;
        if (shown != null) {
            if (resumed) {
                shown.onResume();
            } else {
                shown.onPause();
            }
        }
    }

    /** Forgets a page the pager is about to destroy, stopping it first if it runs. */
    public void remove(@NonNull FeedViewHolder holder) {
        if (shown == holder) {
            if (resumed) {
                holder.onPause();
            }
            holder.onHide();
            shown = null;
        }
        if (started.remove(holder)) {
            holder.onStop();
        }
    }
}
