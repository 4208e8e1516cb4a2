/*
 * Handles key events for the startup terms screen and returns true for every key, so all of them
 * are consumed. On the first Back key-down, it marks the popup as shown in the fragment. If the
 * fragment has a view, it then shows a TermsPopup inside that view and logs a UI event for the
 * popup.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public final class TermsPopupKeyListener implements View.OnKeyListener {

    public final StartupTermsFragment fragment;

    public TermsPopupKeyListener(StartupTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        final int kk = StartupTermsFragment.POPUP_ID;
        final StartupTermsFragment c = fragment;
        // Only the key-down of Back counts, so the matching key-up cannot open a second popup.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && !c.popupShown) {
            // The Back button is pressed
            c.popupShown = true;
            // popupShown is set before the view check, so a Back press while the view is absent
            // still blocks any later popup.
            View v = c.getView();
            if (v != null) {
                new StartupTermsFragment.TermsPopup(c.getContext(), c.host, c.config, c.callback)
                        .show(((ViewGroup) v), s -> {
                        });
                Analytics.get().logUiEvent(NewsUiElement.STARTUP_TERMS_FRAGMENT_POPUP,
                        StartupTermsFragment.buildParams(c.config, null), true);
            }
        }

        // This handler preempts the standard BACK handling for our very specific case of just
        // displaying the popup.
        return true;
    }
}
