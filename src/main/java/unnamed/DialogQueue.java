package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * The activity's queue of dialogs: requests wait in order and are shown one at a time, the next
 * one once the shown dialog is dismissed. Nothing is shown while paused or with no activity.
 */
public class DialogQueue<T extends DialogRequest> {

    /** A queued item that hands itself to the queue when its turn comes. */
    public interface Entry {
        void deliver(@NonNull DialogQueue queue);
    }

    /** Receives the entries that a queue passes on. */
    public interface DialogListener {
        void dispatch(@NonNull Entry entry, @NonNull DialogQueue queue, boolean flag);
    }

    /** A request to show a dialog, handed on to its host's presenter. */
    public interface ShowTask {
        @NonNull
        Host getOuter();
    }

    /** The host of show tasks. */
    public interface Host {
        @NonNull
        Presenter getPresenter();
    }

    /** Shows a dialog of the given id and kind. */
    public interface Presenter {
        void showDialog(int id, @NonNull DialogSpec.Kind kind, @NonNull DialogContext context,
                @NonNull DialogCallback callback);
    }

    @NonNull
    public final ArrayList<T> pending = new ArrayList<>();
    @Nullable
    public FragmentActivity activity;
    @Nullable
    public ManagedDialog current;
    public boolean paused;

    public DialogQueue() {
    }

    public DialogQueue(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public final void enqueue(@NonNull T request) {
        pending.add(request);
        showNext();
    }

    public final void setActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
        showNext();
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            showNext();
        }
    }

    public final boolean isShowing() {
        return current != null;
    }

    /** Drops every waiting request; each is told it was cancelled. */
    public final void clear() {
        ArrayList<T> dropped = new ArrayList<>(pending);
        pending.clear();
        for (T request : dropped) {
            request.cancel();
        }
    }

    public final void showNext() {
        FragmentActivity activity = this.activity;
        if (current != null || paused || activity == null || activity.isFinishing() || pending.isEmpty()) {
            return;
        }
        if (activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        T request = pending.remove(0);
        ManagedDialog dialog = request.createDialog(activity, null);
        current = dialog;
        DialogInterface.OnDismissListener chained = dialog.getDismissListener();
        dialog.setOnDismissListener(d -> {
            if (chained != null) {
                chained.onDismiss(d);
            }
            if (current == dialog) {
                current = null;
            }
            showNext();
        });
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).show(activity.getSupportFragmentManager(), null);
        } else if (dialog instanceof Dialog) {
            ((Dialog) dialog).show();
        }
    }

    /** Shows a dialog through the queue of no particular activity: the app's dialog event takes it. */
    public static void show(@NonNull BaseDialog dialog) {
        dialog.showInDialogQueue(null);
    }
}
