/*
 * Runnable that, when run, opens a transaction on the navigator's fragment manager that removes
 * the held fragment, and hands the transaction to the navigator.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class AddFragmentTask implements Runnable {
    public final FragmentNavigator host;
    public final Fragment fragment;

    public AddFragmentTask(FragmentNavigator host, Fragment fragmentToAdd) {
        this.host = host;
        this.fragment = fragmentToAdd;
    }

    @Override
    public final void run() {
        FragmentNavigator committer = this.host;
        FragmentManager fragmentManager = committer.manager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this.fragment);
        // Nothing is committed here; the navigator's commitTransaction decides how the removal is
        // committed.
        committer.commitTransaction(transaction);
    }
}
