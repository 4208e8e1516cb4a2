package unnamed;

import android.view.View;

/**
 * A task run on a view; the kind selects what it does with it.
 * Kind 1 (the first field of a borderless form): focuses the field once every field has its focus
 * listener, so the shared listener shows the focused state from the start.
 */
public final class ViewAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.requestFocus();
        }
    }
}
