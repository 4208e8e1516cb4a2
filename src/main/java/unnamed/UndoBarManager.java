/*
 * Queues undo toasts and shows them one at a time on an undo bar. show queues a toast when there
 * is no bar yet, when the manager is disabled, or when another toast is current. Otherwise it
 * displays the toast at once. A replacing toast goes to the head of the queue and forces the
 * current toast out through dismiss. Both dismiss and HideUndoRunnable run the current toast's
 * undo action once and clear it, and the runnable then displays the next queued toast. undoBar
 * must be set before display, dismiss or the runnable run, since each dereferences it.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;

import com.allavel.libs.undobar.UndoBarView;
import com.opera.android.undo.OperaUndoBarView;

import java.util.LinkedList;

public final class UndoBarManager {
    public com.allavel.libs.undobar.a undoBar;
    public Toast2 current;
    @NonNull
    public final FragmentHostActivity activity;
    /**
     * While this is false, show only queues toasts and the hide runnable does not advance the
     * queue.
     */
    public boolean enabled = true;
    @NonNull
    public final UndoActionListener undoListener = new UndoActionListener();
    @NonNull
    public final LinkedList<Toast2> queue = new LinkedList<>();
    @NonNull
    public final HideUndoRunnable hideRunnable = new HideUndoRunnable();

    public static final class Marker {
    }

    public UndoBarManager(@NonNull FragmentHostActivity fragmentHostActivity) {
        this.activity = fragmentHostActivity;
    }

    public final class UndoActionListener implements com.allavel.libs.undobar.a.c {
        /** The manager whose bar this listener hears. */
        public final UndoBarManager undoBarManager = UndoBarManager.this;
    }

    public final boolean canShowNext() {
        // True only when at least one toast is queued and the manager is enabled.
        return this.queue.size() > 0 && this.enabled;
    }

    public final void dismiss() {
        // With a toast waiting, clearing is deferred: any pending hide is cancelled and reposted
        // 300 ms later. Repeated calls therefore restart the delay instead of stacking.
        if (canShowNext()) {
            ThreadUtils.cancelOnMainThread(this.hideRunnable);
            ThreadUtils.postToMainThreadDelayed(this.hideRunnable, 300L);
            return;
        }
        // With nothing queued, the listener is detached and the current undo action runs at most
        // once, because it is nulled afterwards.
        this.undoBar.f = null;
        Toast2 toast2 = this.current;
        if (toast2 != null) {
            if (toast2.undoAction != null) {
                this.current.undoAction.undo();
                this.current.undoAction = null;
            }
            this.current = null;
        }
    }

    public final void show(@NonNull Toast2 toast2, boolean replace) {
        toast2.replace = replace;
        if (this.undoBar == null) {
            this.queue.add(toast2);
        } else if (!this.enabled) {
            this.queue.add(toast2);
        } else if (this.current == null) {
            display(toast2);
        } else if (replace) {
            // At most one replacing toast waits at the head. For example, queue [R1, A] plus a new
            // replacing R2 becomes [R2, A], while [A] becomes [R2, A].
            if (this.queue.size() > 0 && this.queue.get(0).replace) {
                this.queue.remove(0);
            }
            this.queue.add(0, toast2);
            this.undoBar.a(true);
            // The queue is non-empty and the manager is enabled here, so dismiss schedules the
            // hide runnable, which shows the new head.
            dismiss();
        } else {
            this.queue.add(toast2);
        }
    }

    /** Makes the undo bar visible with the given toast's content. */
    public final void display(@NonNull Toast2 toast2) {
        // current must be set first, because updateBar reads the button text and icon from current
        // rather than from its argument.
        this.current = toast2;
        com.allavel.libs.undobar.a undoBar = this.undoBar;
        undoBar.f = this.undoListener;
        undoBar.h = toast2.duration;
        View.OnClickListener onClickListener = undoBar.e;
        UndoBarView undoBarView = undoBar.a;
        undoBarView.setOnUndoClickListener(onClickListener);
        undoBarView.setMessage(undoBar.g);
        undoBar.c.removeCallbacks(undoBar.d);
        undoBarView.invalidate();
        undoBarView.setOnDrawListener(new com.allavel.libs.undobar.b(undoBar));
        undoBarView.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = undoBar.b;
        animator.cancel();
        undoBarView.setVisibility(View.VISIBLE);
        animator.alpha(1.0F).setDuration(undoBar.i).setListener(new UndoBarShowListener(undoBar));
        updateBar(toast2);
    }

    public final void updateBar(@NonNull Toast2 toast2) {
        com.allavel.libs.undobar.a undoBar = this.undoBar;
        CharSequence message = undoBar.g = toast2.message;
        UndoBarView undoBarView = undoBar.a;
        if (undoBarView != null) {
            undoBarView.setMessage(message);
        }
        // The bar's view must be an OperaUndoBarView, or this cast fails.
        OperaUndoBarView operaUndoBarView = (OperaUndoBarView) this.undoBar.a;
        operaUndoBarView.setMultilineMessage(toast2.multilineMessage);
        operaUndoBarView.setButtonText(this.current.buttonText);
        operaUndoBarView.setButtonIcon(this.current.buttonIcon);
    }

    public final class HideUndoRunnable implements Runnable {
        public final void run() {
            UndoBarManager.this.undoBar.f = null;
            if (UndoBarManager.this.current != null) {
                if (UndoBarManager.this.current.undoAction != null) {
                    UndoBarManager.this.current.undoAction.undo();
                    UndoBarManager.this.current.undoAction = null;
                }
                UndoBarManager.this.current = null;
            }
            if (UndoBarManager.this.canShowNext()) {
                // Each run advances only one toast. The next one waits until this toast is
                // dismissed.
                UndoBarManager.this.display(UndoBarManager.this.queue.remove(0));
            }
        }
    }
}
