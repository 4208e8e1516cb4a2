package unnamed;

import androidx.annotation.NonNull;

/**
 * Answers a refresh on the main thread. Kind 0 (CommentListController, no article or page stopped): nothing was
 * loaded, so the refresh succeeded without new rows.
 */
public final class ResultNotifier implements Runnable {
    public final int kind;
    @NonNull
    public final Consumer2<RefreshResult> callback;

    public ResultNotifier(int kind, @NonNull Consumer2<RefreshResult> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (kind == 0) {
            callback.onResult(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
    }
}
