/*
 * Handles the reply to a config request and, when it can, chains a clip request. On success, if
 * the FeedHost has an account and the returned NewsFeedConfig2 carries non-empty data, it calls
 * requestClip with the stored url, title, message and timestamp plus that data, and passes the
 * dialog's ErrorListener as the callback. Otherwise it hides the dialog's error view and shows a
 * connection-failed toast. Errors go straight to the ErrorListener, and this callback never
 * reports itself cancelled.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

public final class ShareResultCallback
implements ClipFeedController.RequestCallback {
    public final FeedHost context;
    public final String message;
    public final ShareDialogFragment.ErrorListener callback;
    public final long timestamp;
    public final String url;
    public final String title;
    public final ClipFeedController requestHelper;

    public ShareResultCallback(FeedHost feedHost, ShareDialogFragment.ErrorListener errorListener, ClipFeedController clipFeedController, String string, long l, String string2, String string3) {
        this.context = feedHost;
        this.callback = errorListener;
        this.requestHelper = clipFeedController;
        this.url = string;
        this.timestamp = l;
        this.title = string2;
        this.message = string3;
    }

    @Override
    public final void onSuccess(@NonNull Object object) {
        NewsFeedConfig2 config = (NewsFeedConfig2)object;
        AbstractFeedConfig account = this.context.account;
        ClipFeedController.RequestCallback callback = this.callback;
        if (account != null && !TextUtils.isEmpty(config.data)) {
            ContentType contentType = account.config.contentType;
            // The timestamp is converted to a string through StringHelper.appendLong before it is
            // sent.
            String string = StringHelper.appendLong(this.timestamp, "", new StringBuilder());
            ClipFeedController clipFeedController = this.requestHelper;
            String string3 = this.message;
            // The content type comes from the account's config, and the same ErrorListener
            // receives the clip request's outcome.
            clipFeedController.requestClip(this.url, "5", contentType, config.data, string, this.title, string3, callback);
        } else {
            ShareDialogFragment fragment = this.callback.fragment;
            // The dialog is touched only while it is ready and attached.
            if (fragment.isReady() && fragment.getActivity() != null) {
                fragment.errorView.setVisibility(View.GONE);
                Toast.makeText(fragment.getContext(), StringResources.dialog_title_connection_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onError(@NonNull ErrorInfo2 errorInfo2) {
        this.callback.onError(errorInfo2);
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onCancel() {
    }
}
