package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Deferred transaction. It is built on the committer's fragment manager when run, not when the
 * task is created.
 */
public final class AddFragmentTask implements Runnable {
    public final FragmentCommitter host;
    public final Fragment fragment;

    public AddFragmentTask(FragmentCommitter host, Fragment fragmentToAdd) {
        this.host = host;
        this.fragment = fragmentToAdd;
    }

    @Override
    public final void run() {
        FragmentCommitter committer = this.host;
        FragmentManager fragmentManager = committer.fragmentManager;
        androidx.fragment.app.a transaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
        // The fragment goes into this transaction only. The committer, not this task, commits it.
        transaction.l(this.fragment);
        committer.commit(transaction);
    }
}
