/*
 * Deferred job whose behaviour is chosen by kind. Kind 0 moves focus on a comment input, kind 1
 * queues a feedback event.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.comment.CommentPostLayout;

public final class DeferredTask2 implements Runnable {
    /**
     * 0 from the layout constructor, 1 from the Bundle constructor; any value other than 0 takes
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommentPostLayout layout = (CommentPostLayout)target;
                // Does nothing when the input is missing or the view is detached.
                if (layout.editText != null && layout.isAttachedToWindow()) {
                    if (flag) {
                        layout.editText.requestFocus();
                        // A non-empty draft is restored with the cursor at its end; an empty one
                        // leaves the text as it is.
                        if (!TextUtils.isEmpty(layout.draftText)) {
                            layout.editText.setText(layout.draftText);
                            layout.editText.setSelection(layout.draftText.length());
                            return;
                        }
                    } else {
                        layout.editText.clearFocus();
                    }
                }
                break;
            }
            default: {
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                // flag picks the action name: "nb_clear" when true, "clear" otherwise.
                String action = flag ? "nb_clear" : "clear";
                Bundle extras = (Bundle) target;
                String requestId = extras.getString("delete_report_extra");
                String feedId = extras.getString("news_request_id");
                // The action and the two Bundle strings go into the event in that order, and the
                // event is queued with true.
                backend.feedTracker.enqueueImpression(
                        new FeedbackTracker.OriginRequestEvent(action, requestId, feedId), true);
            }
        }
    }

    /**
     * Requests or clears focus on the comment input if the view is attached.
     *
     * @param commentPostLayout commentPostLayout
     * @param toSetFocus        if should set focus.
     */

    public DeferredTask2(CommentPostLayout commentPostLayout, boolean toSetFocus) {
        // target holds the layout for kind 0.
        this.kind = 0;
        this.target = commentPostLayout;
        this.flag = toSetFocus;
    }

    public DeferredTask2(boolean isNewsDeliveryInit, Bundle extras)
    {
        // target holds the Bundle for kind 1.
        this.kind = 1;
        this.flag = isNewsDeliveryInit;
        this.target = extras;
    }
}
