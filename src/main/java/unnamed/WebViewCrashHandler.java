package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/** Reports a web view whose renderer crashed or was killed; the page's tab is reopened by the caller. */
public final class WebViewCrashHandler {
    private WebViewCrashHandler() {
    }

    public static void handle(@NonNull WebView view, @NonNull RenderProcessGoneDetail detail) {
        String url = view.getUrl();
        ErrorReporter.report(new LoggedException("WebView renderer gone (crashed: " + detail.didCrash()
                + ", priority: " + detail.rendererPriorityAtExit() + ") on " + (url != null ? android.net.Uri.parse(url).getHost() : "no page")));
    }
}
