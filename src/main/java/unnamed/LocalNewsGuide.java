package unnamed;

import androidx.fragment.app.Fragment;

/** The page that asks the user to allow local news; {@link #finish()} closes it once answered. */
public class LocalNewsGuide extends Fragment {

    public void finish() {
        if (isAdded() && !isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
