/*
 * Runs one of eleven unrelated deferred actions on a stored target, chosen by kind when the
 * runnable runs. The target must have the type its kind casts to, and a kind outside 0 to 10 does
 * nothing. The actions delete a file or temporary files, open notification settings, and run a
 * runnable with error reporting. Others set up an MRAID ad view, rebind a feed item, or update
 * video controls. The rest hand download work to the main thread, refresh a news screen, execute a
 * send, or clear a rules cache.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.opera.ad.mraid.MRAIDView;

import com.opera.android.browser.webview.WebViewTab;
import android.view.View;

import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.recommendations.newsfeed_adapter.FeedItemBinder;

import java.io.File;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable6(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Activity activity = null;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // The target is a file path, and a file that does not exist is left alone.
                File file = new File((String) target);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 1: {
                WebAppJsInterface updater = (WebAppJsInterface) target;
                SocialJsInterface host = updater.listener;
                // Nothing is requested when there is no host or no activity can be found. The
                // activity comes from the tab, or else from the context of the host's page.
                if (host != null) {
                    if (host != null) {
                        WebViewTab tab = host.webViewHost;
                        if (tab != null) {
                            activity = tab.activity;
                        } else {
                            activity = ViewUtils.unwrapActivity(host.webViewController.getContext());
                        }
                    }
                    if (activity != null) {
                        NotificationHelper.openAppNotificationSettings(activity, RequestCodes2.nextRequestCode(null), null);
                    }
                }
                return;
            }
            case 2: {
                Runnable runnable = (Runnable) target;
                // Only a RuntimeException is reported and swallowed; an Error still propagates.
                try {
                    runnable.run();
                } catch (RuntimeException runtimeException) {
                    ErrorReporter.report(runtimeException);
                }
                return;
            }
            case 3: {
                // The placement type is injected first, then the log level is set, then supported
                // features, screen size, maximum size and position are sent. The ready event fires
                // only if the view is already laid out.
                StringBuilder builder = new StringBuilder("mraid.setPlacementType('");
                MRAIDView view = ((MRAIDView.LoadCallback) target).this$0;
                view.injectJavaScript(builder.append("inline").append("');").toString());
                MraidLog.setLevel(6);
                WebView webView = view.webView;
                if (!TextUtils.isEmpty("mraid.logLevel = mraid.LogLevelEnum.NONE;")) {
                    webView.evaluateJavascript("mraid.logLevel = mraid.LogLevelEnum.NONE;", new MraidVersionCallback());
                }
                view.sendSupportedFeatures();
                view.sendScreenSize();
                view.sendMaxSize();
                view.sendPosition();
                if (view.isLaidOut) {
                    view.fireReadyEvent();
                }
                return;
            }
            case 4:
                ((FeedItemBinder) target).bind(null);
                return;
            case 5: {
                VideoControlView control = (VideoControlView) target;
                View loadingIndicator = control.loadingIndicator;
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    ViewFader playButtonFade = control.playButtonFade;
                    if (playButtonFade != null) {
                        playButtonFade.setVisible(false);
                    }
                }
                return;
            }
            case 6: {
                VideoDownloadManager manager = (VideoDownloadManager) target;
                Handler handler = ThreadUtils.mainHandler;
                if (!manager.downloads.isEmpty()) {
                    // Work is posted to the main thread only while downloads are present; an empty
                    // collection posts nothing.
                    ThreadUtils.postToMainThread(new DownloadManagerRunnable(manager, 2));
                }
                return;
            }
            case 7: {
                ScreenBase screen = (NewsScreen) target;
                // An inactive screen is neither refreshed nor has its publish timer finished.
                if (screen.isActive()) {
                    PublishTimer.getInstance().finish();
                    screen.refresh();
                }
                return;
            }
            case 8:
                ((Send) target).execute();
                return;
            case 9:
                ((UserJsRulesManager.RulesCache) target).rules = null;
                return;
            case 10: {
                // Deletes only the files in the tasks_tmp cache directory that pass
                // TempFileFilter. A missing directory or a null or empty listing is skipped.
                File directory = FileUtils.getCacheDirectory("tasks_tmp");
                if (directory != null) {
                    File[] files = directory.listFiles(new TempFileFilter());
                    if (files != null && files.length != 0) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
                return;
            }
        }
    }
}
