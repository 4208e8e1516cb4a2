/*
 * Keeps free browsing tokens per language region and points the news feed backend at a token's
 * hosts while that token is valid. Tokens persist in the news feed preferences as two entries,
 * region to token and token to config JSON. The tokens map caches parsed configs keyed by region:
 * loadToken and findByToken fill it from storage, saveToken writes both entries, and removeToken
 * drops both. Every change calls scheduleRefresh, which posts refreshTask at once and again at the
 * start and end of the current region's validity window. The event receiver reschedules on network
 * and feed updates and removes tokens reported invalid.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.TaskScheduler;
import com.opera.android.news.newsfeed.FeedConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class FreeBrowsingTokenManager {
    /**
     * Cache of parsed configs keyed by language region; loadToken, findByToken and saveToken add
     * an entry only under the region its own hostsInfo names, and removeToken takes entries out.
     */
    @NonNull
    public final HashMap<AuthorizedDomainsConfig, TokenConfig> tokens = new HashMap<>();
    /**
     * Started and cancelled only through startTasks and stopTasks, together with expiryTask.
     */
    @NonNull
    private final ListDataLoader loadTask = new ListDataLoader(new TokenLoadCallback(this, 0));
    @NonNull
    private final FeedConfigLoader3 expiryTask = new FeedConfigLoader3(new PopupFetchCallback(this, 1), null);
    /**
     * One instance is reused for every post, so scheduleRefresh can cancel earlier posts of it by
     * reference before posting again.
     */
    @NonNull
    public final TokenRefreshRunnable refreshTask = new TokenRefreshRunnable(this, 2);
    @Nullable
    public FeedConfig feedConfig;
    /**
     * scheduleRefresh and refreshCurrentToken do nothing while this is null; its endpoint's region
     * picks which cached token applies.
     */
    @Nullable
    public NewsFeedConfig2 currentConfig;

    /**
     * Registers the inner event receiver with the dispatcher and queues a task on the default
     * scheduler queue; nothing is read from preferences here.
     */
    public FreeBrowsingTokenManager() {
        EventDispatcher2.register(new TokenEventReceiver());
        TaskScheduler.schedule(new FocusRequestRunnable(this, 2), TaskScheduler.defaultQueue);
    }

    /** Follows the feed config and the news feed config, so the token applies to the current endpoint. */
    public static void startTasks(FreeBrowsingTokenManager manager) {
        manager.loadTask.start();
        manager.expiryTask.start();
    }

    /**
     * Cancels the two loaders that startTasks starts; the cache and the stored tokens are left as
     * they are.
     */
    public static void stopTasks(FreeBrowsingTokenManager manager) {
        manager.loadTask.cancel();
        manager.expiryTask.cancel();
    }

    /**
     * Preference key holding a region's current token; the region's toString supplies the suffix,
     * so two regions that print alike share one key.
     */
    @NonNull
    public static String getLrTokenKey(@NonNull AuthorizedDomainsConfig languageRegion) {
        return "fbt_mgr_lr_token_" + languageRegion.toString();
    }

    /**
     * Preference key holding a token's config JSON, so each token has at most one stored config.
     */
    @NonNull
    public static String getTokenConfigKey(@NonNull String token) {
        return Strings.concat("fbt_mgr_token_config_", token);
    }

    // Applies the stored token to the current feed endpoint while it is valid.
    public final void refreshCurrentToken() {
        NewsFeedConfig2 config = currentConfig;
        if (config == null)
            return;

        HashMap<AuthorizedDomainsConfig, TokenConfig> tokens = this.tokens;
        FeedEndpoint endpoint = config.endpoint;
        // The config is looked up by the endpoint's region; with no entry, control falls through
        // to the clearing branch below.
        TokenConfig tokenConfig = tokens.get(endpoint.languageRegion);
        FeedEndpoint hostsInfo = null;
        if (tokenConfig != null) {
            hostsInfo = tokenConfig.hostsInfo;
        }
        // A cached config filed under a region other than its own is left alone entirely: neither
        // applied nor cleared.
        if (hostsInfo != null && !endpoint.languageRegion.equals(hostsInfo.languageRegion)) {
            return;
        }

        String currentToken = endpoint.fbtToken;
        if (tokenConfig != null) {
            long timestamp = System.currentTimeMillis();
            // The window is half-open: a config with validFrom 1000 and validTo 2000 applies at
            // 1000 and at 1999 but not at 2000, and an empty token never applies.
            if (tokenConfig.validFrom <= timestamp && timestamp < tokenConfig.validTo && !TextUtils.isEmpty(hostsInfo.fbtToken)) {
                // Hosts are pushed only when the feed URL, article URL or token differ, so a
                // repeat call with the endpoint already set posts no TokenUpdatedEvent.
                if (!hostsInfo.newsFeedUrl.equals(endpoint.newsFeedUrl) || !hostsInfo.articleDetailUrl.equals(endpoint.articleDetailUrl) || !TextUtils.equals(hostsInfo.fbtToken, currentToken)) {
                    App.appState().getNewsFeedBackend().feedSettings.setHosts(hostsInfo);
                    EventDispatcher2.post(new TokenUpdatedEvent());
                }
                // Returning here keeps a valid token out of the clearing code even when nothing
                // needed changing.
                return;
            }
        }
        // Otherwise clear the token endpoint that is currently in use.
        if (!TextUtils.isEmpty(currentToken)) {
            // The hosts saved under the "__nfb_backup" key replace the token endpoint, and the
            // cleared event is posted only when a token was actually in use.
            App.appState().getNewsFeedBackend().feedSettings.setHosts(NewsFeedStore.loadHosts("__nfb_backup"));
            EventDispatcher2.post(new TokenClearedEvent());
        }
    }

    /**
     * Loads one region's token from preferences into the cache unless the region is already
     * cached; a stored config that fails to parse, or that names another region, makes removeToken
     * delete both the region entry and that token's config.
     */
    public final void loadToken(@NonNull AuthorizedDomainsConfig configKey) {
        HashMap<AuthorizedDomainsConfig, TokenConfig> tokens = this.tokens;
        if (tokens.containsKey(configKey))
            return;
        PrefFile.MmkvPreferences mmkvPreferences = App.prefsFor(PrefFile.NEWSFEED);
        String tokenKey = getLrTokenKey(configKey);
        String token = mmkvPreferences.getString(tokenKey, null);
        if (TextUtils.isEmpty(token))
            return;
        String tokenConfigKey = getTokenConfigKey(token);
        // A missing config reads as an empty string, which JSONObject rejects with a
        // JSONException, so a dangling region entry is removed the same way.
        String tokenConfig = mmkvPreferences.getString(tokenConfigKey, "");
        try {
            TokenConfig freeBrowsingTokenConfig = TokenConfig.fromJson(new JSONObject(tokenConfig));
            AuthorizedDomainsConfig contentType = freeBrowsingTokenConfig.hostsInfo.languageRegion;
            if (!configKey.equals(contentType)) {
                throw new JSONException("Corrupted token for language region: " + configKey);
            }
            tokens.put(configKey, freeBrowsingTokenConfig);
            // Rescheduling lets a freshly loaded token for the current region take effect.
            scheduleRefresh();
        } catch (JSONException e) {
            removeToken(configKey, token);
        }
    }

    /**
     * Returns the cached config carrying this token, or else loads it from preferences by token
     * and keeps it only if the region it names still maps back to this token; null when neither
     * works.
     */
    @Nullable
    public final TokenConfig findByToken(@NonNull String token) {
        HashMap<AuthorizedDomainsConfig, TokenConfig> tokens = this.tokens;
        for (TokenConfig tokenConfig : tokens.values()) {
            if (token.equals(tokenConfig.hostsInfo.fbtToken)) {
                return tokenConfig;
            }
        }
        PrefFile.MmkvPreferences mmkvPreferences = App.prefsFor(PrefFile.NEWSFEED);
        String tokenConfigKey = getTokenConfigKey(token);
        String tokenConfig = mmkvPreferences.getString(tokenConfigKey, null);
        if (!TextUtils.isEmpty(tokenConfig)) {
            AuthorizedDomainsConfig configKey = null;
            try {
                TokenConfig freeBrowsingTokenConfig = TokenConfig.fromJson(new JSONObject(tokenConfig));
                configKey = freeBrowsingTokenConfig.hostsInfo.languageRegion;
                String mmkvToken = mmkvPreferences.getString(getLrTokenKey(configKey), null);
                if (!token.equals(mmkvToken)) {
                    // The region now belongs to another token, so only this token's config goes.
                    JSONException mismatch = new JSONException("Corrupted token for language region: " + configKey);
                    configKey = null;
                    throw mismatch;
                }
                tokens.put(configKey, freeBrowsingTokenConfig);
                scheduleRefresh();
            } catch (JSONException e) {
                // configKey is null here after a parse failure or a region mismatch, so
                // removeToken searches the cache for the token and otherwise deletes only the
                // token's config entry.
                removeToken(configKey, token);
            }
        }
        // Rescanning instead of returning the parsed config directly means a failed load yields
        // null.
        for (TokenConfig tokenConfig2 : tokens.values()) {
            if (token.equals(tokenConfig2.hostsInfo.fbtToken)) {
                return tokenConfig2;
            }
        }
        return null;
    }

    /**
     * Deletes a token from cache and preferences given its region, its token or both. With only
     * the token, the region is found from the cache; with only the region, the token comes from
     * the removed cache entry. The region key is written null, then every cached entry with the
     * same token is removed and the token's config key written null, all in one commit followed by
     * a reschedule. With both arguments null or empty, only the commit and reschedule happen.
     */
    public final void removeToken(@Nullable AuthorizedDomainsConfig configKey, @Nullable String token) {
        HashMap<AuthorizedDomainsConfig, TokenConfig> tokens = this.tokens;
        if (configKey == null && !TextUtils.isEmpty(token)) {
            Iterator<TokenConfig> iterator = tokens.values().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    configKey = null;
                    break;
                }
                TokenConfig freeBrowsingTokenConfig = iterator.next();
                if (token.equals(freeBrowsingTokenConfig.hostsInfo.fbtToken)) {
                    configKey = freeBrowsingTokenConfig.hostsInfo.languageRegion;
                    break;
                }
            }
        }
        PrefFile.MmkvPreferences mmkvPreferences = App.prefsFor(PrefFile.NEWSFEED);
        PrefFile.MmkvPreferences.MmkvEditor editor = mmkvPreferences.new MmkvEditor();
        if (configKey != null) {
            TokenConfig freeBrowsingTokenConfig2 = tokens.remove(configKey);
            if (TextUtils.isEmpty(token) && freeBrowsingTokenConfig2 != null) {
                token = freeBrowsingTokenConfig2.hostsInfo.fbtToken;
            }
            editor.put(getLrTokenKey(configKey), null);
        }
        if (!TextUtils.isEmpty(token)) {
            for (Iterator<TokenConfig> it2 = tokens.values().iterator(); it2.hasNext(); ) {
                TokenConfig freeBrowsingTokenConfig3 = it2.next();
                if (token.equals(freeBrowsingTokenConfig3.hostsInfo.fbtToken)) {
                    it2.remove();
                }
            }
            editor.put(getTokenConfigKey(token), null);
        }
        editor.commitChanges(true);
        scheduleRefresh();
    }

    /**
     * Stores a token as its region's current one: region key to token, token key to the JSON text,
     * then the cache entry, and reschedules. The JSON is kept as given and is later parsed by
     * TokenConfig.fromJson in loadToken or findByToken, so text that fromJson rejects is deleted
     * on the next load.
     */
    public final void saveToken(@NonNull String token, @NonNull TokenConfig tokenConfig, @NonNull JSONObject jsonConfig) {
        FeedEndpoint endpoint = tokenConfig.hostsInfo;
        AuthorizedDomainsConfig contentType = endpoint.languageRegion;
        String lrTokenKey = getLrTokenKey(contentType);
        String lastToken = App.prefsFor(PrefFile.NEWSFEED).getString(lrTokenKey, null);
        PrefFile.MmkvPreferences.MmkvEditor editor = App.prefsFor(PrefFile.NEWSFEED).new MmkvEditor();
        // Drop the stored config of a token that gets replaced.
        if (!TextUtils.isEmpty(lastToken) && !lastToken.equals(token)) {
            String tokenConfigKey = getTokenConfigKey(lastToken);
            editor.put(tokenConfigKey, null);
        }
        // Example: a region holding token A that is given token B ends with A's config written
        // null, the region key set to B and B's config stored; saving A over A just rewrites A's
        // config.
        editor.put(lrTokenKey, token);
        String tokenConfigKey2 = getTokenConfigKey(token);
        editor.put(tokenConfigKey2, jsonConfig.toString());
        editor.commitChanges(true);
        
        tokens.put(contentType, tokenConfig);
        scheduleRefresh();
    }

    // Checks the token now and again when its validity window starts and ends.
    public final void scheduleRefresh() {
        if (currentConfig == null)
            return;
        TokenRefreshRunnable tokenRefreshRunnable = refreshTask;
        // Cancelling first drops posts left from earlier calls; the immediate post then checks the
        // token right away.
        ThreadUtils.cancelOnMainThread(tokenRefreshRunnable);
        ThreadUtils.postToMainThread(tokenRefreshRunnable);
        TokenConfig freeBrowsingTokenConfig = this.tokens.get(currentConfig.endpoint.languageRegion);
        if (freeBrowsingTokenConfig == null)
            return;
        long timestamp = System.currentTimeMillis();
        // For a window starting 5000 ms from now and ending 65000 ms from now, runs are posted at
        // 0, 5000 and 65000 ms; once validFrom has passed only the end post remains, and past
        // validTo only the immediate one.
        if (timestamp < freeBrowsingTokenConfig.validFrom) {
            ThreadUtils.postToMainThreadDelayed(tokenRefreshRunnable, freeBrowsingTokenConfig.validFrom - timestamp);
        }
        if (timestamp < freeBrowsingTokenConfig.validTo) {
            ThreadUtils.postToMainThreadDelayed(tokenRefreshRunnable, freeBrowsingTokenConfig.validTo - timestamp);
        }
    }

    /**
     * Receives dispatcher events for the enclosing manager; the constructor registers one
     * instance.
     */
    public final class TokenEventReceiver {
        /**
         * On a network change, rechecks the token and posts a toast task one second later with its
         * flag true; onFeedUpdated below does the same with the flag false.
         */
        @Subscribe
        public void onStatusChanged(@NonNull NetworkChangeEvent event) {
            FreeBrowsingTokenManager manager = FreeBrowsingTokenManager.this;
            manager.scheduleRefresh();
            ThreadUtils.postToMainThreadDelayed(new FreeBrowsingToastTask(manager, true), 1000L);
        }

        @Subscribe
        public void onFeedUpdated(@NonNull FeedUpdateEvent event) {
            FreeBrowsingTokenManager manager = FreeBrowsingTokenManager.this;
            manager.scheduleRefresh();
            ThreadUtils.postToMainThreadDelayed(new FreeBrowsingToastTask(manager, false), 1000L);
        }

        /**
         * Resolves the invalidated token's region, loading it from preferences if needed, and
         * removes the token everywhere. The cleared event follows only when the region is known
         * and either the current endpoint carries this token or, with no current config, the
         * region equals the app's locale setting.
         */
        @Subscribe
        public void onTokenInvalidated(@NonNull TokenInvalidatedEvent event) {
            String token = event.token;
            FreeBrowsingTokenManager manager = FreeBrowsingTokenManager.this;
            TokenConfig tokenConfig = manager.findByToken(token);
            AuthorizedDomainsConfig languageRegion;
            if (tokenConfig != null) {
                languageRegion = tokenConfig.hostsInfo.languageRegion;
            } else {
                languageRegion = null;
            }
            manager.removeToken(languageRegion, token);
            if (languageRegion != null) {
                NewsFeedConfig2 config = manager.currentConfig;
                if (config != null ? token.equals(config.endpoint.fbtToken) : languageRegion.equals(AppSettings.get().getLocale())) {
                    EventDispatcher2.post(new TokenClearedEvent());
                }
            }
        }
    }

    /**
     * A parsed token config: the endpoint to use and a validity window in epoch milliseconds,
     * where 0 and Long.MAX_VALUE mark an open start and an open end.
     */
    public static final class TokenConfig {
        public final long validFrom;
        public final long validTo;
        @NonNull
        public final FeedEndpoint hostsInfo;

        public TokenConfig(@NonNull FeedEndpoint hostsInfo2, long validFrom, long validTo) {
            this.hostsInfo = hostsInfo2;
            this.validFrom = validFrom;
            this.validTo = validTo;
        }

        /**
         * Requires a non-empty country, language, both host URLs from HostsInfo and fbt_token,
         * throwing JSONException at the first one that fails; getString already throws when a key
         * is absent. The optional fbt_valid_from and fbt_valid_to are read in the device's default
         * time zone, and when both exist, from must come strictly before to. Parse and URL errors
         * are rethrown as JSONException, so callers handle one exception type.
         */
        @NonNull
        public static TokenConfig fromJson(@NonNull JSONObject json) throws JSONException {
            String country = json.getString("country");
            if (TextUtils.isEmpty(country)) {
                throw new JSONException("Empty country in token config");
            }
            String language = json.getString("language");
            if (TextUtils.isEmpty(language)) {
                throw new JSONException("Empty language in token config");
            }
            HostsInfo hostsInfoFromJson = HostsInfo.fromJson(json);
            String str = hostsInfoFromJson.primaryUrl;
            if (!TextUtils.isEmpty(str)) {
                String str2 = hostsInfoFromJson.secondaryUrl;
                if (!TextUtils.isEmpty(str2)) {
                    String string = json.getString("fbt_token");
                    if (TextUtils.isEmpty(string)) {
                        throw new JSONException("Empty free browsing token");
                    }
                    String validFromText = json.optString("fbt_valid_from", null);
                    String validToText = json.optString("fbt_valid_to", null);
                    TimeZone timeZone = TimeZone.getDefault();
                    Date validFromDate;
                    Date validToDate;
                    try {
                        validFromDate = parseDate(validFromText, timeZone, false);
                        validToDate = parseDate(validToText, timeZone, true);
                    } catch (ParseException e) {
                        throw new JSONException(e.getMessage());
                    }
                    // A bare end date counts through that day, so from and to given as the same
                    // yyyyMMdd date still pass, because to lands 24 hours after from.
                    if (validFromDate == null || validToDate == null || validFromDate.before(validToDate)) {
                        try {
                            return new TokenConfig(new FeedEndpoint(new URL(str), new URL(str2), 1, new AuthorizedDomainsConfig(country, language), string), validFromDate != null ? validFromDate.getTime() : 0L, validToDate != null ? validToDate.getTime() : Long.MAX_VALUE);
                        } catch (MalformedURLException e) {
                            throw new JSONException(e.getMessage());
                        }
                    }
                    throw new JSONException("validFrom is not before validTo in token config");
                }
            }
            throw new JSONException("Invalid free browsing hosts info");
        }

        /**
         * Tries "yyyyMMdd HH:mm" first and falls back to "yyyyMMdd"; only the fallback's
         * ParseException escapes. A timed value is used as it is, while a bare date parses to that
         * day's midnight and moves 86,400,000 ms later when endOfDay is set.
         */
        @Nullable
        public static Date parseDate(@Nullable String str, @NonNull TimeZone timeZone, boolean endOfDay) throws ParseException {
            if (str == null) {
                return null;
            }
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
                simpleDateFormat.setTimeZone(timeZone);
                return simpleDateFormat.parse(str);
            } catch (ParseException e) {
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.US);
                simpleDateFormat2.setTimeZone(timeZone);
                Date date = simpleDateFormat2.parse(str);
                // A date without time is valid through the whole day.
                if (endOfDay) {
                    date.setTime(date.getTime() + TimeUnit.DAYS.toMillis(1));
                }
                return date;
            }
        }
    }
}
