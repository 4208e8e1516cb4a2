/*
 * Runnable that hides one fragment: when run, it opens a transaction on the owner's fragment
 * manager and marks the fragment hidden.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class AddFragmentTask2 implements Runnable {
  public final FragmentNavigator owner;
  public final Fragment fragment;

  public AddFragmentTask2(FragmentNavigator owner, Fragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
  }

  @Override
  public void run() {
    FragmentManager manager = owner.manager;
    FragmentTransaction transaction = manager.beginTransaction();
    transaction.hide(fragment);
    // The owner commits the transaction; the hide has no effect until that commit happens.
    owner.commitTransaction(transaction);
  }
}
