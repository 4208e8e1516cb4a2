/*
 * Each kind does one job on its two arguments. Kind 0 builds a JSON report about an ad whose text
 * is empty and sends it to the sampled error reporter. Kind 2 cancels scheduled jobs once and
 * posts a follow-up to the main thread. Kind 3 asks the news backend to locate the device's city.
 * Kind 4 queues one memory reading. Kinds 5 and 6 forward to an initializer and to a listener
 * notifier. Any kind that is not listed does nothing.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.google.firebase.perf.util.Timer;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdInstance2;
import com.opera.android.settings.SettingsManager;

import java.net.URL;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Runnable that branches on kind. The types of first and second depend on kind, so a caller
 * must pair each kind with matching argument types or run() throws ClassCastException. Kind 1 (a
 * share request) named classes that are nowhere in the tree, and nothing posts it.
 */
public final class MultiTask implements Runnable {
    /**
     * Chooses the branch in run() and so decides how first and second are cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        final Object first = this.first;
        final Object second = this.second;
        switch (this.kind) {
            case 0:
                final AdInstance2 adInstance = (AdInstance2) first;

                Locale locale = Locale.US;

                adInstance.getClass();
                // putOpt skips null values, so ad fields that are absent are left out of the
                // report rather than stored as null.
                JSONObject report = new JSONObject();
                try {
                    report.putOpt("title", adInstance.title);
                    report.putOpt("summary", adInstance.summary);
                    report.putOpt("smallImageUrl", adInstance.iconUrl);
                    report.putOpt("bigImageUrl", adInstance.imageUrl);
                    report.putOpt("source", adInstance.sponsor);
                    report.putOpt("placementId", adInstance.placementId);
                    report.putOpt("cta", adInstance.cta);
                    report.putOpt("sourceConfigName", adInstance.metadata != null ? adInstance.metadata.source : null);
                    report.putOpt("mediationAdapterClassName", adInstance.getMediationAdapterClassName());
                    // Only video ad instances add hasVideoContent.
                    if (adInstance instanceof AdInstance2.VideoAdInstance) {
                        report.put("hasVideoContent", ((AdInstance2.VideoAdInstance) adInstance).hasVideoContent());
                    }
                } catch (JSONException unused) {
                }

                AdFormat format = adInstance.format;
                Object info = second;

                // Example: network N, format F and second X give "[N][F][X] Empty text". Locale.US
                // keeps the formatting the same on every device locale.
                String message = String.format(locale, "[%s][%s][%s] Empty text", adInstance.network, format, info);

                int unusedFlags = HeaderMapRequest.flags;
                // The report is sampled with a factor of 0.1 rather than sent every time. The JSON
                // and the message travel together in a DelayedLogTask.
                ErrorReporter.reportSampled(new DelayedLogTask(report, message), 0.1F);
                return;
            case 1:
                final ShareRequest shareRequest = (ShareRequest) first;
                // An invalid request does nothing. A valid one adds second as share text, puts
                // RedPacketManager in mode 2 and dispatches a web page referral reward.
                if (shareRequest.isValid()) {
                    ShareMessageBuilder.addText(shareRequest.shareTarget, (String) second);
                    RedPacketManager.getInstance().setMode(2);
                    EventDispatcher2.dispatch(new ReferralReward(ReferralReward.Source.WEB_PAGE, 4));
                    return;
                }
                return;
            case 2:
                final JobCleanupRequest jobCleanupRequest = (JobCleanupRequest) first;
                final PrefFile.MmkvPreferences generalPrefs = App.cookieManager(PrefFile.GENERAL);

                // The stored flag makes cancelAll run only until the flag is committed. Later runs
                // go straight to posting the follow-up.
                if (!generalPrefs.getBoolean("jobs_cleared_15125", false)) {
                    com.evernote.android.job.JobManager.instance().cancelAll();
                    final PrefFile.MmkvPreferences.MmkvEditor mmkvEditor = generalPrefs.new MmkvEditor();
                    mmkvEditor.putBoolean("jobs_cleared_15125", true);
                    mmkvEditor.commitChanges(true);
                }

                // The follow-up is always posted to the main thread, whether or not jobs were
                // cancelled.
                ThreadUtils.postToMainThread(new TaskRunnable5(2, jobCleanupRequest, (ClearCallback) second));
                return;
            case 3:
                final CityLocationRequest cityLocaRequest = (CityLocationRequest) this.first;
                NewsFeedConfig2 newsFeedConfig = cityLocaRequest.config;
                Consumer2 consumer = (Consumer2) this.second;
                // Without a feed config there is no endpoint to call, so the consumer gets null at
                // once.
                if (newsFeedConfig != null) {
                    final CallbackHolder3 caller = cityLocaRequest.holder;
                    final LocateCallback locateCallback = new LocateCallback(0, cityLocaRequest, consumer);
                    caller.getClass();
                    FeedEndpoint feedEndpoint = newsFeedConfig.endpoint;

                    URL host = feedEndpoint.newsFeedUrl;
                    final Uri.Builder encodedPath = new Uri.Builder();
                    // Keeps only the scheme and authority of the feed URL and puts the locate path
                    // after them. Country, language and product come from the endpoint's language
                    // region.
                    encodedPath.scheme(host.getProtocol()).encodedAuthority(host.getAuthority())
                            .appendEncodedPath("v1/localnews/city/locate_v2");
                    AuthorizedDomainsConfig adc = feedEndpoint.languageRegion;
                    encodedPath.appendQueryParameter("country", adc.country)
                            .appendQueryParameter("language", adc.language)
                            .appendQueryParameter("product", SettingsManager.getProductName(adc));

                    CityInfo city = LocalNewsCitySelectFragment.getSelectedCity();
                    // City id and zip code go through appendQueryIfNotEmpty, and only when a city
                    // is selected.
                    if (city != null) {
                        NewsUrlUtils.appendQueryIfNotEmpty(encodedPath, "city_id", city.id);
                        NewsUrlUtils.appendQueryIfNotEmpty(encodedPath, "zip_code", city.zipCode);
                    }

                    Uri uri = encodedPath.build();
                    String url = uri.toString();

                    Location loc = LocationHelper2.instance.getRoundedLocation();
                    JSONObject locationJson = new JSONObject();
                    String jsonstr = "";
                    // The body is a JSON object holding lng and lat from the rounded location, for
                    // example {"lng":10.5,"lat":20.25}. If there is no location, or if building
                    // the JSON fails, the body stays an empty string.
                    if (loc != null) {
                        try {
                            locationJson.put("lng", loc.getLongitude());
                            locationJson.put("lat", loc.getLatitude());
                            jsonstr = locationJson.toString();
                        } catch (JSONException ignored) {
                        }
                    }
                    JsonRequest jsonRequest = new JsonRequest(url, "application/json", jsonstr);
                    // The result is marked for caching. The reply goes to a CityLocationHandler,
                    // which holds the caller and the LocateCallback that wraps the consumer.
                    jsonRequest.cacheResult = true;
                    CityLocationHandler cityLocationHandler = new CityLocationHandler(caller, locateCallback);
                    App.appState().getNewsFeedBackend().httpClient.client.send(jsonRequest, cityLocationHandler);
                } else {
                    consumer.accept(null);
                }
                return;
            case 4:
                MemoryGaugeSampler sampler = (MemoryGaugeSampler) this.first;
                MemoryReading gauge = sampler.buildMemoryGauge((Timer) this.second);

                // A null reading is dropped. Only readings that were built are added to
                // pendingSamples.
                if (gauge != null) {
                    sampler.pendingSamples.add(gauge);
                }
                return;
            case 5:
                ((ExecutorHolder) first).initialize((Context) second);
                return;
            case 6:
                ((TaskManager) first).notifyListeners((TaskManager.Task2) second);
                return;
            // Kind 7 and the kinds above were lambdas of the bundled AppLovin SDK, which runs its own
            // copies.
        }
    }
}
