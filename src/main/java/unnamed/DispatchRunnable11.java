/*
 * Runnable that performs one of several actions, chosen by kind, casting the stored target and
 * argument to the types its case expects. The cases run a task and then a callback, report a
 * player error, record an article impression, and restore a nested list's scroll state. Others
 * open the news feed dialog, deliver a bitmap, or make a bid-token call for any remaining kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.opera.android.news.newsfeed.NewsFeedDialog;
import com.opera.android.news.social.media.widget.DailyMotionPlayerView;
import com.opera.android.recommendations.views.ArticleCardViewHolder;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.Set;

public final class DispatchRunnable11 implements Runnable {

  public final int kind;

  public final Object target;
  public final Object argument;

  public DispatchRunnable11(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    Object target = this.target;
    Object argument = this.argument;
    switch (kind) {
      case 0: {
        Runnable runnable = (Runnable) argument;
        androidx.appcompat.app.c.c_2 callback = (androidx.appcompat.app.c.c_2) target;
        // getClass() acts as a null check, so a null callback fails here before the task runs.
        callback.getClass();
        try {
          runnable.run();
        } finally {
          callback.a();
        }
        break;
      }
      case 1: {
        DailyMotionPlayerView x = (DailyMotionPlayerView) target;
        EmbedPlayerController listener = x.listener;
        if (listener != null) {
          CollectionEvent event = (CollectionEvent) argument;
          // Only ErrorWithDetails events carry a message; a null detail or any other event reports
          // an empty string.
          String message = event instanceof ErrorWithDetails ? ((ErrorWithDetails) event).detail : "";
          listener.onError(message != null ? message : "");
          // forceLoad is set only when a listener received the error.
          x.forceLoad = true;
        }
        break;
      }
      case 2: {
        FeedbackTracker x = (FeedbackTracker) target;
        x.recordArticleImpression((ArticleImpression) argument);
        break;
      }
      case 3: {
        ItemViewHolder x = (ItemViewHolder) target;
        Set<RecyclerView> set = x.nestedRecyclerViews;
        // Each early break leaves scroll state untouched. That happens when there are no tracked
        // lists, the list isn't tracked, it has no id, or no state was saved for it.
        if (set == null) {
          break;
        }
        RecyclerView recyclerView = (RecyclerView) argument;
        if (!set.contains(recyclerView)) {
          break;
        }
        // The holder's own itemView is keyed by a shared fixed id; nested lists use their view id.
        int from = recyclerView == x.itemView ? ItemViewHolder.itemViewStateId : recyclerView.getId();
        if (from == View.NO_ID) {
          break;
        }
        FeedItem2 feedItem2 = x.boundItem;
        if (feedItem2 != null) {
          // Saved states are looked up first by the bound item, then by the list's id within that
          // item's array.
          SparseArray<Parcelable> sparseArray = ItemViewHolder.savedNestedStates.get(feedItem2);
          if (sparseArray == null || sparseArray.size() == 0) {
            break;
          }
          Parcelable parcelable = sparseArray.get(from);
          if (parcelable == null) {
            break;
          }
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          if (layoutManager != null) {
            layoutManager.onRestoreInstanceState(parcelable);
          }
        }
        break;
      }
      case 4: {
        ArticleCardViewHolder holder = (ArticleCardViewHolder) target;
        String debug = holder.getNewsFeedBackend().sourceTag;
        // A null source tag is passed to the dialog as an empty string under the "from" argument.
        String from = debug != null ? debug : "";

        NewsFeedDialog x = new NewsFeedDialog();
        Bundle args = new Bundle();
        args.putString("from", from);
        x.setArguments(args);

        x.showDialog((Context) argument);
        break;
      }
      case 5:
        Callback4 x = (Callback4) target;
        x.onResult((Bitmap) argument);
        break;
      default:
        // Any kind other than 0 to 5, negative ones included, reaches this call.
        com.applovin.impl.sdk.k.a((com.applovin.impl.sdk.k) target, (AppLovinBidTokenCollectionListener) argument);
        break;
    }
  }
}
