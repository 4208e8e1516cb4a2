/*
 * A dialog fragment base that also acts as the DialogInterface for its own cancel and dismiss
 * listeners. It shows itself either through a DialogQueue found as a context system service or,
 * when none is reachable, by dispatching a DialogHolder event. Cancel and dismiss callbacks from
 * the fragment are passed to the stored listeners with this object, not the platform dialog, as
 * the source. Full-screen subclasses have the activity's requested orientation captured at attach,
 * forced to portrait on each start and restored on each stop.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.browser.BrowserTab;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public abstract class BaseDialog extends BaseDialogFragment implements ManagedDialog, DialogInterface {
    @Nullable
    public DialogInterface.OnDismissListener dismissListener;
    @Nullable
    public DialogInterface.OnCancelListener cancelListener;
    @Nullable
    public Integer savedOrientation;

    /**
     * Event payload that carries the dialog to EventDispatcher2 when no queue is reachable.
     */
    public static final class DialogHolder {
        @NonNull
        public final BaseDialog dialog;

        public DialogHolder(BaseDialog baseDialog) {
            this.dialog = baseDialog;
        }
    }

    /**
     * Queue entry that hands back the same prebuilt dialog whatever activity or tab is passed, so
     * createDialog ignores both arguments.
     */
    public static final class DialogQueueEntry implements DialogRequest {
        @NonNull
        public final BaseDialog dialog;
        @NonNull
        public final DialogQueue queue;

        public DialogQueueEntry(@NonNull BaseDialog baseDialog, @NonNull DialogQueue dialogQueue) {
            this.dialog = baseDialog;
            this.queue = dialogQueue;
        }

        @Override // unnamed.DialogRequest
        @NonNull
        public final ManagedDialog createDialog(androidx.fragment.app.FragmentActivity activity, @Nullable BrowserTab browserTab) {
            return this.dialog;
        }

        @Override // unnamed.DialogRequest
        public final void cancel() {
            this.queue.pending.remove(this);
        }
    }

    @Override
    @Nullable
    public final DialogInterface.OnCancelListener getCancelListener() {
        return this.cancelListener;
    }

    @Override
    @Nullable
    public final DialogInterface.OnDismissListener getDismissListener() {
        return this.dismissListener;
    }

    @Override // unnamed.ManagedDialog
    public final void cancel() {
        // Cancelling goes through the platform dialog, which reaches onCancel below through the
        // fragment's own cancel handling.
        getDialog().cancel();
    }

    @NonNull
    public final NewsFeedBackend getNewsFeedProvider() {
        return App.appState().getNewsFeedBackend();
    }

    /**
     * A null context and a context without the queue service both end in the event dispatch at the
     * bottom; only the missing-queue case is also reported as an error.
     */
    public final void showInDialogQueue(@Nullable Context context) {
        if (context != null) {
            DialogQueue dialogQueue = (DialogQueue) context.getSystemService("com.opera.android.ui.DIALOG_QUEUE_SERVICE");
            if (dialogQueue == null) {
                ErrorReporter.report(new RuntimeException("No DialogQueue"));
            }
            if (dialogQueue != null) {
                dialogQueue.enqueue(new DialogQueueEntry(this, dialogQueue));
                return;
            }
        }
        EventDispatcher2.dispatch(new DialogHolder(this));
    }

    @NonNull
    public final View.OnClickListener wrapClickListener(@NonNull View.OnClickListener onClickListener) {
        // The handler is throttled first and then bound to this dialog by ClickGuard, so the
        // throttle sits inside the guard.
        return ClickGuard.bind(this, ThrottledClickListener.throttle(onClickListener));
    }

    public boolean isFullScreenDialog() {
        // Full-screen behaviour is decided purely by type: a subclass opts in by implementing
        // FullScreenDialog.
        return this instanceof FullScreenDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The orientation must be read here, before onStart forces portrait, so onStop can restore
        // what the activity had asked for beforehand.
        if (isFullScreenDialog()) {
            Activity activity = getActivity();
            if (activity != null) {
                this.savedOrientation = Integer.valueOf(activity.getRequestedOrientation());
            }
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            // Listeners receive this object as the DialogInterface, so they see the same source
            // however the dialog was shown.
            onCancelListener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.savedOrientation != null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onStop() {
        Integer num = this.savedOrientation;
        if (num != null) {
            int intValue = num.intValue();
            Activity activity = getActivity();
            if (activity != null) {
                // The restore runs before super.onStop, and savedOrientation is kept, so the next
                // onStart locks portrait again.
                activity.setRequestedOrientation(intValue);
            }
        }
        super.onStop();
    }

    @Override
    public final void setOnCancelListener(@Nullable DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;
    }

    @Override
    public final void setOnDismissListener(@Nullable DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }
}
