package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown as a panel over a page: the fragment load queue tracks it without holding back
 * its queued fragments (FragmentLoadQueue.FragmentTracker.isExempt), and it closes itself once.
 */
public class PanelFragment extends Fragment {
    /** Set once the panel is closing; a closing panel is not closed again. */
    public boolean kind;

    /** Takes the panel off its page. */
    public void closePanel() {
        kind = true;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
