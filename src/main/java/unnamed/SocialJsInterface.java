/*
 * JavaScript bridge for social pages in a web view. Page calls to the annotated methods become app
 * events through EventDispatcher2 or main-thread tasks, or get a direct answer to a permission
 * query. dispatchEvent goes the other way: it sends events back into the page by running script
 * through the ScriptExecutor.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.webview.ScriptExecutor;
import com.opera.android.browser.webview.SecureJsInterface;
import com.opera.android.browser.webview.WebViewTab;

import org.json.JSONObject;

public final class SocialJsInterface extends SecureJsInterface {

    @Nullable
    public final WebViewTab webViewHost;

    @NonNull
    public final ScriptExecutor webViewController;

    public SocialJsInterface(@NonNull WebViewTab webViewHost) {
        // Reuses the tab's own script executor; the other constructor has no tab.
        this.webViewHost = webViewHost;
        this.webViewController = webViewHost.scriptExecutor;
    }

    public SocialJsInterface(@NonNull ScriptExecutor webViewController) {
        this.webViewHost = null;
        this.webViewController = webViewController;
    }

    // Calls window.__social_evt__.<name>(...) in the page, passing each object as JSON or undefined
    public static void dispatchEvent(SocialJsInterface socialJsInterface, String name, JSONObject[] arguments) {
        // Dereferences the interface, so a null one fails here before any script is built.
        socialJsInterface.getClass();
        StringBuilder sb = new StringBuilder("window.__social_evt__." + name);
        sb.append("(");
        int index = 0;
        // A comma goes before every argument but the first. Name "login" with ({"a":1}, null)
        // builds window.__social_evt__.login({"a":1},undefined), and no arguments give login().
        for (JSONObject argument : arguments) {
            int nextIndex = index + 1;
            if (index > 0) {
                sb.append(",");
            }
            if (argument != null) {
                sb.append(argument.toString());
            } else {
                sb.append("undefined");
            }
            index = nextIndex;
        }
        sb.append(")");
        socialJsInterface.webViewController.execute(sb.toString());
    }

    @JavascriptInterface
    public void applyPushPermission(@Nullable String source, @Nullable String title, @Nullable String message) {
        EventDispatcher2.post(new PushPermissionRequestEvent(source, title, message));
    }

    @JavascriptInterface
    public void closeTab(@Nullable String tabId) {
        // A null or empty id is ignored; redirect and reloadWebViewCard do the same for an empty
        // url or card id.
        if (TextUtils.isEmpty(tabId)) {
            return;
        }
        EventDispatcher2.post(new CloseTabEvent(tabId));
    }

    @JavascriptInterface
    public boolean hasPushPermission() {
        return NotificationHelper.areNotificationsEnabled();
    }

    @JavascriptInterface
    public void login(@NonNull String source) {
        // JavaScript interface calls arrive on a thread other than the main one, so this work is
        // posted to the main thread, as redirect's is.
        ThreadUtils.postToMainThread(new DispatchRunnable7(4, this, source));
    }

    @JavascriptInterface
    public void redirect(@NonNull String url, @NonNull String str2) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadUtils.postToMainThread(new PendingCall(this, str2, url, 1));
    }

    @JavascriptInterface
    public void reloadWebViewCard(@Nullable String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return;
        }
        EventDispatcher2.post(new ReloadWebViewCardEvent(cardId));
    }
}
