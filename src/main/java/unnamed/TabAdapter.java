package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The start page's tab pager adapter: keeps an entry per built page with its resumed and loading
 * state, so the feed fragment can resume, pause, start and stop the pages together. Registered on
 * the event bus while it lives; the feed fragment unregisters it when its view goes.
 */
public class TabAdapter extends BasePagerAdapter {
    public static final class TabEntry {
        @Nullable
        public FeedViewHolder owner;
        public boolean resumed;
        /** The page runs (started) and loads its feed. */
        public boolean loading;

        public TabEntry(@NonNull FeedViewHolder owner) {
            this.owner = owner;
        }
    }

    @NonNull
    public final List<TabEntry> entries = new ArrayList<>();
    /** The host fragment is resumed. */
    public boolean resumed;
    /** The feed is started: new pages start loading at once. */
    public boolean active;
    /** Hears each page the pager attaches (initialBind: its first attach) and each page it drops. */
    @Nullable
    public FeedHolderListener holderListener;

    public TabAdapter(@NonNull ViewHolderFactory7 factory) {
        super(factory);
        EventDispatcher2.register(this);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        FeedViewHolder page = pages.get(item);
        boolean initialBind = page != null && findEntry(page) == null;
        if (initialBind) {
            TabEntry entry = new TabEntry(page);
            entries.add(entry);
            if (active) {
                entry.loading = true;
                page.start();
            }
            if (resumed) {
                entry.resumed = true;
                page.onResume();
            }
        }
        if (page != null && holderListener != null) {
            holderListener.onFeedBound(page, initialBind);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        FeedViewHolder page = pages.get(object);
        if (page != null && holderListener != null) {
            holderListener.onFeedRecycled(page);
        }
        for (Iterator<TabEntry> it = entries.iterator(); it.hasNext(); ) {
            if (it.next().owner == page) {
                it.remove();
            }
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    private TabEntry findEntry(@NonNull FeedViewHolder page) {
        for (TabEntry entry : entries) {
            if (entry.owner == page) {
                return entry;
            }
        }
        return null;
    }

    /** Pauses every resumed page; onResume of the fragment resumes them again. */
    public void pauseAll() {
        resumed = false;
        for (TabEntry entry : entries) {
            if (entry.resumed) {
                entry.resumed = false;
                if (entry.owner != null) {
                    entry.owner.onPause();
                }
            }
        }
    }

    /** Starts loading on every page not yet loading. */
    public void startAll() {
        for (TabEntry entry : entries) {
            if (!entry.loading && entry.owner != null) {
                entry.loading = true;
                entry.owner.start();
            }
        }
    }
}
