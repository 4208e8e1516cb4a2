package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class AddFragmentTask2 implements Runnable {
  public final FragmentHost owner;
  public final Fragment fragment;

  public AddFragmentTask2(FragmentHost owner, Fragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
  }

  @Override
  public void run() {
    FragmentManager manager = owner.fragmentManager;
    androidx.fragment.app.a transaction = FragmentTransactions.create(manager, manager);
    // Builds a transaction on the owner's fragment manager, applies it to the fragment, and
    // commits it through the owner.
    transaction.k(fragment);
    owner.commit(transaction);
  }
}
