/*
 * Forwards callbacks from many unrelated listener interfaces to the single object held in target,
 * casting it to whatever type each callback needs. An instance is thus usable only through a
 * callback whose cast matches the object it was built with; a mismatched call fails with
 * ClassCastException. The ad-loaded path stores the new ad in its slot and resizes the slot's
 * view, and the switch path writes a boolean setting. The rest delegate to static helpers or
 * update views of the target.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.appsflyer.internal.AFb1tSDK;
import com.appsflyer.internal.AFg1sSDK;
import com.appsflyer.internal.AFg1tSDK;
import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdSlot;
import com.opera.android.ads.PageAdSection;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;

import java.util.HashSet;

public final class CallbackAdapter7 implements DTBMRAIDCloseButtonListener, CommentPostLayout.Listener, ToggleView.Listener, PageAdSection.AdListener, SwitchButton.Listener, PopupMenuController.Listener, ObjectCallback, AFg1tSDK {

    public final Object target;

    /**
     * Only obj is kept; the event time and long arguments are ignored.
     */
    public CallbackAdapter7(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime source, Object obj, long time) {
        this.target = obj;
    }

    public CallbackAdapter7(Object obj) {
        this.target = obj;
    }

    @Override
    public void onAdLoaded(AdInstance adInstance) {
        AdSlot slot = (AdSlot) target;
        // The slot is reset before the loaded ad is stored in it, and nothing further happens when
        // the slot holds no view pair or the pair has no view.
        slot.reset();
        slot.ad = adInstance.ad;
        ObjectPair viewRef = slot.viewRef;
        if (viewRef != null) {
            ((AdHost) viewRef.first).getClass();
            View view = (View) viewRef.second;
            if (view != null) {
                AdInstance2 adInstance2 = adInstance.ad;
                if (adInstance2 == null) {
                    return;
                }
                // Height is the only layout parameter changed; for example a NativeAd whose style
                // is null skips the first branch, is not a ThirdPartyAd, and gets WRAP_CONTENT.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                AdStyles.Style style;
                // MATCH_PARENT is used for full-screen native ads and native-interstitial
                // third-party ads. Every other ad gets WRAP_CONTENT.
                if ((adInstance2 instanceof NativeAd) && (style = ((NativeAd) adInstance2).source.style) != null && style.fullScreen) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (adInstance2 instanceof ThirdPartyAd) {
                    AdCreative creative = ((ThirdPartyAd) adInstance2).creative;
                    if (creative != null && creative.format == AdFormat2.NATIVE_INTERSTITIAL) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                // Setting the params back makes the view lay itself out again with the new height.
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b.v((com.applovin.impl.sdk.ad.b) target, (com.applovin.impl.y4) obj);
    }

    @Override
    public void useCustomButtonUpdated() {
        ApsInterstitialActivity.a((ApsInterstitialActivity) target);
    }

    @Override
    public void onDismissed(CommentPopupMenu commentPopupMenu) {
        // Detaches the dialog's finish listener and drops the reference; with no dialog held,
        // nothing happens.
        ProfileFragment profileFragment = (ProfileFragment) target;
        PopupDialog popupSheet = profileFragment.popupDialog;
        if (popupSheet != null) {
            popupSheet.setOnFinishedListener(null);
            profileFragment.popupDialog = null;
        }
    }


    @Override
    public void invoke(Object obj) {
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).getClass();
    }

    @Override
    public void onChecked(SwitchButton switchButton) {
        HashSet keys = InjectableFragment.registeredKeys;
        // The switch's current checked state becomes the stored value for the shake-and-win
        // notification channel key.
        boolean checked = switchButton.switchView.isChecked();
        ((SettingsManager) target).putBoolean(NotificationChannelManager.shakeAndWinChannel, checked);
    }

    @Override
    public void onRemoteConfigUpdateFinished(AFg1sSDK aFg1sSDK) {
        AFb1tSDK.f((AFb1tSDK) target, aFg1sSDK);
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        CommentInputPanel panel = (CommentInputPanel) target;
        // The indicator is visible only while the panel is, and the change is then passed on to
        // the panel's own listener.
        panel.indicatorView.setVisibility(z ? View.VISIBLE : View.GONE);
        panel.visibilityListener.onVisibilityChanged(z);
    }
}
