package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.opera.android.consent.ConsentManager;

/**
 * Told when the consent form started from the onboarding consent page is done (kind 0): the page's
 * own controls go away and onboarding goes on.
 */
public final class ConsentIntroCallback implements Consumer2<ConsentManager.Outcome> {
    public final int kind;
    /** The onboarding consent page. */
    @NonNull
    public final Fragment fragment;
    @NonNull
    public final View contentView;

    public ConsentIntroCallback(int kind, @NonNull Fragment fragment, @NonNull View contentView) {
        this.kind = kind;
        this.fragment = fragment;
        this.contentView = contentView;
    }

    @Override
    public void accept(ConsentManager.Outcome outcome) {
        contentView.setVisibility(View.GONE);
        ((OnboardingConsentFragment) fragment).finishOnboarding();
    }
}
