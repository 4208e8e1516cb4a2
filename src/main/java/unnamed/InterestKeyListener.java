package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

/** Kind 0: the back key on the interest step skips it, as its skip button does. */
public final class InterestKeyListener implements View.OnKeyListener {
    @NonNull
    public final StartupInterestTagsFragment fragment;
    public final int kind;

    public InterestKeyListener(@NonNull StartupInterestTagsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ClickActions.skipInterests(fragment);
        }
        return true;
    }
}
