package unnamed;

import android.app.Activity;

import com.opera.android.browser.webview.WebViewTab;
import android.view.View;

import com.opera.android.news.social.media.widget.VideoControlView;
import com.opera.android.recommendations.newsfeed_adapter.FeedItemBinder;

import java.io.File;

/**
 * Runs one of several unrelated actions on target, chosen by kind. Target must be the type that
 * case casts to, or run throws ClassCastException. A negative kind or one above 12 takes the
 * default branch.
 */
public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Activity activity = null;
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                // Target is a path string. A missing file is skipped, and a failed delete is
                // ignored.
                File file = new File((String) obj);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
            case 1: {
                WebAppJsInterface updater = (WebAppJsInterface) obj;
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
                Runnable runnable = (Runnable) obj;
                // Exceptions from the wrapped runnable are reported instead of propagating, so the
                // posting thread keeps running. Errors still propagate.
                try {
                    runnable.run();
                } catch (RuntimeException runtimeException) {
                    ErrorReporter.report(runtimeException);
                }
                return;
            }
            case 4:
                ((FeedItemBinder) obj).bind(null);
                return;
            case 5: {
                VideoControlView control = (VideoControlView) obj;
                View loadingIndicator = control.loadingIndicator;
                if (loadingIndicator != null) {
                    loadingIndicator.setVisibility(0);
                    ViewFader playButtonFade = control.playButtonFade;
                    if (playButtonFade != null) {
                        playButtonFade.setVisible(false);
                    }
                }
                return;
            }
        }
    }
}
