/*
 * Fragment base class that tracks whether its view exists and offers a helper for adding other
 * fragments. The flag is set in onViewCreated and cleared in onDestroyView. isSafeToCommit
 * combines that flag with host and saved-state checks, so callers can test it before running a
 * fragment transaction.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SafeDialogFragment extends Fragment {
    /**
     * True only between onViewCreated and onDestroyView.
     */
    public boolean viewCreated;

    /**
     * Returns false once instance state has been saved, because an ordinary commit at that point
     * would throw.
     */
    public final boolean isSafeToCommit() {
        return viewCreated && getHost() != null && !isStateSaved();
    }

    /**
     * Returns early when there is no activity. Otherwise it adds the fragment to the container and
     * the back stack, commits allowing state loss, and swallows any IllegalStateException so the
     * call simply has no effect.
     */
    public final void showFragment(@NonNull Fragment fragment, @IdRes int container) {
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }
        try {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            supportFragmentManager
                    .beginTransaction()
                    .add(container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }
}
