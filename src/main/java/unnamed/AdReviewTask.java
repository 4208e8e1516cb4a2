/*
 * Runnable with two behaviours chosen by kind. Kind 0 is built from a country, a language and a
 * JSON string, and updates the stored free-browsing token for the currently active country and
 * language. Kind 1 is built from an ad review listener, a string and an ad, and hands all three to
 * l2.B. The fields are shared between kinds: target holds the language in kind 0 and the listener
 * in kind 1, and text holds the country or the string given to the listener.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.opera.android.App;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdReviewTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;
    public final Object data;

    public AdReviewTask(MaxAdReviewListener maxAdReviewListener, String text, MaxAd maxAd) {
        this.kind = 1;
        this.target = maxAdReviewListener;
        this.text = text;
        this.data = maxAd;
    }

    public final void run() {
        String text = this.text;
        Object target = this.target;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                FreeBrowsingTokenManager fileCache = App.freeBrowsingTokens();
                fileCache.getClass();
                Handler handler = ThreadUtils.mainHandler;
                // Both country and language must be non-empty, otherwise nothing happens.
                if (!TextUtils.isEmpty(text)) {
                    String language = (String) target;
                    if (!TextUtils.isEmpty(language)) {
                        AuthorizedDomainsConfig authorizedDomainsConfig = new AuthorizedDomainsConfig(text, language);
                        // Only the config of the currently active country and language is updated.
                        if (fileCache.currentConfig != null && authorizedDomainsConfig.equals(fileCache.currentConfig.hostsInfo.domainsConfig)) {
                            fileCache.loadToken(authorizedDomainsConfig);
                            String json = (String) data;
                            // A null or empty JSON string is not parsed. Instead the stored token
                            // for this config is removed and the current token is refreshed.
                            if (TextUtils.isEmpty(json)) {
                                fileCache.removeToken(authorizedDomainsConfig, fileCache.currentConfig.hostsInfo.tokenKey);
                                fileCache.refreshCurrentToken();
                                return;
                            }
                            try {
                                // Copies only the five listed keys from the parsed JSON into a new
                                // object, then adds country and language so that
                                // TokenConfig.fromJson sees all of them.
                                JSONObject config = new JSONObject(new JSONObject(json), new String[]{"news_feed_host", "article_detail_host", "fbt_token", "fbt_valid_from", "fbt_valid_to"});
                                config.put("country", text);
                                config.put("language", language);
                                FreeBrowsingTokenManager.TokenConfig fromJson = FreeBrowsingTokenManager.TokenConfig.fromJson(config);
                                String tokenKey = fromJson.hostsInfo.tokenKey;
                                // A config whose token key is empty is not saved, and the current
                                // token is not refreshed.
                                if (!TextUtils.isEmpty(tokenKey)) {
                                    fileCache.saveToken(tokenKey, fromJson, config);
                                    fileCache.refreshCurrentToken();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is reported as an error that carries the config
                                // and the raw text. No token is saved or removed in that case.
                                ConfigErrorDetails details = new ConfigErrorDetails(0, authorizedDomainsConfig, json);
                                int level = ReportedErrors.level;
                                ErrorReporter.report(new ReportedError(details, "Invalid free browsing config"));
                            }
                        }
                    }
                }
                return;
            default:
                com.applovin.impl.l2.B((MaxAdReviewListener) target, text, (MaxAd) data);
                return;
        }
    }

    public AdReviewTask(String country, String language, String json) {
        this.kind = 0;
        this.text = country;
        this.target = language;
        this.data = json;
    }
}
