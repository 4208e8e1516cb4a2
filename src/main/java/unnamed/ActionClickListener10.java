package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.browser.PageLoader;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.social.AuthenticationForbiddenPopup;
import com.opera.android.news.social.widget.MediaView;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * One listener type shared by several screens. actionType picks both the branch and the expected
 * target class, and a mismatched pair throws ClassCastException.
 */
public final class ActionClickListener10 implements View.OnClickListener {
  public final int actionType;
  
  public final Object target;

  public ActionClickListener10(Object paramObject, int paramInt) {
    this.actionType = paramInt;
    this.target = paramObject;
  }

  @Override
  public final void onClick(View paramView) {
    AudioCarouselItem audioCarouselItem = null;
    Object target = this.target;
    switch (this.actionType) {
      case 0: {
        AuthenticationForbiddenPopup popup = (AuthenticationForbiddenPopup) target;
        popup.dismissPopup();
        popup.getNewsFeedBackend().feedHost.login(new CallbackAdapter8(popup, 0), popup.getContext(), "forbidden_popup");
        return;
      }
      case 1:
        ((ClickableViewHolder) target).itemView.performClick();
        return;
      case 2: {
        ItemViewHolder holder = (PinListAdapter.AddMoreHolder) target;
        holder.getClass();
        holder.reportUiClick(NewsUiElement.PIN_LIST_ADD_MORE_FOLLOW_BUTTON);
        PublisherType publisherType = PublisherType.MEDIA;
        PublisherListFragment km5 = new PublisherListFragment();
        // Opens the publisher list in MEDIA mode.
        km5.mode = PublisherListFragment.Companion.from(publisherType);
        FragmentNavigator.show(km5);
        return;
      }
      case 3:
        ((MediaView) target).handleClick();
        return;
      case 4:
        ((ActionItem) target).performAction();
        return;
      case 5: {
        OfflineArticleViewHolder holder = (OfflineArticleViewHolder) target;
        // -1 means the holder is no longer bound to a position, so the click is ignored.
        if (holder.getBindingAdapterPosition() != -1) {
          OfflineArticle article = holder.article;
          if (article != null) {
            SelectionController selection = holder.selection;
            // While selection is active, a click only toggles the article and opens nothing.
            if (selection != null && selection.active) {
              selection.toggle(article.id);
            } else {
              EventDispatcher2.dispatch(OfflineEvent.OPEN_OFFLINE_ARTICLE);
              TextView titleView = holder.titleView;
              titleView.setTextColor(ContextColors.getColor(titleView.getContext(), ColorResources2.grey400));
              App.appState().getHistory().addArticle(holder.article.url);
              OfflineArticle current = holder.article;
              // The read flag is set in memory, then persisted once on the store's executor.
              // Articles already read skip the write.
              if (!current.read) {
                current.read = true;
                OfflineReadingStore store = OfflineReadingStore.getInstance();
                long l = holder.article.id;
                store.getClass();
                MarkReadTask task = new MarkReadTask(store, l);
                store.executor.submit(task);
              }
              boolean empty = TextUtils.isEmpty(holder.localUrl);
              com.opera.android.browser.Browser.UrlOrigin origin = com.opera.android.browser.Browser.UrlOrigin.OfflineReadingList;
              // A saved local copy loads with article data for the online url; without one, the
              // online article loads directly.
              if (!empty) {
                PageLoader.Request request = PageLoader.forUrl(holder.localUrl);
                request.articleData = ArticleData.fromNewsItem(holder.article.url, false);
                request.origin = origin;
                request.load();
              } else {
                PageLoader.forArticle(holder.article.url, origin).load();
              }
            }
          }
        }
        return;
      }
      case 6: {
        FeedItem item = ((CarouselItemViewHolder) target).getItem();
        // Non-audio carousel items ignore the click.
        if (item instanceof AudioCarouselItem) {
          audioCarouselItem = (AudioCarouselItem) item;
        }
        if (audioCarouselItem != null) {
          audioCarouselItem.onItemClicked();
        }
        return;
      }
      // Any other actionType is treated as a SquadFragment target.
      default: {
        Context context = ((SquadFragment) target).getContext();
        PostTypeDialogs.showPostTypeSheet(null, PopupFragment.getBackend().accountManager, context, "float_bar_squad", null);
        return;
      }
    } 
  }
}
