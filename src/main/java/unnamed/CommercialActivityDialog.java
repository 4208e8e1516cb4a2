/*
 * Shows an operating-activity item as a no-title dialog whose theme and layout follow the style
 * code from the arguments. onCreate reads the id and style and picks a theme. onCreateView fetches
 * the item from the activities manager, inflates that style's layout, fills it from the item's
 * colors, texts, sizes and image URLs, and hands the item to the news feed backend. While the
 * dialog is started, the host activity is held in portrait, and onStop restores the orientation
 * saved in onAttach. Content clicks go through openItem, the close button reports event 52
 * instead, and every click dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.hints.HintEvent;
import com.opera.android.hints.HintManager;
import com.opera.android.hints.ShowHintEvent;
import com.opera.android.recommendations.views.SizeNotifyingImageView;

public class CommercialActivityDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Theme resource chosen in onCreate from styleId; it stays 0 when the style is unknown,
     * because onCreate returns before assigning it.
     */
    public int themeRes;
    @Nullable
    public String activityId;
    /**
     * Item looked up in onCreateView; it is null until then or when the manager has no such item,
     * and in that case any click only dismisses.
     */
    @Nullable
    public NewsItem2 adData;
    /**
     * Style code from the "style" argument; it picks the theme, the layout and which views get
     * filled. Bundle.getInt gives 0 when the key is absent, and no case handles 0.
     */
    public int styleId;
    /**
     * Orientation the activity requested before this dialog, saved in onAttach so onStop can undo
     * the portrait lock set in onStart.
     */
    public int originalOrientation;
    /**
     * Created and added to the network monitor's listeners only for style 400; onDestroyView
     * removes and clears it, so a rebuilt view adds exactly one again.
     */
    @Nullable
    public ActivityLifecycleListener lifecycleListener;

    public boolean wasShown;
    public boolean wasHidden;

    @Override
    public final int getTheme() {
        
        switch (styleId) {
            case 100:
            case 102:
            case 103:
            case 104:
            case 400:
                return themeRes;
            default:
                return themeRes;
        }
    }

    /**
     * Applies a no-title style with themeRes; onCreate calls it before the dialog exists, which
     * DialogFragment requires for setStyle to take effect.
     */
    public void applyStyle() {
        setStyle(STYLE_NO_TITLE, themeRes);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, otherwise this cast throws.
        originalOrientation = ((Activity) context).getRequestedOrientation();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments may be null; activityId then stays null and styleId stays 0, so onCreate
        // returns early and onCreateView returns null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("activityId");
            styleId = bundle.getInt("style");
        }

        // Styles 100, 102, 103 and 104 get OperaDialog and 400 gets OperaShakeDialog; any other
        // code returns here and skips applyStyle.
        switch (styleId) {
            case 100:
            case 102:
            case 104:
                themeRes = R.style.OperaDialog;
                break;

            case 103:
                themeRes = R.style.OperaDialog;
                break;
            case 400:
                themeRes = R.style.OperaShakeDialog;
                break;
            default:
                return;
        }
        applyStyle();

        Bundle extras = getArguments();
        if (extras != null) {
            activityId = extras.getString("activityId");
            styleId = extras.getInt("style");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with getTheme so the dialog window uses the style's theme; touching outside the
        // window does not dismiss it.
        Dialog dialog = new Dialog(getActivity(), getTheme());
        
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning null leaves the dialog without content; this happens for a missing id, for an
        // item the manager can't find, and for a style with no layout.
        if (activityId == null) {
            return null;
        }

        OperatingActivitiesManager activityManager = App.operatingActivitiesManager();

        adData = activityManager.getItem(styleId, activityId);
        if (adData == null) {
            return null;
        }

        View fragmentContentView = null;

        // Layout per style: 100 and 102 share commercial_activity_dialog, 103 and 104 share the
        // second-style layout, and 400 uses the shake layout; any other code inflates nothing.
        switch (styleId) {
            case 100:
                fragmentContentView = inflater.inflate(R.layout.commercial_activity_dialog, container, false);
                break;
            case 102:
                fragmentContentView = inflater.inflate(R.layout.commercial_activity_dialog, container, false);
                break;
            case 103:
            case 104:
                fragmentContentView = inflater.inflate(R.layout.commercial_activity_dialog_style_second, container, false);
                break;
            case 400:
                fragmentContentView = inflater.inflate(R.layout.shake_activity_dialog_fragment, container, false);
                break;
            default:
                break;
        }
        if (fragmentContentView == null) {
            return null;
        }

        // Each of these layouts needs this close view, since it is used without a null check.
        final StylingImageView closeButton = (StylingImageView) fragmentContentView.findViewById(R.id.commercial_activity_dialog_close);

        int closeColor = adData.closeColor;
        // Integer.MAX_VALUE marks an unset color, here and in the button and banner colors below;
        // in that case the icon keeps the color from its layout.
        if (closeColor != Integer.MAX_VALUE) {
            closeButton.setImageColor(ColorStateList.valueOf(closeColor));
        }

        closeButton.setOnClickListener(this);

        // Styles 100 and 103 fill the button, title, description and an optional small banner; 102
        // and 104 show one large image; 400 shows a shake animation or a plain banner.
        switch (styleId) {
            case 100:
            case 103: {
                if (adData != null) {

                    View dialogContainer = fragmentContentView.findViewById(R.id.commercial_activity_dialog_banner);

                    dialogContainer.setVisibility(View.VISIBLE);

                    View btn = fragmentContentView.findViewById(R.id.commercial_activity_dialog_button);
                    StylingTextView buttonTextView = (StylingTextView) btn;
                    btn.setOnClickListener(this);
                    buttonTextView.setText(StringResolver.resolve(getContext(), adData.buttonText));

                    // Sizes are in sp and are used only when positive; 0 or less keeps the
                    // layout's size. The same rule holds for the title, the description and the
                    // shake texts.
                    if (adData.buttonTextSize > 0) {
                        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adData.buttonTextSize);
                    }

                    int round = getResources().getDimensionPixelOffset(R.dimen.commercial_activity_button_radius);
                    if (adData.buttonStartColor != Integer.MAX_VALUE) {
                        // A missing end color repeats the start color, so start 0xFF112233 with
                        // the end unset yields the two-stop gradient {0xFF112233, 0xFF112233}, a
                        // solid fill with corner radius round.
                        int mEndColor = adData.buttonEndColor != Integer.MAX_VALUE ? adData.buttonEndColor : adData.buttonStartColor;
                        btn.setBackground(
                                GradientDrawableFactory.createGradientDrawable(new
                                        int[]{adData.buttonStartColor, mEndColor}, round));
                    } else {
                        // Without a start color, the button gets a rounded rectangle with no color
                        // set and only the corner radius applied.
                        GradientDrawable backgroundGradientDrawable = new GradientDrawable();
                        backgroundGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        backgroundGradientDrawable.setCornerRadius(round);
                        btn.setBackground(backgroundGradientDrawable);
                    }

                    View title = fragmentContentView.findViewById(R.id.commercial_activity_dialog_title);
                    StylingTextView titleTextView = (StylingTextView) title;
                    titleTextView.setText(StringResolver.resolve(getContext(), adData.title));
                    if (adData.titleTextSize > 0) {
                        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adData.titleTextSize);
                    }

                    View des = fragmentContentView.findViewById(R.id.commercial_activity_dialog_des);
                    StylingTextView descriptionView = (StylingTextView) des;
                    descriptionView.setText(StringResolver.resolve(getContext(), adData.description));
                    if (adData.descriptionTextSize > 0) {
                        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, adData.descriptionTextSize);
                    }


                    // The small banner is set up only when an image URL exists; its gradient has
                    // radius 0, and SmallBannerSizeListener receives its measured size.
                    if (!TextUtils.isEmpty(adData.bannerImageUrl)) {
                        View b = fragmentContentView.findViewById(R.id.commercial_activity_dialog_small_banner);
                        SizeNotifyingImageView smallBanner = (SizeNotifyingImageView) b;
                        if (adData.smallBannerColorStart != Integer.MAX_VALUE) {
                            int endColor = adData.smallBannerColorEnd != Integer.MAX_VALUE ? adData.smallBannerColorEnd : adData.smallBannerColorStart;
                            smallBanner.setBackground(
                                    GradientDrawableFactory.createGradientDrawable(new
                                            int[]{adData.smallBannerColorStart, endColor}, 0));
                        }

                        smallBanner.setMeasuredSizeListener(new SmallBannerSizeListener(this, smallBanner));
                    }
                }
                break;
            }
            case 102:
            case 104:
                if (adData != null) {
                    AsyncImageView fullImage = fragmentContentView.findViewById(R.id.commercial_activity_dialog_big_banner);

                    // An empty URL leaves the image unloaded, but the view is still shown and
                    // clickable.
                    if (!TextUtils.isEmpty(adData.bannerImageUrl)) {
                        fullImage.load(adData.bannerImageUrl);
                    }

                    fullImage.setOnClickListener(this);
                    fullImage.setVisibility(View.VISIBLE);
                }
                break;
            case 400: {
                if (adData != null) {
                    AsyncImageView banner = fragmentContentView.findViewById(R.id.banner);
                    View shakeContainer = fragmentContentView.findViewById(R.id.shake_container);
                    TextView shakeTitle = fragmentContentView.findViewById(R.id.shake_title);
                    TextView shakeSubTitle = fragmentContentView.findViewById(R.id.shake_subtitle);
                    // Shake ads show the man and device images with their titles and hide the
                    // banner; other items show only the banner and hide each shake view.
                    if (ShakeBaseFragment.isShakeAd(adData)) {
                        getContext();
                        AsyncImageView man = fragmentContentView.findViewById(R.id.shake_man);
                        AsyncImageView device = fragmentContentView.findViewById(R.id.shake_device);
                        man.setListener(new ImageAnimationListener(this, man, device));
                        man.load(adData.shakeManImageUrl);
                        device.setListener(new DeviceImageListener(this, device));
                        device.load(adData.shakeDeviceImageUrl);
                        shakeContainer.setOnClickListener(this);
                        shakeContainer.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.GONE);

                        // The title and subtitle appear only when non-empty; once shown, each
                        // opens the item on click, as the shake container does.
                        if (!TextUtils.isEmpty(adData.title)) {
                            String title = adData.title;
                            int titleSize = adData.titleTextSize;
                            if (titleSize>0) {
                                shakeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
                            }
                            shakeTitle.setText(StringResolver.resolve(getContext(), title));
                            shakeTitle.setVisibility(View.VISIBLE);
                            shakeTitle.setOnClickListener(this);
                        }

                        if (!TextUtils.isEmpty(adData.subtitle)) {
                            String subTitle = adData.subtitle;
                            int subTitleSize = adData.subtitleTextSize;
                            if (subTitleSize>0) {
                                shakeSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, subTitleSize);
                            }
                            shakeSubTitle.setText(StringResolver.resolve(getContext(), subTitle));
                            shakeSubTitle.setVisibility(View.VISIBLE);
                            shakeSubTitle.setOnClickListener(this);
                        }
                    } else {
                        if (!TextUtils.isEmpty(adData.bannerImageUrl)) {
                            banner.load(adData.bannerImageUrl);
                        }

                        banner.setOnClickListener(this);
                        banner.setVisibility(View.VISIBLE);
                        shakeContainer.setVisibility(View.GONE);
                        shakeTitle.setVisibility(View.GONE);
                        shakeSubTitle.setVisibility(View.GONE);
                    }
                }

                // The listener is made once and reused; it is added on each view creation, and
                // onDestroyView balances this by removing it.
                if (lifecycleListener == null) {
                    lifecycleListener = new ActivityLifecycleListener(this);    
                }
                App.networkMonitor().listeners.add(lifecycleListener);
                break;
            }
            default:
                break;
        }

        // Reached for every style that inflated a layout, so each shown item is handed to the news
        // feed backend.
        App.appState().getNewsFeedBackend().addArticle(adData);

        return fragmentContentView;
    }

    @Override
    public final void onDestroyView() {
        // Unregistering before super stops the network monitor from keeping a listener that refers
        // to this dialog after its view is gone.
        if (lifecycleListener != null) {
            App.networkMonitor().listeners.remove(lifecycleListener);
            lifecycleListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        
        super.onStart();
        // Portrait is forced while the dialog is started; getActivity must be non-null here and in
        // onStop.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onStop() {
        getActivity().setRequestedOrientation(originalOrientation);
        super.onStop();
    }

    @Override
    public final void onClick(View view) {
        // With no item, any click just closes the dialog.
        if (adData == null) {
            dismiss();
            return;
        }

        int id = view.getId();
        // Content views open the item, and the close button takes the other branch; any other id
        // only dismisses.
        if (id == R.id.commercial_activity_dialog_big_banner
                || id == R.id.commercial_activity_dialog_button
                || id == R.id.shake_container
                || id == R.id.shake_title
                || id == R.id.shake_subtitle
                || id == R.id.banner) {
            openItem(adData);
        } else if (id == R.id.commercial_activity_dialog_close) {
            // Both delayed posts run only when the item has an action URL; the first is queued 200
            // ms after the click.
            if (!TextUtils.isEmpty(adData.actionUrl)) {
                String clickUrl = adData.actionUrl;
                ThreadUtils.postToMainThreadDelayed(new DispatchRunnable10(clickUrl, 1), 200);
                // The hint shown by the first runnable is taken down again after 3000 ms.
                ThreadUtils.postToMainThreadDelayed(() -> EventDispatcher2.post(new ShowHintEvent(false, HintManager.HintType.ME_BUTTON_ACTIVITY, null)), 3000);
            }

            if (adData.showMessageHint) {
                HintEvent event = new HintEvent(false, HintManager.HintType.ME_BUTTON_NEW_MESSAGE);
                EventDispatcher2.post(event);
            }

            FeedbackTracker tracker = App.appState().getNewsFeedBackend().feedTracker;
            // Closing is reported as event 52 with the item id and style, whether or not a URL
            // exists.
            FeedbackTracker.PlainActivityEvent clickEvent = new FeedbackTracker.PlainActivityEvent(52, new unnamed.ActivityInfo(adData.id, styleId));
            tracker.enqueueImpression(clickEvent, false);
        }
        // Every path ends here, so each click closes the dialog after its action.
        dismiss();
    }

    /** The item's action: the tap is reported (event 51, as for the item's feed card) and its link opened. */
    private void openItem(@NonNull NewsItem2 item) {
        // The tap is reported even when there is no URL; only opening the link is skipped.
        App.appState().getNewsFeedBackend().feedTracker.enqueueImpression(
                new FeedbackTracker.SimpleActivityEvent(51, new unnamed.ActivityInfo(item.id, styleId)), false);
        if (!TextUtils.isEmpty(item.actionUrl)) {
            ExternalUrlOpener.openConfiguredUrl(item.actionUrl, item.id,
                    com.opera.android.browser.Browser.UrlOrigin.CommercialActivity);
        }
    }
}
