/*
 * Drives the activity that shows a native interstitial ad. onCreate inflates the ad layout and
 * builds the close control in the configured style. It fills the app header and the ad's image,
 * icon, title, description and call-to-action, then wires clicks, optional gestures and an
 * optional measurement session before reporting the ad as shown. The NativeInterstitialAd passed
 * in is shared state: it receives the activity reference, click context and session. onDestroy,
 * onPause and onResume read it back to end the session, report dismissal, and pause or resume the
 * close countdown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.ad.interstitial.AdActivity;
import com.opera.ad.interstitial.CloseButton;
import com.opera.ad.interstitial.CloseCountdown;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InterstitialPresenter extends AdActivity.Delegate {
    public final NativeInterstitialAd state;
    public CloseButton dialog;

    public InterstitialPresenter(AdActivity activity, NativeInterstitialAd state) {
        super(activity);
        this.state = state;
    }

    @Override
    public final void onCreate() {
        NativeInterstitialAd state = this.state;
        int d = state.layoutId;
        AdActivity adActivity = this.kind;
        adActivity.setContentView(d);
        CloseButton.Config closeConfig = state.kind;
        // Style ordinals go through AdTypeSwitchMap, so ordinal 2 picks the skip button, 1 the
        // roller and 0 the static close view. Any other style keeps its configured view id.
        switch (AdTypeSwitchMap.ordinalMap[closeConfig.style.ordinal()]) {
            case 1:
                closeConfig.viewId = AdViewIds.skip_button;
                break;
            case 2:
                closeConfig.viewId = AdViewIds.roller;
                break;
            case 3:
                closeConfig.viewId = AdViewIds.static_close;
                break;
            default:
        }

        // The close control is built only after its view id is chosen. It is kept in dialog so
        // onPause and onResume can reach its countdown.
        dialog = closeConfig.build(adActivity, new IndexedCallback(this, 8));

        // A weak reference, so the ad state does not keep the activity alive after it finishes.
        state.activityRef = new WeakReference<>(adActivity);

        Context context = state.context;
        ViewGroup rootView = (ViewGroup) adActivity.findViewById(AdViewIds.adx_native_interstitial_root);

        ImageView ivLogo = (ImageView) adActivity.findViewById(AdViewIds.adx_native_interstitial_logo);
        TextView tvAppName = (TextView) adActivity.findViewById(AdViewIds.adx_native_interstitial_app_name);
        ImageView ivFwd = (ImageView) adActivity.findViewById(AdViewIds.adx_native_interstitial_forward);
        // The forward arrow gets its own listener, separate from the shared ad click handler wired
        // below.
        ivFwd.setOnClickListener(new ClickDispatcher7(adActivity, 11));
        List list = AdUtils.kind;

        Drawable appIcon = null;
        // If the package is not found, appIcon stays null and the logo view is left untouched.
        try {
            String packageName = AdUtils.packageNameOf(context);
            appIcon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (appIcon != null) {
            ivLogo.setImageDrawable(appIcon);
        }

        ApplicationInfo info = context.getApplicationInfo();
        int labelRes = info.labelRes;
        // A labelRes of 0 means the app label is plain text in nonLocalizedLabel; otherwise the
        // label is read from resources.
        String appName = labelRes == 0 ? info.nonLocalizedLabel.toString() : context.getString(labelRes);
        tvAppName.setText(appName);

        ImageView image = (ImageView)adActivity.findViewById(AdViewIds.adx_native_interstitial_image);
        ViewGroup bottom = (ViewGroup)adActivity.findViewById(AdViewIds.adx_native_interstitial_bottom);
        ImageView icon = (ImageView)adActivity.findViewById(AdViewIds.adx_native_interstitial_icon);
        TextView title = (TextView)adActivity.findViewById(AdViewIds.adx_native_interstitial_title);
        TextView desc = (TextView)adActivity.findViewById(AdViewIds.adx_native_interstitial_desc);
        Button cta = (Button)adActivity.findViewById(AdViewIds.adx_native_interstitial_cta);
        AdResponse.Assets adAssets = state.assets;
        String imageUrl = adAssets.imageUrl;
        String iconUrl;
        String text;

        // image and icon may be absent from the layout, but bottom, title, desc and cta are used
        // without checks and must exist. An empty image URL hides the image view.
        if (image != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                image.setVisibility(View.GONE);
            } else {
                ImageLoader.load(context, imageUrl, new ImageViewTarget(state, image));
            }
        }

        // The bottom bar is hidden only when icon, title and description are all empty and there
        // is no call-to-action to show, either because showCta is off or because its text is
        // empty.
        if (TextUtils.isEmpty(adAssets.iconUrl) && TextUtils.isEmpty(adAssets.title) && TextUtils.isEmpty(adAssets.description) && (!adAssets.showCta || TextUtils.isEmpty(adAssets.ctaText))) {
            bottom.setVisibility(View.GONE);
        } else {
            iconUrl = adAssets.iconUrl;
            if (icon != null) {
                if (TextUtils.isEmpty(iconUrl)) {
                    icon.setVisibility(View.GONE);
                } else {
                    ImageLoader.load(context, iconUrl, new ImageViewTarget(state, icon));
                }
            }

            text = adAssets.title;
            if (TextUtils.isEmpty(text)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(text);
            }

            iconUrl = adAssets.description;
            if (TextUtils.isEmpty(iconUrl)) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setText(iconUrl);
            }

            if (adAssets.showCta) {
                iconUrl = adAssets.ctaText;
                if (TextUtils.isEmpty(iconUrl)) {
                    cta.setVisibility(View.GONE);
                } else {
                    cta.setText(iconUrl);
                }
            } else {
                cta.setVisibility(View.GONE);
            }
        }

        // Absent views enter this list as nulls and the loop below skips them. Every listener
        // shares one click handler and one click context; the context is created only once and
        // then reused.
        List views = Arrays.asList(image, icon, title, desc, cta);
        if (state.clickContext == null) {
            state.clickContext = new NativeInterstitialAd.ClickContext(state.activityRef);
        }

        NativeInterstitialAd.ClickContext clickContext = state.clickContext;
        AdConfig adConfig = state.adConfig;
        AdClickHandler clickHandler = new AdClickHandler(adActivity, adConfig, clickContext, null, null);

        for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
            View view = (View) iterator.next();
            if (view != null) {
                view.setOnClickListener(new AdViewClickListener(state, view, clickHandler));
            }
        }

        AdResponse.GestureConfig gestureCfg = state.gestureConfig;
        if (gestureCfg != null) {
            int touchTypes = gestureCfg.gestureMask;

            // No gesture listeners are attached when the mask is exactly 1 or has none of its low
            // three bits set. For example, a mask of 2 or 6 attaches them, while 8 does not.
            if (touchTypes != 1 && (touchTypes & 7) != 0) {
                Collection touchTargets = Arrays.asList(image, icon, title, desc, cta);
                CompositeListener bw = new CompositeListener(state, clickHandler);
                Iterator touchIterator = touchTargets.iterator();

                while (touchIterator.hasNext()) {
                    View touchView = (View) touchIterator.next();
                    if (touchView != null) {
                        touchView.setOnTouchListener(new AdGestures.GestureTouchListener(bw, null, gestureCfg));
                    }
                }
            }
        }

        // Measurement runs only when the ad carries a config. The session covers the root view
        // under the placement id and is ended in onDestroy.
        MeasurementConfig ad = state.measurementConfig;
        if (ad != null) {
            DrawStyle.initialize(context);

            String placement = adConfig.placementId;
            state.session = new WebViewSession(rootView, placement, ad, 1);
        }

        // The listener hears of the show only after every view and session is set up; updateState
        // runs last.
        InterstitialListener listener = state.listener;
        if (listener != null) {
            listener.onAdShown();
        }

        state.updateState(1);
    }

    @Override
    public final void onDestroy() {
        NativeInterstitialAd state = this.state;
        // The session is ended before the listener hears of the dismissal.
        AdSessionTracker session = state.session;
        if (session != null) {
            session.endSession();
        }

        InterstitialListener listener = state.listener;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public final void onPause() {
        // Removing the pending tick from the main handler stops the close countdown while the
        // activity is paused.
        CloseButton dialog = this.dialog;
        if (dialog != null) {
            CloseCountdown dialogState = dialog.kind;
            ThreadUtils.mainHandler.removeCallbacks(dialogState.tickRunnable);
        }

        state.getClass();
    }

    @Override
    public final void onResume() {
        // Hands ticking back to the countdown's resume; nothing happens if no close control was
        // built.
        CloseButton dialog = this.dialog;
        if (dialog != null) {
            CloseCountdown dialogState = dialog.kind;
            dialogState.resume();
        }

        state.getClass();
    }
}
