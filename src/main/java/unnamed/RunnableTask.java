/*
 * Defers one action on a stored object until run(), selected by caseIndex. The actions are: hand
 * stored app locales to the system locale service, show the comment keyboard, call a static helper
 * on the DTB banner controller or the OM SDK session manager, stop or pause embedded players,
 * relayout a list, schedule an install-notify job, look up weather for the default city, post a
 * video download step, report a config error, recenter a carousel, signal success, or update a
 * tab's ad sections. Most cases delegate to the target or to a manager it exposes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.app.LocaleManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.AppLocalesStorageHelper;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.comment.CommentPostLayout;
import com.opera.android.news.social.media.widget.DailyMotionPlayerView;
import com.opera.android.recommendations.newsfeed_adapter.TopNewsRecyclerView;
import com.opera.android.startpage.common.TopNewsCarouselCard;
import com.opera.android.browser.webview.WebViewTab;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Runs one of several unrelated actions chosen by caseIndex. Each case casts target to the type it
 * expects, so a mismatched target and index throws ClassCastException when run. Any other index
 * does nothing.
 */
public final class RunnableTask implements Runnable {
    public final int caseIndex;

    public final Object target;

    public RunnableTask(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                // Hands the locales stored by the app to the system locale service once,
                // then enables the metadata holder component so this is not repeated.
                int sdkInt = Build.VERSION.SDK_INT;
                // Locales are only handed over on API 33 and later.
                if (sdkInt >= 33) {
                    Context context = (Context) this.target;
                    ComponentName name = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED, the value set at the
                    // end of this block, so once the component is enabled the block is skipped on
                    // later runs. Default or disabled states still run it.
                    if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                        // The first live delegate whose context yields a locale service supplies
                        // the current app locales; with none, the list is empty (appcompat's
                        // public getApplicationLocales does this over its private delegate set).
                        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
                        // Stored tags reach the system only when no app locales are set, so an
                        // existing setting is not overwritten. A null locale service skips the
                        // write, but the component is still enabled.
                        if (locales.isEmpty()) {
                            String tags = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(tags));
                            }
                        }
                        // Enabling the component does not restart the
                        // process.
                        context.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                return;
            }
            case 1:
                CommentPostLayout layout = (CommentPostLayout) this.target;
                // The keyboard is requested only while the comment bar is shown; otherwise the
                // task ends without effect.
                if (layout.commentBar.isShown()) {
                    ViewUtils.showKeyboard(layout.commentBar);
                    return;
                }
                return;
            case 2:
                DTBAdMRAIDBannerController.m((DTBAdMRAIDBannerController) this.target);
                return;
            case 3:
                EmbedPlayerController listener = ((DailyMotionPlayerView) this.target).listener;
                if (listener != null) {
                    listener.stop();
                    return;
                }
                return;
            case 4:
                DtbOmSdkSessionManager.g((DtbOmSdkSessionManager) this.target);
                return;
            case 5:
                PlaybackListener embedListener = ((EmbedPlayerJsInterface) this.target).playerView.playbackListener;
                if (embedListener != null) {
                    embedListener.pause();
                    return;
                }
                return;
            case 6:
                ((RecyclerView) this.target).requestLayout();
                return;
            case 7:
                com.evernote.android.job.util.support.PersistableBundleCompat extras = new com.evernote.android.job.util.support.PersistableBundleCompat();
                extras.putString("notify_installed_pkg_name", (String) this.target);
                com.evernote.android.job.JobRequest.Builder builder = new com.evernote.android.job.JobRequest.Builder("install_notify");
                // The job's execution window is 1 to 2 ms. The installed package name travels in
                // its extras under notify_installed_pkg_name.
                builder.setExecutionWindow(1L, 2L);
                builder.setExtras(extras);
                builder.build().schedule();
                return;
            case 8:
                NewsFeedBackend nbm = NewsBarNotification.getNewsFeedBackend();
                CityInfo fallback = nbm.getDefaultCity();
                NewsBarNotification.ResultWaiter waiter = (NewsBarNotification.ResultWaiter) this.target;
                // With no default city the waiter gets null at once and no request is sent.
                if (fallback == null) {
                    waiter.onResult(null);
                } else {
                    String cityId = fallback.id;
                    CachedWeather cache = nbm.fetchTask;

                    // A cached result is reused only for the same city and while strictly younger
                    // than CACHE_MILLIS; e.g. were CACHE_MILLIS 600000, a result 540000 ms old is
                    // returned, one exactly 600000 ms old is not.
                    if (cache != null && cache.cityId.equals(cityId) && System.currentTimeMillis() - nbm.fetchTask.timestamp < CachedWeather.CACHE_MILLIS) {
                        waiter.onResult(nbm.fetchTask);
                    } else {
                        FeedEndpoint newsFeedData = nbm.feedSettings.getHosts();
                        // No configured feed hosts also ends in a null result.
                        if (newsFeedData == null) {
                            waiter.onResult(null);
                        } else {
                            RecommendationServices services = nbm.httpClient;
                            services.getClass();
                            WeatherCallback callback = new WeatherCallback(nbm, cityId, waiter);

                            // Scheme and authority come from the news feed URL, followed by the
                            // fixed weather path and the country, language and city_id parameters;
                            // e.g. city 123 ends in city_id=123.
                            JsonRequest request = new JsonRequest(new Uri.Builder()
                                    .scheme(newsFeedData.newsFeedUrl.getProtocol())
                                    .encodedAuthority(newsFeedData.newsFeedUrl.getAuthority())
                                    .appendEncodedPath("v1/localnews/city/weather")
                                    .appendQueryParameter("country", newsFeedData.languageRegion.country)
                                    .appendQueryParameter("language", newsFeedData.languageRegion.language)
                                    .appendQueryParameter("city_id", cityId)
                                    .build()
                                    .toString());
                            request.cacheResult = true;
                            // The response reaches WeatherCallback through WeatherResponseHandler;
                            // that callback holds the backend, the city id and the waiter.
                            services.client.send(
                                    request,
                                    new WeatherResponseHandler(callback)
                            );
                        }
                    }
                }
                return;
            case 9:
                VideoDownloadManager.DownloadTask task = (VideoDownloadManager.DownloadTask) this.target;
                task.getClass();
                // The step is posted through VideoDownloadManager rather than run here.
                // task.getClass() throws NullPointerException first if the target is null.
                TaskRunnable2 r = new TaskRunnable2(task, 4);
                task.manager.getClass();
                VideoDownloadManager.postAction(r);
                return;
            case 10:
                // The callback receives an error with code -1 and a fixed message instead of a
                // result.
                ApiResult error = new ApiResult("Feed config not ready.", null, -1);
                ((FeedAdapter.ApiCallback) this.target).onError(error);
                return;
            case 11:
                TopNewsRecyclerView rv = ((TopNewsCarouselCard.CarouselViewHolder) this.target).getRecyclerView();
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The carousel centers on the first visible item. Layout managers other than
                    // LinearLayoutManager get no scroll.
                    rv.scrollToCenter(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition(), 0, null);
                    return;
                }
                return;
            case 12:
                ((ReadyCallback) this.target).onSuccess(Boolean.TRUE);
                return;
            case 13:
                ((WebViewTab) this.target).updateAdSections();
                return;
        }
    }
}
