/*
 * Each kind runs exactly one branch, and target is cast to the type that branch needs, so a target
 * of the wrong type throws ClassCastException. Kind 0 sets up the ad SDK once and refreshes its
 * supported formats on every run. Kinds 1 to 9 each act on one object, such as a player, comment
 * adapter, fragment, news request, ad section or notification. Any other kind shows the soft
 * keyboard for a View target.
 */
package unnamed;

import com.google.android.gms.ads.AdLoader;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.opera.android.App;
import com.opera.android.SystemBarTheme;
import com.opera.android.ads.AdInstance;
import com.opera.android.ads.AdListener2;
import com.opera.android.ads.AdSectionItem;
import com.opera.android.ads.AdSession;
import com.opera.android.browser.obml.Reksio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

/** Runs one of several deferred actions, selected by {@link #kind}, on {@link #target}. */
public final class TypedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TypedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AdxSdk adxSdk = ((AdxSdk.Holder) null).instance;
                String clientId = Reksio.instance.getClientId();
                String advertisingId = AdIdProvider.prefs.getString("advertising_id", null);
                adxSdk.getClass();
                // initialized is set only at the very end. If anything escapes first, such as the
                // rethrown SecurityException, the next kind-0 run repeats the whole setup.
                if (!AdxSdk.initialized) {
                    // target must be a Context, and its application context is stored rather than
                    // the target itself.
                    adxSdk.context = ((Context) this.target).getApplicationContext();
                    AdxConfig.channel = "adxsdk_for_news_global_es_final";
                    AdxConfig.clientId = clientId;
                    AdxConfig.advertisingId = advertisingId;
                    AdxConfig.appKey = "YOUR_APP_KEY";
                    // Every flag starts as false, and nothing in this method sets any flag to
                    // true.
                    for (AdxConfig.Flag flag : Arrays.asList(AdxConfig.Flag.values())) {
                        AdxConfig.flags.put(flag, Boolean.FALSE);
                    }
                    // Re-report saved urls that have not expired yet; the saved list is cleared afterwards.
                    String missingUrls = null;
                    try {
                        List pendingList = AdxStorage.pendingList;
                        missingUrls = AdxStorage.getString(adxSdk.context, "missingUrls");
                        if (!TextUtils.isEmpty(missingUrls)) {
                            // Entries are separated by "PlaceHolder", and each one holds a url and
                            // an expiry split by "ExpireTimestamp". For example,
                            // "u1ExpireTimestamp500" reports u1 with code 6 only while now() is
                            // below 500.
                            String[] split = missingUrls.split("PlaceHolder");
                            if (split.length > 0) {
                                for (String entry : split) {
                                    String[] parts = entry.split("ExpireTimestamp");
                                    if (parts.length >= 2) {
                                        // A non-numeric expiry throws into the catch and ends the
                                        // loop, so later entries are not reported. The finally
                                        // block still removes the non-empty saved string.
                                        long expireAt = Long.parseLong(parts[1]);
                                        if (AdxStorage.now() < expireAt) {
                                            UrlReporter.report(parts[0], 6);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed saved data is dropped below.
                    } finally {
                        if (!TextUtils.isEmpty(missingUrls)) {
                            AdxStorage.editor().remove("missingUrls").apply();
                        }
                    }
                    try {
                        String retryData = AdxStorage.getString(adxSdk.context, "NewCreativeTypeRetryData");
                        if (!TextUtils.isEmpty(retryData)) {
                            // The data is cleared before parsing, so a parse failure cannot make
                            // the same data be retried at the next setup.
                            AdxStorage.putString("NewCreativeTypeRetryData", null);
                            String[] retryEntries = retryData.split("PlaceHolder");
                            if (retryEntries.length > 0) {
                                for (String retryEntry : retryEntries) {
                                    String[] retryParts = retryEntry.split("NewCreativeType");
                                    // Each entry must split into exactly three parts: url, name
                                    // and a count. "uNewCreativeTypenNewCreativeType2" downloads u
                                    // under name n, while a count of 0 or less skips the entry.
                                    if (retryParts.length == 3) {
                                        String url = retryParts[0];
                                        String name = retryParts[1];
                                        if (Integer.parseInt(retryParts[2]) > 0) {
                                            EditFeedTabConfigurator configurator = new EditFeedTabConfigurator(retryParts, url, name);
                                            // The singleton list makes this loop run exactly once,
                                            // for url.
                                            for (String item : Collections.singletonList(url)) {
                                                DownloadDispatcher.downloadWithName(item, name, 0, 1, configurator);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Retrying downloads is best effort.
                    }
                    ThreadPools2.INSTANCE.execute(new StorageTask(1));
                    ThreadPools2.submitTask(new StoredAdsCleanupTask());
                    Context receiverContext = adxSdk.context;
                    adxSdk.downloadReceiver = new DownloadCompleteReceiver();
                    IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
                    try {
                        receiverContext.registerReceiver(adxSdk.downloadReceiver, intentFilter);
                    } catch (SecurityException e) {
                        // Up to TIRAMISU the exception propagates and initialized stays false. On
                        // later levels the receiver is registered again through
                        // ContextColors.registerReceiver with flag 2.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                            throw e;
                        }
                        ContextColors.registerReceiver(receiverContext, adxSdk.downloadReceiver, intentFilter, 2);
                    }
                    LazyValue.whenComputed(AdxInitState.ready, new DeferredAction3(3));
                    AdxSdk.initialized = true;
                }
                // This part runs on every kind-0 call, whether or not setup ran. It refreshes the
                // environment and replaces the format set.
                AdxConfig.environment = SdkEnvironment.current();
                EnumSet<AdCreativeType> formats = EnumSet.of(AdCreativeType.BIG_CARD,
                        new AdCreativeType[]{AdCreativeType.DISPLAY_HTML_300x250, AdCreativeType.DISPLAY_HTML_320x480,
                        AdCreativeType.NATIVE_EXPANDABLE_CARD, AdCreativeType.NATIVE_INTERSTITIAL, AdCreativeType.NATIVE_NEWSFLOW_1_IMAGE,
                        AdCreativeType.NATIVE_NEWSFLOW_3_IMAGES, AdCreativeType.VIDEO_16x9, AdCreativeType.POLL, AdCreativeType.LEADS,
                        AdCreativeType.SURVEY_SINGLE_CHOICE, AdCreativeType.SURVEY_MULTIPLE_CHOICE, AdCreativeType.SURVEY_FEW_QUESTIONS,
                        AdCreativeType.VAST_3_URL, AdCreativeType.VAST_3_XML});
                // clear followed by addAll leaves exactly the fifteen listed types and drops any
                // that were added earlier.
                AdxConfig.supportedFormats.clear();
                AdxConfig.supportedFormats.addAll(formats);
                // The gate is marked ready only after the formats are in place.
                AdxAdProvider.initGate.markReady();
                return;
            case 1:
                DTBAdMRAIDBannerController.i((DTBAdMRAIDBannerController) this.target);
                return;
            case 2:
                DelayedTask.execute((DelayedTask) this.target);
                return;
            case 3:
                // The embedded player is stopped only when its view has a controller; otherwise
                // nothing happens.
                EmbedPlayerController controller = ((EmbedPlayerJsInterface) this.target).playerView.controller;
                if (controller != null) {
                    controller.stop();
                    return;
                }
                return;
            case 4:
                LiveCommentAdapter adapter = (LiveCommentAdapter) this.target;
                ArrayList items = adapter.items;
                boolean hasEmptyItem = false;
                boolean noComments = true;
                // A CommentListItem anywhere means comments exist, and an EmptyTextItem anywhere
                // means the placeholder is already present.
                for (FeedItem2 item : (ArrayList<FeedItem2>) items) {
                    if (item instanceof LiveCommentAdapter.CommentListItem) {
                        noComments = false;
                    } else if (item instanceof LiveCommentAdapter.EmptyTextItem) {
                        hasEmptyItem = true;
                    }
                }
                // The placeholder is appended once, and only when there are no comments. An empty
                // list gets it at position 0, and a list holding one other non-comment item gets
                // it at position 1.
                if (noComments && !hasEmptyItem) {
                    int size = items.size();
                    LiveCommentAdapter.EmptyTextItem emptyTextItem = new LiveCommentAdapter.EmptyTextItem(adapter.getEmptyTextRes());
                    adapter.insertItems(size, Collections.singletonList(emptyTextItem));
                    return;
                }
                return;
            case 5:
                int eventCount = PushTokenEvents.eventCount;
                PushTokenSync pushTokenSync = PushTokenSync.instance;
                PrefFile prefFile = PrefFile.NEWSFEED;
                String unsentToken = App.cookieManager(prefFile).getString("npt_unsent_token_track_events", null);
                // A retry job is scheduled only when a stored unsent token exists and differs from
                // the target string. An empty stored token, or one equal to the target, does
                // nothing.
                if (!TextUtils.isEmpty(unsentToken) && !TextUtils.equals(unsentToken, (String) this.target)) {
                    boolean hasUnsent = !TextUtils.isEmpty(App.cookieManager(prefFile).getString("npt_unsent_token_track_events", null));
                    JobCleanupRequest shortcuts = App.shortcuts();
                    shortcuts.schedule(new TokenTrackTask(1L, PushTokenSync.RETRY_INTERVAL_MS, hasUnsent));
                    return;
                }
                return;
            case 6:
                boolean started = App.isStarted;
                Fragment fragment = (Fragment) this.target;
                // A fragment may be both a FeedHost4 and a ThemedFragment; it is refreshed first,
                // then themed.
                if (fragment instanceof FeedHost4) {
                    ((FeedHost4) fragment).refresh();
                }
                if (fragment instanceof ThemedFragment) {
                    ThemedFragment themedFragment = (ThemedFragment) fragment;
                    // Both bar styles come from the fragment. A fragment that is not a
                    // ThemedFragment leaves the system bars untouched here.
                    SystemBarTheme.setTheme(themedFragment.getStatusBarStyle(), themedFragment.getNavigationBarStyle());
                    return;
                }
                return;
            case 7:
                long currentTimeMillis = System.currentTimeMillis();
                NewsRequest newsRequest = (NewsRequest) this.target;
                long startTime = newsRequest.time;
                long delay;
                // A request timed 5000 ms from now gets a 5000 ms delay. One whose time has
                // already passed gets OperatingActivitiesManager.DEFAULT_DELAY_MS.
                if (startTime > currentTimeMillis) {
                    delay = startTime - currentTimeMillis;
                } else {
                    delay = OperatingActivitiesManager.DEFAULT_DELAY_MS;
                }
                // The request is dispatched at once. A job tagged "operating_activity" and
                // carrying the request's itemId is then scheduled to run after the delay.
                RequestScheduler.dispatch(newsRequest);
                com.evernote.android.job.util.support.PersistableBundleCompat extras = new com.evernote.android.job.util.support.PersistableBundleCompat();
                extras.putString("activity_id", newsRequest.itemId);
                com.evernote.android.job.JobRequest.Builder builder = new com.evernote.android.job.JobRequest.Builder("operating_activity");
                builder.setExtras(extras);
                // The execution window is one millisecond wide, from delay to delay + 1.
                builder.setExecutionWindow(delay, delay + 1);
                builder.build().schedule();
                return;
            case 8:
                AdSectionItem adSectionItem = (AdSectionItem) this.target;
                adSectionItem.getClass();
                Handler mainHandler = ThreadUtils.mainHandler;
                // While the section is active, the provider is asked for a fresh ad. When one
                // comes back, its spec becomes adUnit, a FeedAdItem is attached only if no ad
                // instance exists yet, and the content is kept.
                if (adSectionItem.isActive()) {
                    Activity activity = adSectionItem.section.getActivity();
                    AdContent adContent = adSectionItem.section.provider.createAd(activity);
                    if (adContent != null) {
                        adSectionItem.adUnit = adContent.spec;
                        if (adSectionItem.adInstance == null) {
                            AdConfigLoader.AdUnit adUnit = adSectionItem.adUnit;
                            AdListener2.CompositeAdListener compositeAdListener = adSectionItem.section.listeners;
                            AdRequestTracker adRequestTracker = adSectionItem.section.tracker;
                            adSectionItem.attach(new FeedAdItem(null, adUnit, adRequestTracker, compositeAdListener));
                        }
                        adSectionItem.content = adContent;
                    }
                }
                if (adSectionItem.adUnit != null && adSectionItem.isActive()) {
                    // By state ordinal: 0 only tries to show; 1 tries to show and reloads on
                    // failure or when the activity manager returns true; 2 reloads when showing
                    // fails; 3 always reloads; any other state does nothing.
                    switch (adSectionItem.state.ordinal()) {
                        case 0:
                            adSectionItem.tryShow();
                            return;
                        case 1:
                            boolean shown = adSectionItem.tryShow();
                            AdInstance adInstance = adSectionItem.adInstance;
                            AdSession session = adInstance != null ? adInstance.session : null;
                            adSectionItem.starting = true;
                            // Evaluation stops early, so a failed tryShow reloads without asking
                            // the activity manager. starting is true only while that check and any
                            // reload run.
                            if (!shown || App.adsFacade().activityManager.onAdActivityStarting(adSectionItem.adUnit, session, adSectionItem.content)) {
                                adSectionItem.reload();
                            }
                            adSectionItem.starting = false;
                            return;
                        case 2:
                            if (adSectionItem.tryShow()) {
                                return;
                            }
                            adSectionItem.reload();
                            return;
                        case 3:
                            adSectionItem.reload();
                            return;
                        default:
                            return;
                    }
                }
                return;
            case 9:
                PushNotification pushNotification = (PushNotification) this.target;
                pushNotification.getClass();
                BaseBadgeProvider service = PushOemManager.getInstance().helper;
                // Nothing happens when no OEM badge provider is present.
                if (service != null) {
                    // The badge count is set to 1, using the notification's context.
                    service.applyBadge(1, pushNotification.context);
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 9 treats target as a View and asks the input method
                // manager to show the soft keyboard for it.
                View view = (View) this.target;
                ContextColors.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
