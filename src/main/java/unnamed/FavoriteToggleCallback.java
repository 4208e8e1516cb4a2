/*
 * Handles the outcome of a request that changes a feed item's favorite state. On either outcome it
 * clears flag 32 on the host entry and posts an ItemUpdateEvent carrying favoriteState. On error
 * it inverts the stored favorite value before posting and forwards the code and message. On
 * success it syncs flag 8192 to the favorite value, reports the action, may show a
 * saved-to-favorite sheet, and then notifies the optional callback.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.feednews.OnSavedToFavoriteSheet;
import com.opera.android.feednews.SavedToFavoriteSheetCreator;

public final class FavoriteToggleCallback implements FeedAdapter.ApiCallback<Boolean> {
   public final KeyedEntry host;
   public final FeedItemData favoriteState;
   public final int sourceId;
   public final String origin;
   public final Context context;
   public final ItemDataSource.ActionCallback callback;

   public FavoriteToggleCallback(KeyedEntry host, FeedItemData favoriteState, int sourceId, String origin, Context context, ItemDataSource.ActionCallback callback) {
      this.host = host;
      this.favoriteState = favoriteState;
      this.sourceId = sourceId;
      this.origin = origin;
      this.context = context;
      this.callback = callback;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onError(@NonNull ApiResult result) {
      this.host.clearFlag(32);
      FeedItemData state = this.favoriteState;
      // XOR with true inverts the stored value, so true becomes false and false becomes true
      // before the update event goes out.
      state.favorite = state.favorite ^ true;
      EventDispatcher2.post(new ItemUpdateEvent(state));
      ItemDataSource.ActionCallback callback = this.callback;
      // The callback is optional; when it is null, nothing else is told of the error.
      if (callback != null) {
         callback.onError(result.code, result.message);
      }

   }

   @Override
   public boolean shouldRetry() {
      return false;
   }

   @Override
   public void onSuccess(@NonNull Boolean value) {
      Boolean result = value;
      this.host.clearFlag(32);
      // Flag 8192 on the host follows whatever favorite value favoriteState holds at this point.
      if (this.favoriteState.favorite) {
         this.host.setFlag(8192);
      } else {
         this.host.clearFlag(8192);
      }

      EventDispatcher2.post(new ItemUpdateEvent(this.favoriteState));
      String action = "favorite";
      if (!this.favoriteState.favorite) {
         action = "remove_favorite";
      }

      // The reported action is "favorite" or "remove_favorite", chosen from the same favorite
      // value checked above.
      App.appState().getNewsFeedBackend().reportPlayback(this.sourceId, this.host, action, this.origin);
      // The sheet is considered only when the item is now a favorite and a Context was supplied.
      if (this.favoriteState.favorite && this.context != null) {
         // host.data is the post itself.
         Object item = this.host.data;
         if (((FeedItemData)item).favorite) {
            OnSavedToFavoriteSheet.ContentType type;
            // The sheet type depends on the post's runtime class: FeedItem3 gives SQUAD, ClipPost
            // gives CLIP, and any other class gives NEWS.
            if (item instanceof FeedItem3) {
               type = OnSavedToFavoriteSheet.ContentType.SQUAD;
            } else if (item instanceof ClipPost) {
               type = OnSavedToFavoriteSheet.ContentType.CLIP;
            } else {
               type = OnSavedToFavoriteSheet.ContentType.NEWS;
            }

            ItemAdapter sheetQueue = SheetHost.from(this.context);
            int sheetId = OnSavedToFavoriteSheet.sheetId;
            sheetQueue.show(new DialogBuilder2.DialogConfig(LayoutIds.on_saved_to_favorite_sheet, new SavedToFavoriteSheetCreator(null, type), false));
         }
      }

      // The success callback runs last, after the event, the report and any sheet.
      ItemDataSource.ActionCallback callback = this.callback;
      if (callback != null) {
         callback.onSuccess();
      }

   }
}
