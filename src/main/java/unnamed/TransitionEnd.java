package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Ends a backward move of a flow: removes the screen that was popped.
 */
public final class TransitionEnd implements Runnable {
    public final FragmentNavigator navigator;
    public final FragmentTransitionHelper transition;
    public final Fragment popped;

    public TransitionEnd(FragmentNavigator navigator, FragmentTransitionHelper transition, Fragment popped) {
        this.navigator = navigator;
        this.transition = transition;
        this.popped = popped;
    }

    @Override
    public void run() {
        if (popped == null || !popped.isAdded()) {
            return;
        }
        FragmentTransaction transaction = navigator.manager.beginTransaction();
        transaction.remove(popped);
        navigator.commitTransaction(transaction);
    }
}
