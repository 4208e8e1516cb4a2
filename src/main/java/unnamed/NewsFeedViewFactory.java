package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.opera.android.App;
import com.opera.android.custom_views.MatchWebviewWrapper;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.feed_specific.StartPageScrollTracker;

import java.util.List;

// Holds two objects and serves one of two roles: a predicate that matches when either
// of two predicates does, or the event store query that loads events together with their metadata.
public final class NewsFeedViewFactory implements Predicate5 {
    /**
     * Each role casts these two fields to different types. A pairing that does not match the
     * method being called fails with ClassCastException at the cast.
     */
    public final Object feedAdapter; // Predicate or EventStore
    public final Object binder; // Predicate or TransportContext

    public NewsFeedViewFactory(Object feedAdapter, Object binder) {
        this.feedAdapter = feedAdapter;
        this.binder = binder;
    }

    /**
     * Loads the batch of the transport context in binder from the SDK's event store in feedAdapter:
     * up to its batch size, the context's own priority first, then the others, with their metadata.
     */
    public Object apply(Object database) {
        EventStore store = (EventStore) feedAdapter;
        return store.loadBatch((TransportContext) binder);
    }

    /**
     * Short-circuits: the second predicate is not evaluated when the first matches.
     */
    @Override
    public boolean test(Object item) {
        return ((Predicate5) feedAdapter).test(item) ||
                ((Predicate5) binder).test(item);
    }
}
