/*
 * Holds the state of a transition between two fragments and finishes it at most once for each end
 * action. Without an end action, finish returns at once. While the transition is active, finish
 * turns the scroll bar back on and clears window flag 16. In every case it then runs the end
 * action and drops it.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentTransitionHelper {
    public boolean active;
    public Fragment fromFragment;
    public Fragment toFragment;
    public View scrollView;
    public Runnable endAction;

    public abstract void onStart();

    public abstract void onEnd();

    public void dismiss() {
        finish(false);
    }

    public final void finish(boolean isDestroyView) {
        if (this.endAction == null) {
            return;
        }
        // Cleanup runs only while active, but the end action runs either way. When isDestroyView
        // is true, onStart is called after the cleanup.
        if (this.active) {
            View view = this.scrollView;
            if (view != null) {
                view.setVerticalScrollBarEnabled(true);
            }
            toFragment.getActivity().getWindow().clearFlags(16);
            if (isDestroyView) {
                onStart();
            }
        }
        this.endAction.run();
        // Nulling the action makes later calls to finish or dismiss return early.
        this.endAction = null;
    }
}
