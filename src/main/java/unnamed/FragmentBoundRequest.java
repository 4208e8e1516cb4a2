/*
 * Passes a fragment and a string value straight to BaseFragmentRequest without adding behaviour.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentBoundRequest extends BaseFragmentRequest {
   public FragmentBoundRequest(Fragment fragment, String value) {
      super(fragment, value);
   }
}
