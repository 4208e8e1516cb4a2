package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 6 (ProfileFragment): the "log in" entry of the panel shown without an account starts the
 * social login; the profile rebinds through its account listeners once it succeeds.
 */
public final class SocialLoginClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SocialLoginClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            ((ProfileFragment) target).accountManager.login(null, view.getContext(), null);
        }
    }
}
