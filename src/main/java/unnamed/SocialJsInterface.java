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

/**
 * Methods exposed to page JavaScript. It is built either from a tab, using that tab's executor, or
 * from a bare executor with no tab.
 */
public final class SocialJsInterface extends SecureJsInterface {

    @Nullable
    public final WebViewTab webViewHost;

    @NonNull
    public final ScriptExecutor webViewController;

    public SocialJsInterface(@NonNull WebViewTab webViewHost) {
        this.webViewHost = webViewHost;
        this.webViewController = webViewHost.scriptExecutor;
    }

    public SocialJsInterface(@NonNull ScriptExecutor webViewController) {
        this.webViewHost = null;
        this.webViewController = webViewController;
    }

    // Calls window.__social_evt__.<name>(...) in the page, passing each object as JSON or undefined
    public static void dispatchEvent(SocialJsInterface socialJsInterface, String str, JSONObject[] objArr) {
        socialJsInterface.getClass();
        // Example: name "update" with {"a":1} and null gives
        // window.__social_evt__.update({"a":1},undefined).
        StringBuilder sb = new StringBuilder("window.__social_evt__." + str);
        sb.append("(");
        int i2 = 0;
        for (JSONObject jSONObject : objArr) {
            int i3 = i2 + 1;
            // A comma goes before every argument except the first. An empty array gives "()".
            if (i2 > 0) {
                sb.append(",");
            }
            if (jSONObject != null) {
                sb.append(jSONObject.toString());
            } else {
                sb.append("undefined");
            }
            i2 = i3;
        }
        sb.append(")");
        socialJsInterface.webViewController.execute(sb.toString());
    }

    @JavascriptInterface
    public void applyPushPermission(@Nullable String str, @Nullable String str2, @Nullable String str3) {
        EventDispatcher2.post(new PushPermissionRequestEvent(str, str2, str3));
    }

    @JavascriptInterface
    public void closeTab(@Nullable String str) {
        // Null or empty ids are ignored and no event is posted.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        EventDispatcher2.post(new CloseTabEvent(str));
    }

    /**
     * Reports whether notifications are enabled for the app.
     */
    @JavascriptInterface
    public boolean hasPushPermission() {
        return NotificationHelper.areNotificationsEnabled();
    }

    /**
     * Page calls arrive off the main thread, so login and redirect hop to it before acting.
     */
    @JavascriptInterface
    public void login(@NonNull String str) {
        ThreadUtils.postToMainThread(new DispatchRunnable7(4, this, str));
    }

    @JavascriptInterface
    public void redirect(@NonNull String str, @NonNull String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The second argument is passed before the first.
        ThreadUtils.postToMainThread(new PendingCall(this, str2, str, 1));
    }

    @JavascriptInterface
    public void reloadWebViewCard(@Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        EventDispatcher2.post(new ReloadWebViewCardEvent(str));
    }
}
