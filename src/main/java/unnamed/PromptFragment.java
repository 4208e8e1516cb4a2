package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A prompt page. When its answer comes (ActionCallback2 kind 0) and it isn't already closing, it
 * tells its activity, if that is a Host, that the prompt closed.
 */
public class PromptFragment extends Fragment {
    /** An activity that shows prompts and goes on once one closes. */
    public interface Host {
        void onPromptClosed();
    }

    /** Whether the page is on its way out: removed, or its activity gone or finishing. */
    public boolean isClosing() {
        FragmentActivity activity = getActivity();
        return isRemoving() || activity == null || activity.isFinishing();
    }
}
