/*
 * Fragment that shows a splash ad and drives a SplashAdPresenter through its lifecycle.
 * onCreateView builds the presenter with any ad placed in pendingAd beforehand, and the later
 * callbacks assume the presenter exists. Pause and resume stop and restart the visibility tracker
 * and the countdown, onSaveInstanceState keeps the remaining time, and onDestroyView releases the
 * ad section. onStart resets impression tracking only the first time it runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.PageAdSection;
import com.opera.android.ads.SplashAdPresenter;
import com.opera.android.startpage.framework.PageVisibilityTracker;

import java.util.Collections;
import java.util.Set;

public class PushBackSplashAdFragment extends BaseFragment implements SplashAdPresenter.Listener, ProminentFragment {

    @NonNull
    public SplashAdPresenter adPresenter;

    /**
     * Must be set before the view is created; onCreateView uses it once.
     */
    @Nullable
    public AdInstance2 pendingAd;

    public boolean firstStart = true;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.push_back_splash_ad_fragment, viewGroup, false);
        AdInstance2 adInstance2 = this.pendingAd;
        // A present ad is wrapped as a one-element set; with none, null is passed on.
        Set pendingAds = adInstance2 != null ? Collections.singleton(adInstance2) : null;
        // Clearing it means a recreated view starts without the earlier ad.
        this.pendingAd = null;
        // bundle is the saved state and may carry the remaining_time stored by
        // onSaveInstanceState.
        this.adPresenter = new SplashAdPresenter(viewGroup.getContext(), this, root, 3, bundle, this, new PageAdSectionDelegate(pendingAds), AdPlacementType.RETURN_PAGE_PUSH, null);
        return root;
    }

    @Override // com.opera.android.BaseFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        SplashAdPresenter presenter = this.adPresenter;
        PageAdSection pageAdSection = presenter.pageAdSection;
        // The section is destroyed and then nulled, so repeated calls skip it.
        if (pageAdSection != null) {
            pageAdSection.destroy();
            presenter.pageAdSection = null;
        }
        // Removing the pending tick stops countdown callbacks once the view is gone.
        presenter.handler.removeCallbacks(presenter.tickRunnable);
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        SplashAdPresenter presenter = this.adPresenter;
        PageVisibilityTracker tracker = presenter.visibilityTracker;
        if (tracker != null) {
            tracker.pause();
        }
        // The countdown tick stops while the fragment is paused; onResume starts it again through
        // startCountdown.
        presenter.handler.removeCallbacks(presenter.tickRunnable);
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        SplashAdPresenter presenter = this.adPresenter;
        PageVisibilityTracker tracker = presenter.visibilityTracker;
        if (tracker != null) {
            tracker.resume();
        }
        presenter.startCountdown();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("remaining_time", this.adPresenter.remainingTime);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        AdsFacade adsFacade = App.adsFacade();
        // firstStart is true only until the first onStart finishes, so later restarts only call
        // onAdPageStarted.
        if (this.firstStart) {
            adsFacade.impressionTracker.reset();
        }
        adsFacade.onAdPageStarted();
        this.firstStart = false;
    }

    @Override // com.opera.android.ads.SplashAdPresenter.Listener
    public final void hideAdSection() {
        onDismissRequest(false);
    }
}
