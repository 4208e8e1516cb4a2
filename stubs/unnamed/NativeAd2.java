// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** An Adx native ad: how it is asked for, and the creative's texts and assets once loaded. */
public final class NativeAd2 extends LoadedAd {
    /** Per-request data sent with the load. */
    public static final class Request {
        /** The article the ad will be shown next to. */
        @Nullable
        public String contentId;
    }

    public final long timeoutMillis;
    @NonNull
    public final AdxAdType type;
    @NonNull
    public final Request request = new Request();
    public int requestedWidth;
    public float requestedRatio;
    @NonNull
    public AdxImageOptions imageOptions = AdxImageOptions.DEFAULT;
    public boolean preloadAssets;

    @Nullable public AdxCreateType createType;
    @Nullable public AdCreativeType format;
    @Nullable public String title;
    @Nullable public String description;
    @Nullable public String callToAction;
    @Nullable public String sponsor;
    @Nullable public String imageUrl;
    @Nullable public String assetUrl1;
    @Nullable public String assetUrl2;
    @Nullable public String extraAssetUrl1;
    @Nullable public String extraAssetUrl2;
    @Nullable public String extraAssetUrl3;
    @Nullable public String extraAssetUrl4;
    /** The ad may not be shown before this time (Clock.now()). */
    public long minTime;
    public boolean hasCallToAction;
    /** A masthead creative that opens a second, expanded part. */
    public boolean expandable;
    /** The app shows the ad in its full (not compact) native layout. */
    public boolean expanded;
    /** Masthead assets per theme: the icon, the alternative icon and the CTA image. */
    @Nullable public String darkIconUrl;
    @Nullable public String lightIconUrl;
    @Nullable public String darkIconAltUrl;
    @Nullable public String lightIconAltUrl;
    @Nullable public String darkCtaImageUrl;
    @Nullable public String lightCtaImageUrl;
    /** Poll, survey and lead-form creatives (format POLL, SURVEY_*, LEADS), as the ad server hands them. */
    /** Title shown once the answers are submitted. */
    public String A;
    /** Question text of a poll or single survey question. */
    public String o;
    /** Choice texts of a poll or single survey question. */
    @Nullable public java.util.ArrayList<Object> x;
    /** Poll vote counts keyed by choice index ("0", "1", ...). */
    @Nullable public java.util.HashMap<String, Object> y;
    /** The questions of a few-questions survey. */
    @Nullable public java.util.ArrayList<SectionData> z;
    /** How the ad's link is handled: 2 = the app installs its own link handler in P. */
    public int t0;
    /** The app's link handler for the ad (AdChoicePanel's LinkClickHandler). */
    @Nullable public Object P;
    /** The click target the app's call-to-action hands on. */
    @Nullable public Object N;

    /** Lead-form creatives: header texts, input fields, submit button style and privacy notice. */
    @Nullable public String iconUrl;
    @Nullable public String body;
    @Nullable public String promo;
    @Nullable public String inputNotice;
    public int submitButtonStyle;
    @Nullable public java.util.ArrayList<IdCodePair> inputFields;
    /** How a lead-form creative opens: 1 = a full-screen form fragment, else a dialog. */
    public int leadsType;
    public boolean hasPrivacyLink;
    @Nullable public String privacyText;
    @Nullable public String privacyLinkText;
    /** Header of the Adx small-image and three-image layouts. */
    @Nullable public String domain;
    public boolean compactHeader;
    /** The creative's large and small images, and the mediation adapter the ad was served through. */
    @Nullable public String bigImageUrl;
    @Nullable public String smallImageUrl;
    @Nullable public AdapterConfig adapterConfig;
    /** Image aspect ratio of the creative; negative when the ad gives none. */
    public float ratio = -1f;

    public final void reportLeadsEvent(int event) {
        reportEvent(event);
    }

    public final AdCreativeType getD() {
        return format;
    }

    public final String getW() {
        return description;
    }

    public final String getQ() {
        return callToAction;
    }

    public final boolean getP() {
        return hasCallToAction;
    }

    /** Sends the user's poll or survey answers (JSON); no ad server is reachable here, so it is only logged. */
    public final void k(@NonNull String response) {
        android.util.Log.d("NativeAd2", unitId + " response " + response);
    }

    /** Reports an ad event (e.g. 15 answers submitted, 5 lead form closed); no ad server is reachable here, so it is only logged. */
    public final void reportEvent(int event) {
        android.util.Log.d("NativeAd2", unitId + " event " + event);
    }

    /** The views the ad is shown in; set before registerMediaView, dropped by unregister. */
    @Nullable public android.view.View adView;
    @Nullable public java.util.List<android.view.View> clickableViews;
    @Nullable public android.view.View callToActionView;
    @Nullable public com.opera.ad.MediaView mediaView;

    /** Registers the set views: a click on any clickable or CTA view is an interaction with the ad. */
    public final void registerMediaView(@Nullable com.opera.ad.MediaView mediaView) {
        this.mediaView = mediaView;
        android.view.View.OnClickListener click = v -> {
            AdxAdListener l = listener;
            if (!destroyed && l != null) l.onAdInteraction(this);
        };
        if (clickableViews != null) {
            for (android.view.View v : clickableViews) if (v != null) v.setOnClickListener(click);
        }
        if (callToActionView != null) callToActionView.setOnClickListener(click);
    }

    public final void unregister() {
        if (clickableViews != null) {
            for (android.view.View v : clickableViews) if (v != null) v.setOnClickListener(null);
        }
        if (callToActionView != null) callToActionView.setOnClickListener(null);
        adView = null;
        clickableViews = null;
        callToActionView = null;
        mediaView = null;
    }

    public NativeAd2(@NonNull Context context, @NonNull String unitId, long timeoutMillis, @NonNull AdxAdType type) {
        super(context, unitId);
        this.timeoutMillis = timeoutMillis;
        this.type = type;
    }
}
