package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Ends a forward move of a flow: removes the screen that the new one replaced.
 */
public final class ReplaceFragmentTask implements Runnable {
    public final FragmentNavigator navigator;
    public final Fragment previous;

    public ReplaceFragmentTask(FragmentNavigator navigator, Fragment previous) {
        this.navigator = navigator;
        this.previous = previous;
    }

    @Override
    public void run() {
        if (previous == null || !previous.isAdded()) {
            return;
        }
        FragmentTransaction transaction = navigator.manager.beginTransaction();
        transaction.remove(previous);
        navigator.commitTransaction(transaction);
    }
}
