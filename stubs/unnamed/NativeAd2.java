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
	/** The views the ad is shown in; set before registerMediaView, dropped by unregister. */
	@Nullable public android.view.View adView;
	@Nullable public java.util.List<android.view.View> clickableViews;
	@Nullable public android.view.View callToActionView;
	@Nullable public android.view.View mediaView;

	/** Registers the set views: a click on any clickable or CTA view is an interaction with the ad. */
	public final void registerMediaView(@Nullable android.view.View mediaView) {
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
