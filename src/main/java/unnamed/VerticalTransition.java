package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The transition between two onboarding screens that slides vertically; both views are put back at rest when it
 * starts over or ends.
 */
public final class VerticalTransition extends FragmentTransitionHelper {
    @Override
    public void onStart() {
        rest(toFragment);
    }

    @Override
    public void onEnd() {
        rest(fromFragment);
    }

    private static void rest(Fragment fragment) {
        View view = fragment != null ? fragment.getView() : null;
        if (view != null) {
            view.setTranslationY(0f);
        }
    }
}
