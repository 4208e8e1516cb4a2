/*
 * Takes a consent placement, requests consent for it on the fragment's activity, and fades in the
 * dimmer without waiting for the answer. The consent response reaches a ConsentIntroCallback
 * through a listener bound to the fragment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.consent.ConsentManager;

/** Shows the consent dialog for the accepted placement and fades in the intro dimmer. */
public final class ConsentAcceptCallback implements Consumer2 {

    public final OnboardingConsentFragment fragment;
    public final View contentView;
    public final View rootView;

    public ConsentAcceptCallback(OnboardingConsentFragment fragment, View contentView, View rootView) {
        this.fragment = fragment;
        this.contentView = contentView;
        this.rootView = rootView;
    }

    @Override
    public final void accept(Object value) {
        // Unchecked cast: a value that is not a Placement throws ClassCastException.
        ConsentManager.Placement placement = (ConsentManager.Placement) value;
        Fragment fragment = this.fragment;
        ConsentManager consentManager = ConsentManager.getInstance();
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while it is.
        FragmentActivity activity = fragment.requireActivity();
        // Binding the response to the fragment lets the intro callback act on that fragment and
        // the content view.
        FragmentCallbacks.ResponseListener responseListener =
                FragmentCallbacks.bind(
                        fragment,
                        new ConsentIntroCallback(0, fragment, contentView));
        consentManager.requestConsent(
                activity,
                new ConsentManager.ConsentCallback(responseListener),
                placement,
                true,
                true);

        View dimmer = rootView.findViewById(ViewIds.consent_intro_dimmer);
        // The start value 0 is fully transparent, so the dimmer goes from clear to the black_50
        // color over 200 ms.
        ValueAnimator animator =
                ValueAnimator.ofArgb(
                        0,
                        ContextColors.getColor(rootView.getContext(), ColorIds.black_50));
        animator.setDuration(200L);
        animator.setInterpolator(
                ViewAnimationUtils.Interpolators.accelerateDecelerate);
        // Each frame passes the current ARGB value to the updater, which applies it to the dimmer
        // view.
        animator.addUpdateListener(
                new BackgroundColorUpdater(dimmer));
        // Starting right after requestConsent returns means the fade runs alongside the consent
        // dialog.
        animator.start();
    }
}
