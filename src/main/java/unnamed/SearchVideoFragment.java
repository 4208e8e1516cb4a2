/*
 * Video search results page for one fixed query. A single lazily created SearchVideoAdapter serves
 * as both paging callbacks and data source. Its methods send search requests through feedHost and
 * route results to SearchResultCallback. Items are keyed by clip id and shown as small clip cells.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SearchVideoFragment extends ClipListDelegate
{
  /**
   * Null until either create method runs; whichever runs first creates the one shared instance.
   */
  @Nullable
  public SearchVideoAdapter adapter;
  @NonNull
  public final String query;

  public SearchVideoFragment(@NonNull String query)
  {
    super(null);
    this.query = query;
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // -1 is opaque white as an ARGB int.
    view.setBackgroundColor(-1);
  }

  @Override
  @NonNull
  public final AbstractPostActions createPagingCallbacks()
  {
    if (this.adapter == null)
    {
      this.adapter = new SearchVideoAdapter();
    }
    return this.adapter;
  }

  @Override
  public final KeyedEntry<ClipPost> createItem(@NonNull ClipPost item)
  {
    // The clip id becomes the item key and CLIP_SMALL the view type, matching the factory
    // registered below.
    return new KeyedEntry<ClipPost>(AdFlags.CLIP_SMALL, item.id, item);
  }

  @Override
  @NonNull
  public final ItemDataSource createDataSource()
  {
    if (this.adapter == null)
    {
      this.adapter = new SearchVideoAdapter();
    }
    return this.adapter;
  }

  @Override
  public final void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter)
  {
    super.registerViewTypes(adapter);
    // Empty-state and clip cells get their own view factories on top of the base types.
    adapter.registerViewFactory(AdFlags.EMPTY, StaggeredHeaderHolder.ACCESSIBILITY_LOOKUP);
    adapter.registerViewFactory(AdFlags.CLIP_SMALL, ClipItemViewHolder.FACTORY);
  }

  @Override
  @Nullable
  public final String getPageName()
  {
    return "search_video";
  }

  /** Takes the page out of the fragment manager that shows it, when the search page drops its results. */
  public final void release()
  {
    if (isAdded())
    {
      // Allows removal even after state is saved; when not added, nothing happens.
      getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }

  public final class SearchVideoAdapter extends AbstractPostActions
  {
    @Override
    public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ListResultListener callback)
    {
      // Items of any other type are ignored and the callback is never called.
      if (item.type == AdFlags.LOAD_MORE)
      {
        LoadMoreInfo data = item.data;
        SearchVideoFragment fragment = SearchVideoFragment.this;
        String query = fragment.query;
        SearchResultCallback resultCallback = new SearchResultCallback(fragment, callback);
        // The item's load-more info asks for the next page of the same query.
        feedHost.searchClips(resultCallback, data, query);
      }
    }

    @Override
    public final void refresh(@Nullable ContentListListener callback)
    {
      SearchVideoFragment fragment = SearchVideoFragment.this;
      String query = fragment.query;
      SearchResultCallback resultCallback = new SearchResultCallback(fragment, callback);
      // A null load-more info asks for the first page.
      feedHost.searchClips(resultCallback, null, query);
    }

    @Override
    public final void loadData(@Nullable FeedLoadCallback callback)
    {
      // The first page: the same request as refresh.
      SearchResultCallback resultCallback = new SearchResultCallback(SearchVideoFragment.this, callback);
      feedHost.searchClips(resultCallback, null, SearchVideoFragment.this.query);
    }
  }
}
