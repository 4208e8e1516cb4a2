/*
 * List item holder for a recommended-publishers card: a recycler list of publishers, a pager over
 * the same items, a search bar with suggestions, and a label for followed publishers. onBound
 * registers for publisher changes unless the holder is standalone. It then wires the list and
 * pager so that selecting a page scrolls the list to that position, and sets up the search bar.
 * onUnbound undoes these steps and clears references so the views can be bound again. The followed
 * label is re-evaluated on bind and whenever the backend reports followed publishers changed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.RtlViewPager;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.custom_views.CenteringScrollerLinearLayoutManager;
import com.opera.android.custom_views.StylingEditText;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.RecommendedPublishersVerticalViewPager;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.ViewHolderFactory;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class PublisherViewHolder extends ItemViewHolder implements PublisherSetListener {

  @NonNull
  public final ViewGroup followingLabel;

  @NonNull
  public final StartPageRecyclerView recyclerView;

  @NonNull
  public final RecommendedPublishersVerticalViewPager pager;

  @NonNull
  public final View searchDivider;

  /**
   * Created on bind when absent and set back to null in onUnbound, after its listeners and
   * suggestions are removed.
   */
  @Nullable
  public PublisherSearchBar searchHeader;

  /**
   * Non-null only while the followed label is shown; setFollowingVisible builds and binds it on
   * show and unbinds it on hide.
   */
  @Nullable
  public FollowingPublishersViewHolder followingPopup;

  public PublisherViewHolder(@NonNull View itemView) {
    super(itemView);
    followingLabel = itemView.findViewById(ViewIds.following_publishers_label);
    recyclerView = itemView.findViewById(ViewIds.menu);
    pager = (RecommendedPublishersVerticalViewPager) itemView.findViewById(ViewIds.page_container);
    searchDivider = itemView.findViewById(ViewIds.search_hint_divider);
  }

  @Override
  public final void onPublishersChanged(@NonNull Set<PublisherInfo> publishers) {
    // Any change in followed publishers re-evaluates the label; the set passed in is not read.
    refreshFollowingVisibility();
  }

  /**
   * Shows or hides the following-publishers label, binding its holder when shown,
   * and gives the search divider the opposite visibility.
   *
   * @param visible whether the following-publishers label is shown
   */
  public final void setFollowingVisible(boolean visible) {
    // With nothing bound there is no item to take the publisher type from, so visibility is left
    // as is.
    if (getItem() == null) {
      return;
    }
    View followingView = followingLabel;
    if (visible) {
      // Built only once per showing, so repeated calls with true don't bind it again.
      if (followingPopup == null) {
        RecommendedPublishersItem item = (RecommendedPublishersItem) getItem();
        followingPopup = new FollowingPublishersViewHolder(followingView, item.publisherType);
        followingPopup.bind(new FollowingPublishersItem(), bindContext, null);
      }
    } else if (followingPopup != null) {
      followingPopup.unbind();
      followingPopup = null;
    }
    followingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    searchDivider.setVisibility(!visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Shows the following-publishers label when any publisher of the bound type is followed.
   */
  public final void refreshFollowingVisibility() {
    if (getItem() == null) {
      return;
    }
    RecommendedPublishersItem pi = (RecommendedPublishersItem) getItem();
    // Standalone holders never show the label; others show it when the backend has at least one
    // followed publisher of this item's type.
    boolean following =
        !(this instanceof StandalonePublisherViewHolder)
            && getNewsFeedBackend().getFollowedPublishers(pi.publisherType).size() > 0;
    setFollowingVisible(following);
  }

  @Override
  public void onBound(@NonNull FeedItem2 listItem) {
    RecommendedPublishersItem pi = (RecommendedPublishersItem) listItem;
    Context context = this.itemView.getContext();

    if (!(this instanceof StandalonePublisherViewHolder)) {
      getNewsFeedBackend().addPublishersListener(this, pi.publisherType);
    }
    refreshFollowingVisibility();

    StartPageRecyclerView rv = recyclerView;

    this.itemView.getContext();
    // A new layout manager is made on each bind, since onUnbound detaches the old one.
    LinearLayoutManager lm = new CenteringScrollerLinearLayoutManager(1);
    lm.setRecycleChildrenOnDetach(true);

    rv.setLayoutManager(lm);
    rv.setNestedScrollingEnabled(false);

    // Each publisher item reports selections back to this holder.
    for (FeedItem2 fi : (ArrayList<FeedItem2>) pi.items) {
      if (fi instanceof RecommendedPublisherItem) {
        ((RecommendedPublisherItem) fi).selectionListener = new PublisherSelectionListener(this);
      }
    }

    RecommendedPublishersSection.Config builder = new RecommendedPublishersSection.Config();
    final ArrayList list = (ArrayList) pi.items;
    RecommendedPublishersSection publishersSection = new RecommendedPublishersSection(list, builder, null);
    CompositeSection compositeSection =
        new CompositeSection();
    // The list shows the publishers followed by a spacer sized by the bottom-space dimension.
    compositeSection.setSections(
        Arrays.asList(new FeedSection[] {
            publishersSection,
            new SpacerSection(ItemViewHolder.getDimensionPixelSize(DimenIds.recommended_publishers_page_bottom_space), 0)}),
        publishersSection);
    ItemBinder binder = compositeSection.createBinder();
    BinderRegistry registry = new BinderRegistry();
    ViewHolderFactory factory = new ViewHolderFactory(registry, null, null);
    rv.setAdapter(new StartPageBaseAdapter(compositeSection, binder, factory));

    LayoutInflater inflater = LayoutInflater.from(context);
    // The pager adapter is built on the same item list, and each selected page index is used
    // directly as a list position below.
    PublisherPagerAdapter adapter1 = new PublisherPagerAdapter(inflater, list);
    final RtlViewPager vp = pager;
    vp.setAdapter(adapter1);
    vp.addOnPageChangeListener(
        new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public final void onPageSelected(int selectedPosition) {
            adapter1.onPageSelected(selectedPosition);
            StartPageRecyclerView rv = recyclerView;
            int rvHeight = rv.getHeight();
            // A list with no height has not been laid out yet, so the scroll is deferred until
            // after layout.
            if (rvHeight <= 0) {
              ViewUtils.runAfterLayout(
                  rv, new ScrollToPositionAction(rv, selectedPosition));
              return;
            }
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            // An item already laid out is reached with a smooth scroll; otherwise the list jumps
            // so the item lands near the center.
            if (lm.findViewByPosition(selectedPosition) != null) {
              rv.smoothScrollToPosition(selectedPosition);
            } else {
              // To center an item that is not laid out, a throwaway holder is created, bound and
              // measured with unbounded specs, then recycled, only to learn its height.
              int itemHeight = 0;
              RecyclerView.Adapter adapter = rv.getAdapter();
              if (adapter != null) {
                int viewType = adapter.getItemViewType(selectedPosition);
                RecyclerView.ViewHolder vh = adapter.createViewHolder(rv, viewType);
                if (vh != null) {
                  adapter.onBindViewHolder(vh, selectedPosition);
                  vh.itemView.measure(
                      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                  itemHeight = vh.itemView.getMeasuredHeight();
                  adapter.onViewRecycled(vh);
                }
              }
              // Example: a 1000 px list and a 200 px item give offset 400, which centers the item.
              // An item taller than the list gives 0. With no adapter the height stays 0, so the
              // item's top sits at the middle.
              int offset = Math.max(0, (int) ((rvHeight - itemHeight) / 2));
              ((LinearLayoutManager) lm)
                  .scrollToPositionWithOffset(selectedPosition, offset);
            }
          }
        });

    if (searchHeader == null) {
      searchHeader = new PublisherSearchBar(this.itemView, pi.publisherType);
    }
    PublisherSearchBar sh = searchHeader;
    sh.suggestionList.setVisibility(View.GONE);
    PublisherSearchBar.SearchTextWatcher stw = sh.searchWatcher;
    // One watcher serves as listener, text watcher and editor-action listener; onUnbound detaches
    // all three.
    sh.searchText.setListener(stw);
    sh.searchText.addTextChangedListener(stw);
    sh.searchText.setOnEditorActionListener(stw);
    // Each bind adds this observer to the shared suggestion manager; onUnbound removes it.
    SuggestionManager.getInstance().observers.addObserver(sh.suggestionLoader);
    sh.emptySuggestionList.setVisibility(View.GONE);
  }

  @Override
  public final void onUnbound() {
    FeedItem2 item = getItem();
    RecommendedPublishersItem pi = (RecommendedPublishersItem) item;
    getNewsFeedBackend().removePublishersListener(this, pi.publisherType);
    // Hiding the label also unbinds and drops the followed-publishers holder.
    setFollowingVisible(false);

    StartPageRecyclerView rv = this.recyclerView;
    rv.setLayoutManager(null);
    rv.setAdapter(null);

    RtlViewPager vp = this.pager;
    PublisherPagerAdapter adapter = (PublisherPagerAdapter) vp.getAdapter();
    // Pages are cleared before the adapter is detached, because they are reached through the
    // pager's adapter and cannot be found after setAdapter(null).
    for (PublisherPage viewHolder : (ArrayList<PublisherPage>) adapter.pages) {
      viewHolder.callback = null;
      if (viewHolder.recyclerView != null) {
        viewHolder.recyclerView.setAdapter(null);
        viewHolder.recyclerView = null;
      }
      viewHolder.rootView = null;
    }
    vp.setAdapter(null);
    // Removes the page-change listener added in onBound along with any other listener on this
    // pager.
    vp.clearOnPageChangeListeners();

    PublisherSearchBar sh = searchHeader;
    if (sh != null) {
      sh.emptySuggestionList.setVisibility(View.GONE);
      SuggestionManager.getInstance().observers.removeObserver(sh.suggestionLoader);

      StylingEditText text = sh.searchText;
      text.setListener(null);
      text.removeTextChangedListener(sh.searchWatcher);
      text.setOnEditorActionListener(null);
      text.setText("");
      // Focus is cleared and the keyboard hidden only if the search field still had focus.
      if (text.isFocused()) {
        text.clearFocus();
        ViewUtils.hideKeyboard(text);
      }

      ObservableItemList2 ril = sh.adapter;
      int size = ril.items.size();
      // A non-empty suggestion list is emptied in one range removal; an empty one is left alone.
      if (size > 0) {
        ril.removeItems(0, size);
      }

      RecyclerView srv = sh.suggestionList;
      srv.setLayoutManager(null);
      srv.setAdapter(null);
      srv.setVisibility(View.GONE);

      // Dropping the bar makes the next bind create a new one.
      searchHeader = null;
    }

    // The base unbind runs last, after getItem() has supplied the publisher type above.
    super.onUnbound();
  }
}
