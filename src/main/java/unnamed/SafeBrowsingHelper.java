/*
 * Provides static pass-throughs to the platform WebView Safe Browsing calls and to
 * SafeBrowsingResponse, which a WebViewClient receives when a page is flagged. Each response
 * should be answered with one of proceed, showInterstitial or backToSafety.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.SafeBrowsingResponse;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class SafeBrowsingHelper
{
    /**
     * The callback learns whether Safe Browsing started; the WebView call needs API 27.
     */
    public static void startSafeBrowsing(@NonNull Context context, @Nullable final ValueCallback<Boolean> callback)
    {
        WebView.startSafeBrowsing(context, callback);
    }
    public static void setWhitelist(@NonNull List<String> hosts, @Nullable ValueCallback<Boolean> callback)
    {
        WebView.setSafeBrowsingWhitelist(hosts, callback);
    }
    @NonNull
    public static Uri getPrivacyPolicyUrl()
    {
        return WebView.getSafeBrowsingPrivacyPolicyUrl();
    }

    public static void proceed(@NonNull SafeBrowsingResponse response, boolean report)
    {
        response.proceed(report);
    }

    public static void showInterstitial(@NonNull SafeBrowsingResponse response, boolean allowReporting)
    {
        response.showInterstitial(allowReporting);
    }

    public static void backToSafety(@NonNull SafeBrowsingResponse response, boolean report)
    {
        response.backToSafety(report);
    }
}
