package unnamed;

import androidx.fragment.app.DialogFragment;

/** Base of the app's dialog fragments (plain and Hilt-injected); a DialogFragment of AndroidX. */
public abstract class BaseDialogFragment extends DialogFragment {
}
