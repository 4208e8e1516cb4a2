/*
 * Consumes a value in one of three ways, chosen by kind, on behalf of the component passed as
 * host. Kind 0 takes an advertising-id string. It may open a deeplink request, then builds
 * first-open conversion parameters and posts them as JSON to a conversion endpoint. Kind 1 reloads
 * a fragment's load state. Any other kind switches a publish button's background according to a
 * boolean.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.opera.android.App;
import com.opera.android.Boot;
import com.opera.android.OperaApplication;
import com.opera.android.consent.ConsentStatus;
import com.opera.android.utilities.StringUtils;

import java.util.Locale;

import org.json.JSONObject;

public final class AdTrackingCallback implements Consumer2 {
    /**
     * Decides both the branch taken and the runtime type host is cast to.
     */
    public final int kind;
    public final ComponentCallbacks host;

    public AdTrackingCallback(ComponentCallbacks componentCallbacks, int i) {
        this.kind = i;
        this.host = componentCallbacks;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                OperaApplication app = (OperaApplication) this.host;
                String gaid = (String) obj;
                boolean empty = TextUtils.isEmpty(gaid);
                String gclid = null;
                // The deeplink request goes out only when an id is present, the partner name is
                // "opera", the app comes from Google Play, and the "fbdp_meta" setting is empty.
                if (!empty && "opera".equals(AdIdProvider.getPartnerName(app)) && PolicyHolder.isGooglePlay(app)
                        && TextUtils.isEmpty(AppSettings.getInstance().getString("fbdp_meta"))) {
                    Boot.open(new Uri.Builder()
                            .scheme("https")
                            .encodedAuthority("deeplink.example")
                            .encodedPath("deeplink")
                            .appendQueryParameter("gaid", gaid)
                            .appendQueryParameter("pkg_name", App.appContext.getPackageName())
                            .build(), null, null, new JsonVisitor(1));
                }

                // put takes the value first and the key second.
                AdEventParams eventParams = new AdEventParams();
                eventParams.put("first_open", "app_event_type");
                // An empty id is sent as a fixed default string, which the check below also treats
                // as having no id.
                eventParams.put(StringUtils.defaultIfEmpty(gaid, "00000000-0000-0000-0000-000000000000"), "rdid");
                eventParams.put("advertisingid", "id_type");
                int isEea = ConsentStatus.isEeaUser() ? 1 : 0;
                eventParams.put(isEea, "eea");
                int isAdPersonalizationAllowed = AdPersonalizationUtils.isAllowed() ? 1 : 0;
                eventParams.put(isAdPersonalizationAllowed, "ad_personalization");
                int isLimitAdTrackingEnabled = AdIdProvider.isLimitAdTrackingEnabled() ? 1 : 0;
                // Set to 1 only when the user is outside the EEA and limit-ad-tracking is off. For
                // example, eea=0 and lat=0 give 1, while eea=1 gives 0 whatever lat is.
                eventParams.put(isEea == 0 && isLimitAdTrackingEnabled == 0 ? 1 : 0, "ad_user_data");
                eventParams.put(isLimitAdTrackingEnabled, "lat");
                eventParams.put("12.8.2254.77141", "app_version");
                String os = Build.VERSION.RELEASE;
                eventParams.put(os, "os_version");
                eventParams.put("12.8.2254.77141", "sdk_version");
                long nowMillis = System.currentTimeMillis();
                Locale locale = Locale.US;
                // Seconds, then a dot, then three millisecond digits and three zeros. For example,
                // nowMillis=5007 gives "5.007000".
                eventParams.put(String.format(locale, "%s.%03d000", nowMillis / 1000L, nowMillis % 1000L), "timestamp");

                if (TextUtils.isEmpty(gaid) || "00000000-0000-0000-0000-000000000000".equals(gaid)) {
                    // Without an advertising id, fall back to the gclid from the install referrer
                    String installReferrer = AppSettings.getInstance().getString("install_referrer");
                    if (!TextUtils.isEmpty(installReferrer)) {
                        gclid = NewsUrlUtils.getQueryValue(installReferrer, "gclid", true);
                    }
                    if (TextUtils.isEmpty(gclid)) {
                        // With neither an advertising id nor a gclid from the install referrer,
                        // nothing is sent.
                        return;
                    }

                    eventParams.put(gclid, "market_referrer_gclid");
                    eventParams.put(1, "gclid_only_request");
                }

                // The JSON body is the collected params, and the user agent is built from the ads
                // SDK version, OS release, build channel, device model and build id.
                Boot.open(Uri.parse("https://conversion.example/conversion/app").buildUpon()
                        .appendQueryParameter("product", AppSettings.getProductName(AppSettings.getInstance().getLocale())).build(),
                                new JSONObject(eventParams.params).toString(),
                                String.format(locale, "AdMob/%s (Android %s; %s; %s; Build/%s; Proxy)",
                                                MobileAds.getVersion(),
                                                os,
                                                AppInfo.buildChannel,
                                                Build.MODEL, Build.ID),
                                new JsonVisitor(1));
            }
            break;
            case 1:
                Presenter presenter = (Presenter) obj;
                // Reloads only if the fragment has a load state holder. The presenter value is not
                // used.
                LoadStateHolder loadStateHolder = ((LoadingFragment) this.host).loadStateHolder;
                if (loadStateHolder != null) loadStateHolder.reload();
                break;
            default:
                boolean z2 = (Boolean) obj;
                SquadFragment squadFragment = (SquadFragment) this.host;
                View view = squadFragment.publishButton;
                // Uses the dark background when the boolean is true, and skips the update if the
                // button is absent.
                if (view != null) view.setBackgroundResource(z2 ? R.drawable.bg_media_publish_dark : R.drawable.bg_media_publish);
                break;
        }
    }
}
