/*
 * A fragment strict-mode Violation that carries the offending fragment and a message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentTagHelper extends androidx.fragment.app.strictmode.Violation {
    public FragmentTagHelper(Fragment fragment, String message) {
        super(fragment, message);
    }
}
