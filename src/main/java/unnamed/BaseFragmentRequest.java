package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A request made for a fragment, with its string argument.
 */
public class BaseFragmentRequest {

    public final Fragment fragment;
    public final String value;

    public BaseFragmentRequest(Fragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }
}
