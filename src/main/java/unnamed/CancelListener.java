/*
 * On dialog cancel, resets the shared FeedTypes retry count and last attempt time to zero, then
 * reports false to the stored callback.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final ResultCallback5<Boolean> callback;

    public CancelListener(ResultCallback5<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        FeedTypes.retryCount = 0;
        FeedTypes.lastAttemptTime = 0L;
        callback.onResult(Boolean.FALSE);
    }
}
