package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment that refreshes its content when asked (DispatchRunnable2 kind 12), but only while its
 * view exists and it is started.
 */
public abstract class ReloadableFragment extends Fragment {
    public boolean stopped;

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    public abstract void refreshContent();
}
