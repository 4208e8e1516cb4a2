package unnamed;

import androidx.preference.PreferenceFragmentCompat;

/** The base of the app's preference screens (HiltPreferenceFragment attaches and injects them). */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {
}
