package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.news.social.widget.FeedRecyclerView;

/**
 * A page listing social posts or clips: it shows the items of its data source in a recycler view
 * through a FeedAdapter4, creates the rows of the view types it registers, and answers the actions
 * on its rows (open the post, its comments or its author's page). Subclasses name their data source,
 * their post actions and the page name they are reported under.
 */
public abstract class FeedSettings<T extends FeedItemData> extends BaseFragment
        implements ActionTarget.ActionTargetListener<ListItem2<?>> {
    /** Bus event: the feed's language changed (BaseEventRouter subscribes to it by class). */
    public static final class LanguageChangedEvent {
    }

    @Nullable
    public final String key;
    public final int feedType;
    @NonNull
    public final FeedHost feedHost = App.appState().getNewsFeedBackend().userInfoSync;
    @Nullable
    public FeedRecyclerView recyclerView;
    @Nullable
    public FeedAdapter4<ListItem2<?>> feedAdapter;
    /** The list the page shows. */
    @Nullable
    public ItemDataSource adapter;
    @Nullable
    public AbstractPostActions postActions;

    public FeedSettings(int feedType) {
        this.feedType = feedType;
        this.key = null;
    }

    public FeedSettings(@Nullable String key) {
        this.feedType = 0;
        this.key = key;
    }

    /** The name the page is reported under. */
    @NonNull
    public abstract String getPageName();

    /** The page's item list, made on first use (the view makes it too). */
    @NonNull
    public final ItemDataSource getOrCreateAdapter() {
        if (adapter == null) {
            adapter = createDataSource();
        }
        return adapter;
    }

    /** The source the page's items and events are reported with; the page name unless a page has its own. */
    @NonNull
    public String getSource() {
        return getPageName();
    }

    public int getFeedType() {
        return feedType;
    }

    /** The list the page shows; created once, when the view is. */
    @NonNull
    public abstract ItemDataSource createDataSource();

    /** Loads the list again from the start: its rows go and the first page is asked for anew. */
    public void reloadFeed(@Nullable FeedLoadCallback callback) {
        ItemDataSource list = getOrCreateAdapter();
        list.clear();
        list.load(callback);
    }

    /** The like, hide and delete handling of the page's posts. */
    @NonNull
    public abstract AbstractPostActions createPagingCallbacks();

    /** Opens the post of the row; openComment focuses its comments. */
    public abstract void openItem(@NonNull KeyedEntry<T> entry, boolean openComment, boolean fromJump);

    /** Opens the page of the row's author or source. */
    public abstract void openItemPage(@NonNull KeyedEntry<T> entry);

    /** Opens more of what the row shows; by default the row's post itself. */
    public void openMoreVideos(@NonNull KeyedEntry<T> entry) {
        openItem(entry, false, false);
    }

    /** Whether the rows play video, so the list activates the row in view. */
    public boolean hasVideoItems() {
        if (adapter != null) {
            for (ListItem2<?> item : adapter) {
                if (item.type == AdFlags.POST_VIDEO || item.type == AdFlags.CLIP || item.type == AdFlags.CLIP_LIVE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The filter of the ads mixed into the list; pages without ads have none. */
    @Nullable
    public com.opera.android.ads.Skippable.AdFilter createAdFilter() {
        return null;
    }

    /** The row of a post: its view type follows the post's kind (video, pictures, picture, text). */
    @Nullable
    @SuppressWarnings("unchecked")
    public KeyedEntry<T> createItem(@NonNull T content) {
        if (!(content instanceof FeedItem3)) {
            return null;
        }
        switch (((FeedItem3<?>) content).type.ordinal()) {
            case 0:
                return new KeyedEntry<>(AdFlags.POST_VIDEO, content.id, content);
            case 1:
                return new KeyedEntry<>(AdFlags.POST_PICS, content.id, content);
            case 2:
                return new KeyedEntry<>(AdFlags.POST_PIC, content.id, content);
            case 3:
                return new KeyedEntry<>(AdFlags.POST_ESSAY, content.id, content);
            default:
                return null;
        }
    }

    /** Registers the row factories of the page's view types. */
    public void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        adapter.holderListener = this;
    }

    public int getLayoutRes() {
        return LayoutIds.fragment_social_feeds;
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(requireContext());
    }

    /** True while the page is attached (or shown inside a tab pager) and shows its list. */
    public boolean isReady() {
        return super.isReady() && recyclerView != null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        recyclerView = view.findViewById(ViewIds.start_page_recycler_view);
        if (adapter == null) {
            adapter = createDataSource();
            postActions = createPagingCallbacks();
        }
        FeedAdapter4<ListItem2<?>> itemAdapter = new FeedAdapter4<>(adapter, null, null, getActivity(), createAdFilter());
        registerViewTypes(itemAdapter);
        feedAdapter = itemAdapter;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setActiveEnable(hasVideoItems());
        }
        if (adapter.size() == 0) {
            adapter.load(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        feedAdapter = null;
        super.onDestroyView();
    }

    /** The actions every post page answers alike; pages handle their own before calling this. */
    @Override
    @SuppressWarnings("unchecked")
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> holder, @NonNull View view, @NonNull ListItem2<?> item,
            @NonNull String action) {
        if (!isReady() || !(item instanceof KeyedEntry)) {
            return;
        }
        KeyedEntry<T> entry = (KeyedEntry<T>) item;
        switch (action) {
            case "holder":
                openItem(entry, false, false);
                break;
            case "comment_jump_detail":
                openItem(entry, true, false);
                break;
            case "comment_jump_detail_show_input":
                openItem(entry, true, true);
                break;
            case "jump_clip_user":
                openItemPage(entry);
                break;
            case "hide":
                if (adapter != null) {
                    adapter.remove(entry);
                }
                break;
            case "post_like":
            case "post_dislike":
                AbstractClipDetailFragment.showLikeSheet(entry, action.equals("post_like"), getHostContext(), getSource(),
                        getFeedType(), null);
                break;
            default:
                break;
        }
    }
}
