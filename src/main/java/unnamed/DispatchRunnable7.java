/*
 * Packs eight unrelated background actions into one Runnable, picking one by caseId and casting
 * target and argument to the types that case needs; an unknown id does nothing. The actions are:
 * running a task with failure reporting, reporting removed feed items, tearing down a failed video
 * download, routing a push refresh intent, starting a social login from a web page, and three ad
 * SDK calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.gcm.PushNotificationService;
import com.opera.android.news.push.NewsBarService;

import java.io.File;
import java.util.ArrayList;

public final class DispatchRunnable7 implements Runnable {

    public final int caseId;
    public final Object target;
    public final Object argument;

    public DispatchRunnable7(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                // A failure is reported through the worker's owner and then rethrown, so the
                // caller still sees the exception.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskRunner.Worker) this.argument).this$0.reportFailure(e);
                    throw e;
                }
            case 1:
                ArrayList list = (ArrayList) this.argument;
                ((FeedbackTracker) this.target).onItemsRemoved(list);
                return;
            case 2:
                DownloadEntry downloadEntry = (DownloadEntry) this.target;
                // The partial download is discarded first: the writer is closed quietly, both
                // sizes are reset to zero and the file tree is deleted. Only then is the task told
                // it failed, with code -15.
                IoUtils.closeQuietly(downloadEntry.writer);
                downloadEntry.currentSize = 0L;
                downloadEntry.totalSize = 0L;
                FileUtils.deleteRecursively(new File(downloadEntry.filePath));
                ApiResult result = new ApiResult("fail", null, -15);
                ((VideoDownloadManager.DownloadTask) this.argument).onError(result);
                return;
            case 3:
                Context context = (Context) this.target;
                Intent intent = (Intent) this.argument;
                // The news bar routing is checked only from API 26 (O) up; on older releases every
                // intent goes straight to the push service queue.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    BaseBundle extras = intent.getExtras();
                    Lazy<String> uniqueId = com.opera.android.IntentUtils.uniqueId;
                    String action = intent.getAction();
                    // Refresh requests of type 6 go to the news bar instead of the push service
                    if (extras != null && "com.opera.android.gcm.REFRESH_PUSH_NOTIFICATION".equals(action)
                            && PolymorphicHandler.findByCode(extras.getInt("notification_type", -1)) == 6) {
                        int seqCounter = NewsBarService.seqCounter;
                        Handler handler = ThreadUtils.mainHandler;
                        // The intent is forwarded, wrapped as an extra, only when the news bar is
                        // not paused, is shown, and either ongoing mode is off or the service is
                        // running. Otherwise it is dropped, because the method returns in either
                        // case.
                        if (!NewsBarService.paused && (!NewsBarService.isOngoingEnabled() || NewsBarService.running) && NewsBarService.newsBarShown) {
                            Context appContext = App.appContext;
                            NewsBarService.startServiceSafely(new Intent(appContext, NewsBarService.class)
                                    .setAction("com.opera.android.news.push.newsbar.ACTION_PUSH_NOTIFICATION_INTENT")
                                    .putExtra("extra_push_notification_intent", intent)
                                    .putExtra("extra_push_notification_intent_for_newsbar", true));
                        }
                        return;
                    }
                }
                // The same fixed job id is passed for every intent enqueued here.
                try {
                    androidx.core.app.JobIntentService.enqueueWork(context, PushNotificationService.class, 2147483642, intent);
                } catch (RuntimeException e) {
                    // Only the first enqueue failure is reported. The suppressed flag stays set
                    // afterwards, so later failures are swallowed without a report.
                    if (!PushNotificationManager.suppressed) {
                        PushNotificationManager.suppressed = true;
                        ErrorReporter.report(e);
                    }
                }
                return;
            case 4:
                SocialJsInterface socialJsInterface = (SocialJsInterface) this.target;
                String url = socialJsInterface.webViewController.getUrl();
                if (url != null) {
                    String source = (String) this.argument;
                    Uri uri = Uri.parse(url);
                    // Login starts only when the page URL has a host equal to the listed domain or
                    // ending in a dot followed by it. A host that merely ends with the name,
                    // without the dot, is refused, and a null URL or host does nothing.
                    if (uri.getHost() == null) {
                        return;
                    }
                    if (uri.getHost().equals("opera.com") || uri.getHost().endsWith(".opera.com")) {
                        FeedHost socialManager = App.appState().getNewsFeedBackend().feedHost;
                        socialManager.startLogin(new SocialLoginCallback2(socialJsInterface, socialManager), socialJsInterface.webViewController.getContext(), null, source, 1, 0);
                        return;
                    }
                    return;
                }
                return;
            // The remaining cases pass target and argument unchanged to ad SDK helpers (the public
            // AppLovin members that post the same work).
            case 5:
                ((com.applovin.impl.b8) this.target).b((String) this.argument);
                return;
            case 6:
                com.applovin.impl.d7.a((String) this.argument, (Context) this.target);
                return;
            case 7:
                com.applovin.impl.l2.a((AppLovinAdVideoPlaybackListener) this.target, (AppLovinAd) this.argument);
                return;
            default:
                return;
        }
    }
}
