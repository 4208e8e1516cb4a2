package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.webview.WebViewTab;

import java.util.UUID;

/**
 * Fills saved sign-in details into a tab's login forms: it runs the password filler script in the page,
 * with tokens and callback names of its own so the page can't call in on its behalf.
 */
public final class PasswordManager {
    /** The filler script, read from the app's resources once. */
    @Nullable
    public static String script;

    @NonNull
    public final WebViewTab.PasswordFillerCallback callback;
    @NonNull
    public final String javaToJsToken = token();
    @NonNull
    public final String jsToJavaToken = token();
    @NonNull
    public final String userInteractionCallbackName = "_pf" + token();
    @NonNull
    public final String pageLoadStartedCallbackName = "_pf" + token();
    /** Registered on the event bus while the tab lives. */
    @NonNull
    public final Object eventHandler = new Object();
    /** The origin of the page the filler runs on, null for pages it leaves alone. */
    @Nullable
    public String origin;
    /** Run on the page's first touch: lets the script fill the form now that the user is there. */
    @NonNull
    public final Runnable userInteractionTask = () -> evaluate("if (window['" + userInteractionCallbackName
            + "']) window['" + userInteractionCallbackName + "']('" + javaToJsToken + "');");

    public PasswordManager(@NonNull WebViewTab.PasswordFillerCallback callback) {
        this.callback = callback;
        com.opera.android.EventDispatcher2.register(eventHandler);
    }

    public void evaluate(@NonNull String javascript) {
        callback.evaluate(javascript);
    }

    @NonNull
    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
