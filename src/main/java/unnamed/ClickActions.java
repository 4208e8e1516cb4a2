package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A click chosen by kind. Kind 5 (StartupInterestTagsFragment's skip button): the interest step
 * ends without following anything.
 */
public final class ClickActions implements View.OnClickListener {
    @NonNull
    public final Object target;
    public final int kind;

    public ClickActions(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            skipInterests((StartupInterestTagsFragment) target);
        }
    }

    /** Ends the interest step through the start activity, picks or not. */
    public static void skipInterests(@NonNull StartupInterestTagsFragment fragment) {
        if (fragment.feedSession != null && fragment.feedSession.callback != null) {
            fragment.feedSession.callback.onInterestsSaved();
        }
    }
}
