/*
 * Listener told, with a non-null FragmentManager and Fragment, when a fragment is attached.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public  interface  FragmentCallback {
  void onFragmentAttached(@NonNull  FragmentManager fm, @NonNull  Fragment f);
}
