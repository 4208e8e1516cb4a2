package unnamed;

import android.graphics.Bitmap;

import com.opera.android.recommendations.newsfeed_adapter.CardListBase;

/**
 * Type 0 caches a loaded bitmap under its key. Any other type handles a refresh result for an item
 * removal sheet.
 */
public final class ImageLoadCallback2 implements ResultCallback {
    public final int type;
    public final Object target;
    public final ResultCallback callback;

    public ImageLoadCallback2(Object obj, ResultCallback resultCallback, int i) {
        this.type = i;
        this.target = obj;
        this.callback = resultCallback;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                // A null bitmap is not cached, but the callback is still told false.
                if (bitmap != null) {
                    ImageCache.cache.put((String) this.target, bitmap);
                }
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(bitmap != null);
                    return;
                }
                return;
            default:
                RefreshResult refreshResult = (RefreshResult) obj;
                CardListBase.ItemRemovalSheet itemRemovalSheet = (CardListBase.ItemRemovalSheet) this.target;
                // Throws NullPointerException on a null target before the callback runs.
                itemRemovalSheet.getClass();
                ResultCallback resultCallback2 = this.callback;
                if (resultCallback2 != null) {
                    // The callback hears the result before any success handling, on both success
                    // and failure.
                    resultCallback2.onResult(refreshResult);
                }
                if (refreshResult.isSuccess()) {
                    CardListBase cardListBase = itemRemovalSheet.cardList;
                    // The pending position is reset only on success. Otherwise it is kept.
                    cardListBase.pendingPosition = -1;
                    ThreadUtils.postToMainThread(new DispatchRunnable6(cardListBase, 4));
                    return;
                }
                return;
        }
    }
}
