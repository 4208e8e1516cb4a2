/*
 * Exposes methods to JavaScript in a newsfeed web page. Flags in the NEWSFEED preferences file are
 * read and written directly on the calling thread. Settings changes and UI actions are posted to
 * the main thread, because WebView calls these methods on a background thread. lastOpenTime is the
 * only state kept between calls, and it throttles openImageViewer.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.browser.webview.SecureJsInterface;
import com.opera.android.browser.webview.WebViewTab;

public final class NewsfeedJsInterface extends SecureJsInterface
{
    @NonNull
    public final WebViewTab.ReaderModeCallback webViewHost;

    public long lastOpenTime = 0;

    public NewsfeedJsInterface(@NonNull WebViewTab.ReaderModeCallback controller)
    {
        this.webViewHost = controller;
    }

    @JavascriptInterface
    public boolean hasAdsDialogShown()
    {
        SharedPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        // Returns false when the flag has never been stored; setAdsDialogShown sets it to true.
        return prefs.getBoolean("ads_dialog_shown_H5", false);
    }

    @JavascriptInterface
    public boolean hasCookieDialogBlockerPopupShown()
    {
        SharedPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        return prefs.getBoolean("cookie_dialog_blocker_popup_H5", false);
    }

    @JavascriptInterface
    public boolean isCookieDialogBlockerEnabled()
    {
        return AppSettings.getInstance().getBoolean("block_cookie_dialog");
    }

    @JavascriptInterface
    public void openImageViewer(int index, @Nullable String[] data)
    {
        long now = SystemClock.elapsedRealtime();

        // Calls within 1000 ms of the last accepted one are dropped. If the last call came at 5000
        // ms, a call at 5900 ms returns here and one at 6100 ms goes through.
        if(now - this.lastOpenTime <= 1000)
        {
            return;
        }

        // The timestamp is updated before the arguments are checked, so a call with invalid data
        // still starts a new 1000 ms window.
        this.lastOpenTime = now;

        // The viewer task is posted only when the index points inside a non-null array.
        if(data != null && index < data.length && index >= 0)
        {
            ThreadUtils.postToMainThread(new ArgsRunnable(index, data));
        }
    }

    @JavascriptInterface
    public void openNewOriginalArticlePage()
    {
        ThreadUtils.postToMainThread(new TaskRunnable11(this.webViewHost, 9));
    }

    @JavascriptInterface
    public void preloadOriginalArticlePage(boolean preload)
    {
        ThreadUtils.postToMainThread(new PreloadTask(this, preload));
    }

    @JavascriptInterface
    public void setAdsDialogBlockerDisable()
    {
        ThreadUtils.postToMainThread(() -> AppSettings.get().setInt("ads_dialog_blocker_h5", 0));
    }

    @JavascriptInterface
    public void setAdsDialogBlockerEnable()
    {
        ThreadUtils.postToMainThread(new DeferredAction3(2));
    }

    @JavascriptInterface
    public void setAdsDialogShown()
    {
        SharedPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // hasAdsDialogShown sees true straight away.
        prefs.edit().putBoolean("ads_dialog_shown_H5", true).apply();
    }

    @JavascriptInterface
    public void setCookieDialogBlockerEnabled()
    {
        ThreadUtils.postToMainThread(() -> AppSettings.get().setBoolean("block_cookie_dialog", true));
    }

    @JavascriptInterface
    public void setCookieDialogBlockerPopupShown()
    {
        SharedPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        prefs.edit().putBoolean("cookie_dialog_blocker_popup_H5", true).apply();
    }

    @JavascriptInterface
    public void toggleReaderMode()
    {
        ThreadUtils.postToMainThread(new UiActionRunnable(this.webViewHost, 8));
    }
}
