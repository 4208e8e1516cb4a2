/*
 * View helpers for the ad-block onboarding screen. FragmentViewBase captures a fragment's root
 * view once, and AdblockOnboardingViewHolder finds its four child views in that root. resetView
 * clears leftover animation state, and OnboardingStep shows its content view again when dismissed.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class AdblockOnboardingViews {
    public abstract static class OnboardingStep extends FragmentTransitionHelper {
        public View actionView;

        public View contentView;

        public View progressView;

        @Override
        public final void dismiss() {
            // finish(false) runs first; only after it is the content view, if one is set, made
            // visible.
            finish(false);
            if (this.contentView != null)
                this.contentView.setVisibility(View.VISIBLE);
        }
    }

    public abstract static class FragmentViewBase {
        public final View fragmentView;

        public FragmentViewBase(Fragment fragment) {
            // Reads getView() once, so the fragment's view must already exist; if it is null, each
            // subclass field lookup throws NullPointerException.
            this.fragmentView = fragment.getView();
        }
    }

    public static void resetView(@NonNull View view) {
        // Cancelling first keeps a running animation from writing over the reset translation and
        // alpha.
        view.animate().cancel();
        view.setTranslationX(0.0F);
        view.setAlpha(1.0F);
    }

    public static final class AdblockOnboardingViewHolder extends FragmentViewBase {
        public final View infoView = this.fragmentView.findViewById(R.id.onboard_adblock_info);

        public final View imageView = this.fragmentView.findViewById(R.id.adblock_image);

        public final View questionView = this.fragmentView.findViewById(R.id.onboard_adblock_enable_question);

        public final View footerView = this.fragmentView.findViewById(R.id.footer);

        public AdblockOnboardingViewHolder(Fragment fragment) {
            super(fragment);
        }
    }
}
