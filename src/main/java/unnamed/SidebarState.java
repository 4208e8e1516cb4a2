package unnamed;

import androidx.annotation.NonNull;

/**
 * What the news page's side panel shows: whether it is on (the feed is not off) and whether the top
 * news category is selected. Its observers hear of each change.
 */
public final class SidebarState {
    public boolean enabled;
    public boolean topNewsSelected;
    @NonNull
    public final ObserverList<Runnable> listeners = new ObserverList<>();

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
