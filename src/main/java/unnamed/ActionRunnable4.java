package unnamed;

import android.view.View;

import androidx.viewpager.widget.RtlViewPager;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;
import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.consent.ConsentManager;
import com.opera.android.custom_views.RoundView;
import com.opera.android.feednews.FeedNewsBrowserPage;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * Runs one of several actions chosen by type. The target must be of the class that its case casts
 * to, or the cast throws ClassCastException. Any type above 10 goes to the default branch.
 */
public final class ActionRunnable4 implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable4 (Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.type) {
            case 0:
                ((Boot.ProviderInstallCallback) this.target).onProviderInstalled();
                return;
            case 1:
                ConsentManager.Companion consentHolder = ConsentManager.Companion;
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                ((Consumer2<NewsFeedBackend>) this.target).accept(backend);
                return;
            case 2:
                DTBAdMRAIDInterstitialController.h((DTBAdMRAIDInterstitialController) this.target);
                return;
            case 3:
                FeedNewsBrowserPage feedNewsBrowserPage = (FeedNewsBrowserPage) this.target;
                feedNewsBrowserPage.isReady = true;
                feedNewsBrowserPage.updateToolbarVisibility();
                return;
            case 4:
                PagerController pagerController = (PagerController) this.target;
                RtlViewPager rtlViewPager = pagerController.viewPager;
                // Does nothing until both the pager and its listener are set. Otherwise the
                // current page is reported to the listener again.
                if (rtlViewPager == null) {
                    return;
                }
                PageSelectionListener pageListener = pagerController.pageListener;
                if (pageListener == null) {
                    return;
                }
                pageListener.onPageSelected(rtlViewPager.getCurrentItem());
                return;
            case 5:
                ((NewsOptionsFragment) this.target).onCloseRequested(false);
                return;
            case 6:
                RoundView.DrawResultListener drawResultListener = ((RoundView) this.target).drawResultListener;
                if (drawResultListener != null) {
                    RedPacketShareDialog redPacketShareDialog = (RedPacketShareDialog) drawResultListener;
                    View view = redPacketShareDialog.rootView;
                    // The arrow is shown only when the dialog view and the red packet both exist.
                    // The 600 ms fade runs only if the animated view is also set.
                    if (view == null || redPacketShareDialog.receivedRoundView == null) {
                        return;
                    }
                    view.findViewById(ViewIds.red_packet_received_arrow).setVisibility(0);
                    View view2 = redPacketShareDialog.receivedContainer;
                    if (view2 == null) {
                        return;
                    }
                    RedPacketShareDialog.fadeToDim(new RedPacketAnimListener(redPacketShareDialog), view2, 600);
                    return;
                }
                return;
            case 7:
                int i2 = RecommendationLanguageChoiceFragment.DEFAULT_INDEX;
                ((CountryPopupAdapter) this.target).getClass();
                return;
        }
    }
}
