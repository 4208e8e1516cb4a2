/*
 * One consumer serving two result paths chosen by type: type 0 handles a loaded bitmap keyed by
 * the target URL string, and any other type handles a refresh result for an item removal sheet,
 * notifying the optional callback before any follow-up work.
 */
package unnamed;

import android.graphics.Bitmap;

import com.opera.android.recommendations.newsfeed_adapter.CardListBase;
import com.opera.android.recommendations.newsfeed_adapter.ItemRemovalSheet;

public final class ImageLoadCallback2 implements Consumer2 {
    public final int type;
    public final Object target;
    public final Consumer2 callback;

    public ImageLoadCallback2(Object target, Consumer2 resultCallback, int type) {
        this.type = type;
        this.target = target;
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object result) {
        switch (this.type) {
            case 0:
                Bitmap bitmap = (Bitmap) result;
                if (bitmap != null) {
                    // A null bitmap is not cached, and the callback then receives false, so
                    // callers learn whether the load succeeded.
                    ImageLoader2.memoryCache.put((String) this.target, bitmap);
                }
                Consumer2 resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.accept(bitmap != null);
                    return;
                }
                return;
            default:
                RefreshResult refreshResult = (RefreshResult) result;
                ItemRemovalSheet itemRemovalSheet = (ItemRemovalSheet) this.target;
                itemRemovalSheet.getClass();
                Consumer2 callback = this.callback;
                if (callback != null) {
                    callback.accept(refreshResult);
                }
                // Only a successful refresh resets the card list's pending position to -1 and
                // posts a DispatchRunnable6 to the main thread; failures stop after the callback.
                if (refreshResult.isSuccess()) {
                    CardListBase cardListBase = itemRemovalSheet.cardList;
                    cardListBase.pendingPosition = -1;
                    ThreadUtils.postToMainThread(new DispatchRunnable6(cardListBase, 4));
                    return;
                }
                return;
        }
    }
}
