package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Runs once a video mode is chosen for a clip's play button on mobile data: the entry is marked to
 * play when its holder is activated (flag 65536), and the holder is asked to become active.
 */
public final class PlayButtonAction implements Runnable {
    @NonNull
    public final ClipListDelegate delegate;
    @NonNull
    public final KeyedEntry<ClipPost> entry;
    @NonNull
    public final ActionTarget<ListItem2<?>> target;
    @NonNull
    public final View view;

    public PlayButtonAction(@NonNull ClipListDelegate delegate, @NonNull KeyedEntry<ClipPost> entry,
            @NonNull ActionTarget<ListItem2<?>> target, @NonNull View view) {
        this.delegate = delegate;
        this.entry = entry;
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        entry.setFlag(65536);
        delegate.onItemAction(target, view, entry, "request_action");
    }
}
