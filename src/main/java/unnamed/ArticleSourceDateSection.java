/*
 * Keeps a list section holding at most one item that shows an article's source name and
 * publication date. setArticle filters the article and stores it on a reused SourceDateItem,
 * notifying a change only when the article differs. setItemVisible adds that item to the backing
 * list or removes it, and reports the change through diffDispatcher. The view holder fills or
 * hides each of the two text views from the bound article.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.ArticleData;
import com.opera.android.startpage.framework.ItemViewHolder;

import j$.util.Objects;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ArticleSourceDateSection extends ObservableItemList2 {

   @NonNull
   public final SourceDateViewHolderFactory factory = new SourceDateViewHolderFactory();

   /**
    * Created lazily by setArticle and reused for later articles; null after an article is
    * rejected.
    */
   @Nullable public SourceDateItem item;
   @Nullable public ArticleData    article;

   public ArticleSourceDateSection() {
      super(java.util.Collections.emptyList(), null, null);
   }

   @NonNull
   @Override
   public final ItemViewFactory getViewHolderFactory() {
      return factory;
   }

   public final void setArticle(@Nullable ArticleData article) {
      // Equal articles, including two nulls, change nothing.
      if (Objects.equals(this.article, article)) return;

      // An article is rejected if it has no title, has neither a source name nor a positive
      // timestamp, or has publisher info; its state is cleared and the item removed from the list.
      if (article == null || TextUtils.isEmpty(article.title)
         || (TextUtils.isEmpty(article.sourceName) && article.timestamp <= 0)
         || article.publisherInfo != null) {
         this.article = null;
         this.item = null;
         setItemVisible(false);
         return;
      }

      this.article = article;

      if (this.item == null) {
         this.item = new SourceDateItem();
      }
      SourceDateItem item = this.item;
      // Skipping an equal article avoids rebinding the view; setArticle never inserts the item, so
      // it appears only after setItemVisible(true).
      if (!article.equals(item.article)) {
         item.article = article;
         item.notifyChanged();
      }
   }

   public final void setItemVisible(boolean visible) {
      int size = items.size();
      // Only a section holding no item or its single item is managed here
      if (size != 0 && size != 1) return;
      if (visible) {
         // Inserting needs an empty list and an existing item; showing with no item does nothing.
         if (size <= 0 && this.item != null) {
            items.add(this.item);
            diffDispatcher.notifyInserted(0, items);
         }
      } else {
         if (size == 0) return;
         items.clear();
         // size was read before clear, so the removed range reports the old count.
         diffDispatcher.notifyRemoved(0, size);
      }
   }

   public static final class SourceDateItem extends FeedItem2 {

      public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

      @Nullable public ArticleData article;

      @Override
      public final int getViewType() {
         return VIEW_TYPE;
      }
   }

   public static final class SourceDateViewHolderFactory implements ItemViewFactory {

      @Nullable
      @Override
      public final ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Any other view type yields null.
         if (viewType != SourceDateItem.VIEW_TYPE) {
            return null;
         }
         View view = LayoutInflater.from(parent.getContext())
            .inflate(LayoutIds.article_detail_source_and_date, parent, false);
         return new SourceDateViewHolder(view);
      }
   }

   public static final class SourceDateViewHolder extends ItemViewHolder {

      @NonNull public final TextView sourceView;
      @NonNull public final TextView dateView;

      public SourceDateViewHolder(View itemView) {
         super(itemView);
         sourceView = itemView.findViewById(ViewIds.source);
         dateView = itemView.findViewById(ViewIds.date);
      }

      @Override
      public final void onBound(@NonNull FeedItem2 listItem) {
         // The cast relies on this holder being bound only to items of SourceDateItem.VIEW_TYPE.
         ArticleData article = ((SourceDateItem) listItem).article;
         if (article == null) return;

         String publisherName = article.sourceName;
         if (!TextUtils.isEmpty(publisherName)) {
            sourceView.setText(publisherName);
            sourceView.setVisibility(View.VISIBLE);
         } else {
            sourceView.setVisibility(View.GONE);
         }

         long timestamp = article.timestamp;
         if (timestamp > 0) {
            Calendar calendar = Calendar.getInstance();
            // The timestamp is in seconds: 86400 becomes 86,400,000 ms, one day after the epoch.
            calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(timestamp));
            // Gives a two-digit day, the month abbreviation in the default locale and a four-digit
            // year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            dateView.setText(dateFormat.format(calendar.getTime()));
            dateView.setVisibility(View.VISIBLE);
         } else {
            dateView.setVisibility(View.GONE);
         }
      }
   }
}
