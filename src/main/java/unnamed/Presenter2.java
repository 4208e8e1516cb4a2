package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.social.widget.FeedRecyclerView;

/**
 * A presenter (a fragment, whose entries open their links through openUri) that is told when its content was seen (ValueDispatcher kind 2) and of a request's result (DispatchConsumer kind 0).
 * While visible it shows its items in recyclerView, under headerItem; a change of the active setting redraws them
 * (ResultCallback6 kind 0).
 */
public abstract class Presenter2 extends com.opera.android.BaseFragment {
    public boolean visible;
    @Nullable
    public FeedRecyclerView recyclerView;
    @Nullable
    public ListItem2 headerItem;

    public abstract void reportSeen();

    public abstract void onResult(@NonNull ApiResult result);

    /** Opens uri for entry (UriClickListener); i is the list position it was tapped at. */
    public abstract void openUri(@NonNull KeyedEntry entry, boolean fromList, @NonNull android.net.Uri uri, int i);
}
