/*
 * At construction, registers a listener on the news feed backend that keeps the last feed state it
 * received. When a new non-null state's authorized domains differ from the kept state's domains,
 * it writes null for the shown timestamp and last shown card id. Both keys are prefixed by this
 * controller's feed config. A failed load registers the same listener again. The prefs file is
 * static and shared by all instances.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * Tracks the latest feed state and clears the stored top news card prefs when the feed edition
 * changes.
 */
public final class TopNewsCardController {
   @NonNull
   public static final PrefFile.MmkvPreferences prefs;
   @NonNull
   public final FeedConfig2 group;
   /**
    * Null until the first load. While it is null no comparison is made, so the first state never
    * clears anything.
    */
   @Nullable
   public FeedState lastCard;
   @NonNull
   public final FeedConfigProvider dispatcher = FeedConfigProvider.getInstance();
   @NonNull
   private final LoadCallback<FeedState> listener;
   @Nullable
   public NewsCard currentCard;
   @Nullable
   public NewsCard pendingCard;

   static {
      prefs = App.cookieManager(PrefFile.TOP_NEWS);
   }

   public TopNewsCardController(@NonNull FeedConfig2 group, @NonNull NewsFeedBackend backend) {
      this.group = group;
      this.listener = new LoadCallback() {
         @Override
         public final void onLoaded(@Nullable Object result) {
            FeedState state = (FeedState)result;
            TopNewsCardController controller = TopNewsCardController.this;
            // A null state skips the check but still sets lastCard to null below, so the state
            // after it is not compared either.
            if (state != null && controller.lastCard != null) {
               AuthorizedDomainsConfig lastUrl = controller.lastCard.authorizedDomains;
               // A different feed (edition) invalidates the remembered top news card
               if (!java.util.Objects.equals(state.authorizedDomains, lastUrl)) {
                  PrefFile.MmkvPreferences preferences = TopNewsCardController.prefs;
                  PrefFile.MmkvPreferences.MmkvEditor editor = EditorFactory.edit(preferences, preferences);
                  editor.putOrRemove(controller.getShownTsKey(), (String)null);
                  editor.putOrRemove(controller.getLastShownCardIdKey(), (String)null);
                  editor.commit(true);
               }
            }

            controller.lastCard = state;
         }

         @Override
         public final void onFailed() {
            backend.addStreamListener(this);
         }
      };
      backend.addStreamListener(this.listener);
   }

   @NonNull
   public final String getLastShownCardIdKey() {
      StringBuilder builder = new StringBuilder();
      FeedConfig2 config = this.group;
      config.getClass();
      String prefix;
      // The TopNews config maps to the fixed prefix topnews, and any other config uses its name,
      // so two configs with the same name share keys. For example, a config named sport gives
      // sport_last_shown_top_news_group_card_id.
      if (config instanceof FeedConfig2.TopNews) {
         prefix = "topnews";
      } else {
         prefix = config.name;
      }

      return StringConcat.build(builder, prefix, "_last_shown_top_news_group_card_id");
   }

   @NonNull
   public final String getShownTsKey() {
      StringBuilder builder = new StringBuilder();
      FeedConfig2 config = this.group;
      config.getClass();
      String prefix;
      // Uses the same prefix rule as the card id key, producing, for example,
      // topnews_top_news_group_big_card_shown_ts.
      if (config instanceof FeedConfig2.TopNews) {
         prefix = "topnews";
      } else {
         prefix = config.name;
      }

      return StringConcat.build(builder, prefix, "_top_news_group_big_card_shown_ts");
   }
}
