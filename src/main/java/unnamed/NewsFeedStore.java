/*
 * Persists and restores news-feed state: feed host endpoints and a backup copy of them, JS-API
 * authorized domains, categories, cities, publishers, feedback reasons, the feed config, and
 * per-edition user ids and personal infos. Small values go into key-value preference files
 * obtained through App.cookieManager or FeedConfig.PREFS. Categories, cities, publishers and
 * reasons are rows behind content-provider URIs, queried with the column arrays declared at the
 * top, and each loader reads cursor columns by their index in those arrays. An instance caches
 * hosts and categories, and it reloads hosts once the static shared update time moves past the
 * instance's own. A static initializer migrates preference keys once at class load, for installs
 * first made by older app versions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.newsfeed.WeMediaVType;
import com.opera.android.notifications.NotificationData;
import com.opera.android.utilities.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is the context plus the host and category caches; every static member goes
 * straight to storage.
 */
public final class NewsFeedStore {

    /**
     * Reason-group names stored in the reason_group column. saveReasons writes one row per group,
     * and loadFeedConfig reads each back through loadReason under the same name, so both sides
     * must use these constants.
     */
    private static final String REASON_GROUP_NOT_INTERESTED = "not_interested";
    private static final String REASON_GROUP_REPORT = "report";
    private static final String REASON_GROUP_VOTE_UP = "vote_up";
    private static final String REASON_GROUP_VOTE_DOWN = "vote_down";
    /**
     * Projection for the reasons table. loadReason reads the JSON map from index 1, so reason_map
     * must stay second.
     */
    public static final String[] reasonColumns = new String[] {
            "reason_group", "reason_map",
    };

    /**
     * Projection for publisher tables. loadPublishers reads columns by position 0 to 15, so the
     * order is part of the format and a new column belongs at the end.
     */
    public static final String[] publisherColumns = new String[]{
            "publisher_id", "publisher_name",
            "logo", "description", "reason",
            "last_update_time", "subscribers",
            "posts", "type",
            "league_table_url", "subscribable",
            "publisher_detail_logo", "v_type",
            "v_tag", "oscore_id",
            "publisher_domain",
    };

    /**
     * Projection for the categories table, in the order loadChannels reads it by index. supported,
     * selected and user_position (indexes 3 to 5) are selected but not read back into FeedConfig2.
     */
    public static final String[] feedColumns = new String[] {
            "code", "name", "subscribed",
            "supported", "selected",
            "user_position",
            "thumbnail_url", "page_url",
            "badge_active_interval", "selected_icon",
            "unselected_icon", "disable_h5_pull_refresh"
    };

    /**
     * Projection for the city table. loadCities reads indexes 0 to 5, 7 and 8 and leaves position
     * (index 6) unread, using it only as the sort order.
     */
    public static final String[] cityColumns = new String[] {
            "city_id", "index_name", "display_name",
            "logo_url", "state_name", "state_type",
            "position", "zip_code", "belonging",
    };

    // ///////////////////////////////
    // Host info
    // ///////////////////////////////

    /**
     * Time of the last host update, shared by all instances.
     * <p>
     * <li>{@link #sharedUpdateTime} and {@link #updateTime} are used to determine whether this instance needs to reload the host data.
     * <li>{@link #cachedHosts} is used to cache host data in this instance.
     */
    public static volatile long sharedUpdateTime;

    /**
     * Similar to {@link #sharedUpdateTime}, but applies only to this instance.
     *
     * @see #sharedUpdateTime
     */
    public volatile long updateTime = -1L;

    /**
     * @see #updateTime
     */
    @Nullable
    public FeedEndpoint cachedHosts;

    /**
     * @see #getCachedChannels()
     */
    @Nullable
    public ArrayList cachedChannels;

    @Nullable
    public ArrayList cachedList;

    /**
     * Used for every ContentResolver call, so the table methods are instance methods while the
     * preference-only helpers are static.
     */
    public final Context context;

    public NewsFeedStore(Context appContext) {
        context = appContext;
    }

    /**
     * Static, so the backup inside getHosts happens at most once per process across all instances.
     * setHosts clears it, so hosts set before the first read are not backed up a second time by
     * getHosts.
     */
    public static volatile boolean hostsFirstLoad = true;

    /**
     * Returns the in-memory hosts while this instance's updateTime is not older than
     * sharedUpdateTime, and otherwise rereads storage. With the starting values (-1 against 0) the
     * first call always reads storage. A setHosts on any instance raises sharedUpdateTime above
     * the other instances' times, which forces their next call to reload. A null read leaves
     * updateTime unchanged, so storage is read again on every call until hosts exist.
     */
    @Nullable
    public final FeedEndpoint getHosts() {

        // get host from memory first
        if (updateTime >= sharedUpdateTime) {
            return cachedHosts;
        }

        // get from storage
        cachedHosts = loadHosts(null);

        // no cache
        if (null == cachedHosts) { return cachedHosts; }

        // Stamped with the current uptime, which cannot be below a sharedUpdateTime taken earlier
        // from the same clock, so later calls take the cached path until the next setHosts.
        updateTime = SystemClock.uptimeMillis();
        // back up the hosts on first load
        if (hostsFirstLoad) {
            hostsFirstLoad = false;
            if (TextUtils.isEmpty(cachedHosts.fbtToken)) {
                saveHosts(cachedHosts, "__nfb_backup");
            }
        }
        return cachedHosts;
    }

    /**
     * Writes list as a JSON array string under key, each element made by writer. A null list
     * removes the key instead, so readJsonList later returns null for it. If writer throws
     * JSONException part way through, the array keeps only the elements before the failing one: a
     * failure on the third of five items stores two.
     */
    public static void putJsonList(@NonNull final SharedPreferences.Editor editor,
                                     @NonNull final String key,
                                     @Nullable final List list,
                                     @NonNull final JsonItemWriter writer) {
        if (null == list) {
            editor.remove(key);
            return;
        }
        final JSONArray result = new JSONArray();
        try {
            for (Object item : list) {
                result.put(writer.write(item));
            }
        } catch (JSONException e) {
            // keep the items written so far
        }
        editor.putString(key, result.toString());
    }

    // save or remove host
    public static void saveHosts(@Nullable FeedEndpoint endpoint, @Nullable String prefix) {
        prefix = StringUtils.nullAsEmpty(prefix);
        if (null == endpoint) {
            final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
            final PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
            editor.put(prefix + "hosts_news_feed", null);
            editor.put(prefix + "hosts_article_detail", null);
            editor.putInt(prefix + "hosts_origin", 0);
            editor.remove(prefix + "hosts_language_region");
            editor.remove(prefix + "hosts_fbt_token");
            // no commit, and no read back
            editor.apply();
        } else {
            final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
            final PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
            // The URLs and the language-region are stored as strings in the forms loadHosts parses
            // back. The origin is stored as the int from JsonConverter.canonicalKind, which
            // loadHosts maps back with JsonConverter.invoke.
            editor.put(prefix + "hosts_news_feed",
                    endpoint.newsFeedUrl.toString());
            editor.put(prefix + "hosts_article_detail",
                    endpoint.articleDetailUrl.toString());
            editor.putInt(prefix + "hosts_origin", JsonConverter.canonicalKind(endpoint.origin));
            editor.putString(prefix + "hosts_language_region", endpoint.languageRegion.toString());
            editor.putString(prefix + "hosts_fbt_token", endpoint.fbtToken);
            // no commit, and no read back
            editor.apply();
        }
    }

    /**
     * Rebuilds a FeedEndpoint from the keys saveHosts wrote under the same prefix. If either URL
     * fails to parse (for example the empty default when a URL key is absent, since new URL("")
     * has no protocol) or a converter throws IllegalArgumentException, the keys under that prefix
     * are cleared and null is returned. The broken data is then not parsed again on the next call.
     */
    @Nullable
    public static FeedEndpoint loadHosts(@Nullable String prefix) {
        prefix = StringUtils.nullAsEmpty(prefix);
        final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        // Checked first because 0 is both the missing-key default and the value saveHosts writes
        // when clearing.
        final int hostsOrigin = prefs.getInt(prefix + "hosts_origin", 0);
        if (0 == hostsOrigin) {  // not specified, so no host data
            return null;
        }
        final String newsFeedUrl =
                prefs.getString(prefix + "hosts_news_feed", "");
        final String articleDetailUrl =
                prefs.getString(prefix + "hosts_article_detail", "");
        final String languageRegionCode =
                prefs.getString(prefix + "hosts_language_region", "");
        final String fbToken =
                prefs.getString(prefix + "hosts_fbt_token", null);

        try {
            return new FeedEndpoint(
                    new URL(newsFeedUrl),
                    new URL(articleDetailUrl),
                    JsonConverter.invoke(hostsOrigin),
                    AuthorizedDomainsConfig.fromString(languageRegionCode),
                    fbToken);
        } catch (MalformedURLException
                |IllegalArgumentException e) {
            // corrupted data
            saveHosts(null, prefix);
            return null;
        }
    }

    /**
     * Saves the host, also uses it as next boot host.
     *
     * @param hosts
     * @see #loadHosts(String)
     */
    public final void setHosts(@Nullable FeedEndpoint hosts) {
        // Persists before updating the memory cache and both timestamps. Raising sharedUpdateTime
        // makes every other instance reload from storage on its next getHosts, and that reload
        // should find the new values.
        saveHosts(hosts, null);
        cachedHosts = hosts;
        updateTime = sharedUpdateTime = SystemClock.uptimeMillis();
        // Marks the first-load backup as done, so getHosts does not back up again; this method
        // makes its own backup below.
        hostsFirstLoad = false;
        // re-save as backup
        if (null != hosts && TextUtils.isEmpty(hosts.fbtToken)) {
            saveHosts(hosts, "__nfb_backup");
        }
    }

    /**
     * Fallback JS-API domains, used when no list is stored for the edition. Arrays.asList gives a
     * fixed-size list, so callers copy it before adding to it, as getAuthorizedDomains does.
     */
    @NonNull
    public static final List<String> defaultAuthorizedDomains = Arrays.asList(
            "op-mobile.opera.com",
            "feednews.com",
            "operanewsapp.com"
    );

    @Nullable
    public static String extractHost(@Nullable final String url) {
        if (TextUtils.isEmpty(url)) { return null; }

        // getHost2 supplies the host part; the suffix lookup below needs App.appContext rather
        // than an instance context, which keeps this method static.
        final String host = PolicyHolder.getHost2(url);
        if (TextUtils.isEmpty(host)) { return null; }

        final String publicSuffix = PublicSuffixes.lookup(App.appContext, host);
        if (TextUtils.isEmpty(publicSuffix)) { return null; }

        int sldEnd = host.length() - publicSuffix.length();
        if (sldEnd <= 1) { return null; }
        int sldStart = 1 + host.lastIndexOf('.', sldEnd - 2);

        return host.substring(sldStart);
    }

    /**
     * Builds a fresh mutable set on each call. It starts from the stored set for the edition, or
     * from the defaults when none or an empty one is stored. It then adds the registrable domains
     * of the live (unprefixed) news-feed and article-detail URLs; the backup hosts are not
     * consulted. A URL whose extraction gives null adds nothing.
     */
    @NonNull
    public static HashSet<String> getAuthorizedDomains(@NonNull final AuthorizedDomainsConfig languageRegion) {
        final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        final String key = "h5_authorized_domains_for_js_api_" + languageRegion.toString();
        final Set<String> storedDomains = prefs.getStringSet(key, null);
        final HashSet<String> domains = new HashSet<>(
                null == storedDomains || storedDomains.isEmpty()
                        ? defaultAuthorizedDomains
                        : storedDomains
        );
        // add news feed host
        final String urls = prefs.getString("hosts_news_feed", null);
        final String host = extractHost(urls);
        if (!TextUtils.isEmpty(host)) {
            domains.add(host);
        }
        // add article detail host
        final String articleDetailUrl = prefs.getString("hosts_article_detail", null);
        final String articleDetailHost = extractHost(articleDetailUrl);
        if (!TextUtils.isEmpty(articleDetailHost)) {
            domains.add(articleDetailHost);
        }
        return domains;
    }

    /** Whether url is on one of the domains whose h5 pages may use the app's JS API (for the current locale). */
    public static boolean isAuthorizedUrl(@Nullable final String url) {
        // With no current locale, every URL is rejected. Otherwise each call reads preferences
        // again through getAuthorizedDomains and stops at the first domain that matchesUrlDomain
        // accepts.
        final AuthorizedDomainsConfig locale = AppSettings.getInstance().getLocale();
        if (url == null || locale == null) { return false; }
        for (final String domain : getAuthorizedDomains(locale)) {
            if (PolicyHolder.matchesUrlDomain(url, domain)) { return true; }
        }
        return false;
    }

    // ///////////////////////////////
    // FeedConfig flags
    // ///////////////////////////////

    public static boolean isFootballEnabled() {
        // This getter and the three below read their flag from FeedConfig.PREFS on every call;
        // nothing is cached in this class.
        return FeedConfig.FeedConfigFlag.ENABLE_FOOTBALL.isEnabled(FeedConfig.PREFS);
    }

    public static boolean isCricketEnabled() {
        return FeedConfig.FeedConfigFlag.ENABLE_CRICKET.isEnabled(FeedConfig.PREFS);
    }

    public static boolean isLocalPushEnabled() {
        return FeedConfig.FeedConfigFlag.ENABLE_LOCAL_PUSH.isEnabled(FeedConfig.PREFS);
    }

    public static boolean isSearchEnabled() {
        return FeedConfig.FeedConfigFlag.ENABLE_SEARCH.isEnabled(FeedConfig.PREFS);
    }

    // ///////////////////////////////
    // FeedConfig
    // ///////////////////////////////

    private static final String KEY_CATEGORY_CODE = "code";
    /**
     * Column names written by toContentValues; they equal the feedColumns entries, so loadChannels
     * can read the rows back by index.
     */
    private static final String KEY_CATEGORY_NAME = "name";
    private static final String KEY_CATEGORY_SUBSCRIBED = "subscribed";
    private static final String KEY_CATEGORY_SUPPORTED = "supported";
    private static final String KEY_CATEGORY_SELECTED = "selected";
    private static final String KEY_CATEGORY_USER_POSITION = "user_position";
    private static final String KEY_CATEGORY_THUMBNAIL_URL = "thumbnail_url";
    private static final String KEY_CATEGORY_PAGE_URL = "page_url";
    private static final String KEY_CATEGORY_BADGE_ACTIVE_INTERVAL = "badge_active_interval";
    private static final String KEY_CATEGORY_SELECTED_ICON = "selected_icon";
    private static final String KEY_CATEGORY_UNSELECTED_ICON = "unselected_icon";
    private static final String KEY_CATEGORY_DISABLE_PULL_REFRESH = "disable_h5_pull_refresh";

    /**
     * Turns a category into a categories-table row. Booleans go in as 1 or 0, and loadChannels
     * treats only 1 as true. supported, selected and position come from the caller rather than the
     * category, and position is the value loadChannels sorts by.
     */
    @NonNull
    public static ContentValues toContentValues(
            @NonNull final FeedConfig2 category,
            final boolean supported, final boolean selected, final int position) {
        final ContentValues values = new ContentValues();
        values.put(KEY_CATEGORY_CODE, category.code);
        values.put(KEY_CATEGORY_NAME, category.name);
        values.put(KEY_CATEGORY_SUBSCRIBED, category.subscribed ? 1 : 0);
        values.put(KEY_CATEGORY_SUPPORTED, supported ? 1 : 0);
        values.put(KEY_CATEGORY_SELECTED, selected ? 1 : 0);
        values.put(KEY_CATEGORY_USER_POSITION, position);
        values.put(KEY_CATEGORY_THUMBNAIL_URL, category.thumbnailUrl);
        values.put(KEY_CATEGORY_PAGE_URL, category.pageUrl);
        values.put(KEY_CATEGORY_BADGE_ACTIVE_INTERVAL, category.badgeActiveInterval);
        values.put(KEY_CATEGORY_SELECTED_ICON, category.selectedIcon);
        values.put(KEY_CATEGORY_UNSELECTED_ICON, category.unselectedIcon);
        values.put(KEY_CATEGORY_DISABLE_PULL_REFRESH, category.disablePullRefresh ? 1 : 0);
        return values;
    }

    /**
     * Must equal the names in reasonColumns, which loadReason queries.
     */
    private static final String KEY_REASON_GROUP = "reason_group";
    private static final String KEY_REASON_MAP = "reason_map";

    /**
     * Encodes a reason map as one row: the group name plus a JSON object that maps each key to the
     * array ReasonCodec builds from its list. Keys are cast to String and values to List, so other
     * types throw ClassCastException. An entry whose put throws JSONException is left out and the
     * rest are kept.
     */
    @NonNull
    public static ContentValues toReasonValues(
            @NonNull final String reasonGroup, @NonNull final Map reasonMap) {
        final ContentValues values = new ContentValues();
        values.put(KEY_REASON_GROUP, reasonGroup);
        final JSONObject jsonReasonMap = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) reasonMap.entrySet()) {
            final String key = (String) entry.getKey();
            final List value = (List) entry.getValue();
            final JSONArray reasons = ReasonCodec.toJsonArray(value);
            try {
                jsonReasonMap.put(key, reasons);
            } catch (JSONException e) {
                // ignored
            }
        }
        values.put(KEY_REASON_MAP, jsonReasonMap.toString());
        return values;
    }

    /**
     * Builds the selection used by loadCities. Without cityId, only the edition filters and
     * zipCode is ignored. With cityId, a null zipCode matches only rows stored without a zip:
     * edition text X, id 12 and no zip give host="X" AND city_id="12" AND zip_code IS NULL.
     */
    @NonNull
    public static String buildCityWhere(
            @NonNull final AuthorizedDomainsConfig languageRegion,
            @Nullable final String cityId,
            @Nullable final String zipCode) {
        final StringBuilder where = new StringBuilder(String.format("host=\"%s\"", languageRegion.toString()));
        if (null != cityId) {
            where.append(" AND city_id=\"").append(cityId).append("\"");
            if (null != zipCode) {
                where.append(" AND zip_code=\"").append(zipCode).append("\"");
            } else {
                where.append(" AND zip_code IS NULL");
            }
        }
        return where.toString();
    }

    /**
     * Reads the features value stored as a decimal string; the static initializer moves an older
     * int value into this key. An absent, empty or unparsable value, such as one above
     * Long.MAX_VALUE, gives Features.EMPTY.
     */
    @NonNull
    public static NewsFeedConfig2.Features loadCategoryFeatures() {
        final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        NewsFeedConfig2.Features result = NewsFeedConfig2.Features.EMPTY;
        final String strValue = prefs.getString("categories_features_big_int", "");
        if (!TextUtils.isEmpty(strValue)) {
            try {
                result = new NewsFeedConfig2.Features(Long.parseLong(strValue));
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return result;
    }

    @Nullable
    public static String getNullableString(@NonNull final Cursor c, final int columnIndex) {
        return c.isNull(columnIndex) ? null : c.getString(columnIndex);
    }

    /**
     * Resolves the edition's subscribed cities from a newline-separated preference string whose
     * entries are region or region#zip. Each entry costs one loadCities query filtered by that id
     * and zip, and only the city findCity returns is kept. Entries with no saved row in the city
     * table are therefore dropped. An absent key and an empty string both give an empty list.
     */
    @NonNull
    public final ArrayList<CityInfo> getSubscribedCities(
            @NonNull final AuthorizedDomainsConfig languageRegion) {
        final String key = "subscribed_local_news_cities_" + languageRegion.toString();
        final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
        final String cities = prefs.getString(key, null);
        if (null == cities) {
            return new ArrayList<>();
        }

        // Cities are separated by \n, each one as
        // region#zip_code
        // or
        // region
        final ArrayList<String> cityList = new ArrayList<>();
        // An empty stored string gives no entries, rather than one empty entry.
        if (!TextUtils.isEmpty(cities)) {
            final String[] cityChunk = cities.split("\n");
            Collections.addAll(cityList, cityChunk);
        }

        final ArrayList<CityInfo> subscribedCities = new ArrayList<>();
        for (String city : cityList) {
            // For entry 12#560001 the parts are 12 and 560001. For plain 12 the zip is null, which
            // buildCityWhere turns into zip_code IS NULL. In a#b#c, anything after the second part
            // is ignored.
            final String[] cityParts = city.split("#");
            if (cityParts.length <= 0) continue;
            final String regionCode = cityParts[0];
            final String zipCode = (cityParts.length <= 1) ? null : cityParts[1];
            final CityGroup cityGroup = loadCities(
                    languageRegion, regionCode, zipCode);
            if (null != cityGroup) {
                final CityInfo subscribedCity = cityGroup.findCity(regionCode, zipCode);
                if (null != subscribedCity) {
                    subscribedCities.add(subscribedCity);
                }
            }
        }

        return subscribedCities;
    }

    /**
     * Reads the row saveReasons wrote for a group and decodes its JSON map with ReasonCodec; only
     * the first matching row is used. A null cursor, no row, or unparsable JSON each give null,
     * and loadFeedConfig passes that null on to FeedConfig.
     */
    @Nullable
    public final ReasonMap loadReason(@NonNull final String reasonGroup) {
        final String where = StringConcat.concat("reason_group=\"", reasonGroup, "\"");
        final ContentResolver cr = context.getContentResolver();
        final Cursor cr_cursor = cr.query(
                ReasonsColumns.REASONS_URI,
                reasonColumns,
                where,
                null,
                null);
        if (null == cr_cursor) {
            return null;
        }
        ReasonMap result = null;
        if (cr_cursor.moveToFirst()) {
            try {
                final String jsonReason = cr_cursor.getString(1);
                final JSONObject jsonReasonObject = new JSONObject(jsonReason);
                result = ReasonCodec.parseReason(jsonReasonObject);
            } catch (JSONException e) {
                // ignored
            }
        }
        // Reached on every path after the null-cursor check, including a parse failure, because
        // the JSONException is caught inside.
        IoUtils.closeQuietly(cr_cursor);
        return result;
    }

    /** Keeps a city in the region's city table, in the form loadCities() reads, replacing an older row of it. */
    public final void saveCity(@NonNull final AuthorizedDomainsConfig languageRegion, @NonNull final CityInfo city) {
        final ContentResolver cr = context.getContentResolver();
        // Deleting first keeps one row per edition and city id. The delete does not look at
        // zip_code, so a row for the same city with a different zip is replaced as well.
        cr.delete(CityListColumns.CITY_LIST_URI, "host=? AND city_id=?", new String[] {languageRegion.toString(), city.id});
        final ContentValues values = new ContentValues();
        values.put("host", languageRegion.toString());
        values.put("city_id", city.id);
        values.put("index_name", city.indexName);
        values.put("display_name", city.displayName);
        values.put("logo_url", city.imageUrl);
        values.put("state_name", city.stateName);
        // Stored as the level from priorityNameToPriorityLevel; loadCities maps it back by
        // searching IntEnums.values(5) for the constant with the same level.
        values.put("state_type", AppEventHandler.priorityNameToPriorityLevel(city.stateType));
        // New rows get position 0, the value loadCities sorts on.
        values.put("position", 0);
        values.put("zip_code", city.zipCode);
        // A location source of 0 goes in as NULL. loadCities finds no source string equal to NULL
        // and uses its default of 4.
        values.put("belonging", city.locationSource == 0 ? null : CityTypeAdapter.getCityLocationSource(city.locationSource));
        cr.insert(CityListColumns.CITY_LIST_URI, values);
    }

    /**
     * Reads the city rows matching the buildCityWhere selection, sorted by position, into a
     * CityGroup. Returns null only when the query gives no cursor; no matching rows give an empty
     * group. Fields this table does not hold are passed to CityInfo as null.
     */
    @Nullable
    public final CityGroup loadCities(
            @NonNull final AuthorizedDomainsConfig languageRegion,
            @Nullable final String cityId, @Nullable final String zipCode) {
        final String where = buildCityWhere(languageRegion, cityId, zipCode);
        final ContentResolver cr = context.getContentResolver();
        final Cursor cr_cursor = cr.query(
                CityListColumns.CITY_LIST_URI,
                cityColumns,
                where,
                null,
                "position");
        if (null == cr_cursor) {
            return null;
        }
        final ArrayList<CityInfo> cities = new ArrayList<>();
        if (cr_cursor.moveToFirst()) {
            do {
                final String city_id = cr_cursor.getString(0);
                final String city_name_index_language = cr_cursor.getString(1);
                final String city_name_display_language = cr_cursor.getString(2);
                final String city_image_url = cr_cursor.getString(3);
                final String city_state_name = cr_cursor.getString(4);
                final int city_state_type_value = cr_cursor.getInt(5);
                final String zip_code = cr_cursor.getString(7);
                final String cityLocationSourceValue = getNullableString(cr_cursor, 8);

                // city_state_type, default 1
                int stateType = 1;
                // Maps the stored level back to a state-type constant. A level that matches none
                // of them leaves the default 1.
                for (final int eachFlag : IntEnums.values(5)) {
                    if (AppEventHandler.priorityNameToPriorityLevel(eachFlag) == city_state_type_value) {
                        stateType = eachFlag;
                        break;
                    }
                }

                // city_location_source, default 4
                int cityLocationSource = 4;
                // equals is called on each candidate string, so a NULL column value needs no
                // separate check; it matches nothing and keeps the default 4, as does an unknown
                // string.
                for (final int eachSource : IntEnums.values(4)) {
                    if (CityTypeAdapter.getCityLocationSource(eachSource)
                            .equals(cityLocationSourceValue)) {
                        cityLocationSource = eachSource;
                        break;
                    }
                }

                final CityInfo city = new CityInfo(city_id, city_name_index_language, city_name_display_language,
                        city_image_url, city_state_name, stateType,
                        null, null, zip_code, cityLocationSource);
                cities.add(city);
            } while (cr_cursor.moveToNext());
        }
        IoUtils.closeQuietly(cr_cursor);
        return new CityGroup(cities);
    }

    /**
     * Reads every row of the given publishers table into an insertion-ordered set, which keeps
     * query order and drops any row whose PublisherInfo equals an earlier one. Rows whose type
     * integer PublisherType.fromValue does not recognize are skipped. Returns null only when the
     * query gives no cursor.
     */
    @Nullable
    public final LinkedHashSet<PublisherInfo> loadPublishers(@NonNull final Uri publishersUri) {
        final ContentResolver cr = context.getContentResolver();
        final Cursor cr_cursor = cr.query(publishersUri,
                publisherColumns,
                null,
                null,
                null);
        if (null == cr_cursor) {
            return null;
        }
        final LinkedHashSet<PublisherInfo> publishers = new LinkedHashSet<>();
        if (cr_cursor.moveToFirst()) {
            do {
                final String publisherId = cr_cursor.getString(0);
                final String publisherName = cr_cursor.getString(1);
                final String logoUrl = cr_cursor.getString(2);
                final String description = cr_cursor.getString(3);
                final String reason = cr_cursor.getString(4);
                final long lastUpdateTime = cr_cursor.getLong(5);
                final int subscribers = cr_cursor.getInt(6);
                final int posts = cr_cursor.getInt(7);
                final int follow_type = cr_cursor.getInt(8);
                final PublisherType type = PublisherType.fromValue(follow_type);
                final PublisherInfo publisherInfo;

                if (null == type) {
                    publisherInfo = null;
                } else {
                    final String leagueTableUrl = cr_cursor.getString(9);
                    // A NULL subscribable column counts as subscribable, as does any positive
                    // value; 0 or a negative value means not subscribable.
                    final Integer subscribableObject = (cr_cursor.isNull(10)
                            ? null
                            : cr_cursor.getInt(10));
                    final boolean subscribable = null == subscribableObject || 0 < subscribableObject;
                    final String detailLogoUrl = cr_cursor.getString(11);

                    // savePublishers writes v_type as 1 whenever a v type exists, so only 1 is
                    // recognized here, and it maps to the first WeMediaVType constant. NULL or any
                    // other value leaves the v type null.
                    final Integer vSignValueObject = cr_cursor.isNull(12) ?
                            null : cr_cursor.getInt(12);
                    WeMediaVType vSignValue = null;
                    if (null != vSignValueObject) {
                        final int vSignInt = vSignValueObject;
                        for (WeMediaVType value : WeMediaVType.values()) {
                            // every v type is stored as 1
                            if (1 == vSignInt) {
                                vSignValue = value;
                                break;
                            }
                        }
                    }

                    final String vTag = getNullableString(cr_cursor, 13);

                    // A NULL oscore id stays null instead of becoming a number.
                    final Long oscoreId = cr_cursor.isNull(14) ?
                            null : cr_cursor.getLong(14);


                    final String publisherDomain = getNullableString(cr_cursor, 15);

                    publisherInfo = new PublisherInfo(publisherId, publisherName, logoUrl, detailLogoUrl, description, reason, lastUpdateTime,
                            subscribers, posts, type, leagueTableUrl, subscribable, null, vSignValue, vTag, oscoreId, publisherDomain);
                }
                if (null != publisherInfo) {
                    publishers.add(publisherInfo);
                }
            } while (cr_cursor.moveToNext());
        }
        IoUtils.closeQuietly(cr_cursor);
        return publishers;
    }

    /**
     * Replaces the whole table at the URI. All rows are deleted first, so a null or empty list
     * leaves the table empty. Null descriptions, reasons, league-table URLs and v tags are stored
     * as empty strings and read back as empty, not null. v_type, oscore_id and publisher_domain
     * are left out of the row when absent. All rows go in through one bulkInsert.
     */
    public final void savePublishers(@Nullable final List<PublisherInfo> publishers,
                                     @NonNull final Uri publishersUri) {
        context.getContentResolver().delete(publishersUri, null, null);
        if (null == publishers || publishers.isEmpty()) {
            return;
        }
        final ArrayList<ContentValues> valuesList = new ArrayList<>();
        for (PublisherInfo info : publishers) {
            final ContentValues values = new ContentValues();
            values.put("publisher_id", info.id);
            values.put("publisher_name", info.name);
            values.put("logo", info.logoUrl);
            values.put("publisher_detail_logo", info.detailLogoUrl);
            values.put("description", StringUtils.nullAsEmpty(info.description));
            values.put("reason", StringUtils.nullAsEmpty(info.reason));
            values.put("last_update_time", info.lastUpdateTime);
            values.put("subscribers", info.subscribers);
            values.put("posts", info.posts);
            // type.value is what PublisherType.fromValue maps back in loadPublishers; a null type
            // would throw NullPointerException here.
            values.put("type", info.type.value);
            values.put("league_table_url", StringUtils.nullAsEmpty(info.leagueTableUrl));
            values.put("subscribable", info.subscribable ? 1 : 0);
            if (null != info.vType) {
                values.put("v_type", 1);
            }
            values.put("v_tag", StringUtils.nullAsEmpty(info.vTag));
            if (null != info.oscoreId) {
                values.put("oscore_id", info.oscoreId);
            }
            if (null != info.mediaDomain) {
                values.put("publisher_domain", info.mediaDomain);
            }
            valuesList.add(values);
        }
        context.getContentResolver().bulkInsert(publishersUri, valuesList.toArray(new ContentValues[0]));
    }

    /**
     * Replaces the reasons table with one row per non-null group. A group passed as null has no
     * row afterwards, so loadReason returns null for it. The delete and the insert are separate
     * resolver calls, so a read between them finds no reasons.
     */
    public final void saveReasons(@Nullable final Map notInterestedReason,
                                  @Nullable final Map reportReason,
                                  @Nullable final ReasonMap voteUpReason,
                                  @Nullable final ReasonMap voteDownReason) {
        final ContentResolver cr = context.getContentResolver();
        final Uri reasonsUri = ReasonsColumns.REASONS_URI;
        cr.delete(reasonsUri, null, null);
        final ArrayList<ContentValues> valuesList = new ArrayList<>();
        if (null != notInterestedReason) {
            valuesList.add(toReasonValues(REASON_GROUP_NOT_INTERESTED, notInterestedReason));
        }
        if (null != reportReason) {
            valuesList.add(toReasonValues(REASON_GROUP_REPORT, reportReason));
        }
        if (null != voteUpReason) {
            valuesList.add(toReasonValues(REASON_GROUP_VOTE_UP, voteUpReason));
        }
        if (null != voteDownReason) {
            valuesList.add(toReasonValues(REASON_GROUP_VOTE_DOWN, voteDownReason));
        }
        // Runs even when every group is null; the array is then empty.
        context.getContentResolver().bulkInsert(reasonsUri, valuesList.toArray(new ContentValues[0]));
    }

    /**
     * Reads categories ordered by user_position, optionally filtered on the supported and selected
     * columns. supported=true with selected=false gives supported=1, and both false give no
     * selection, so every row is returned. A null cursor gives an empty list rather than null.
     * Null thumbnail and page URLs become empty strings, while the icons and badge interval stay
     * null when absent. The sixth FeedConfig2 argument is always false here.
     */
    @NonNull
    public final ArrayList<FeedConfig2> loadChannels(@NonNull final boolean supported,
                                                     @NonNull final boolean selected) {

        String where = null;
        if (supported && selected) {  // search selected supported channels
            where = "supported=1 AND selected=1";
        } else if (supported) { // search supported channels
            where = "supported=1";
        } else if (selected) {  // search selected channels
            where = "selected=1";
        }
        final ArrayList<FeedConfig2> categories = new ArrayList<>();
        final ContentResolver cr = context.getContentResolver();
        final Cursor cr_cursor = cr.query(
                CategoriesColumns.CATEGORIES_URI,
                feedColumns,
                where,
                null,
                "user_position");
        if (null == cr_cursor) {
            return categories;
        }

        if (cr_cursor.moveToFirst()) {
            do {
                final String id = cr_cursor.getString(0);
                final String name = cr_cursor.getString(1);
                final boolean subscribed = (1 == cr_cursor.getInt(2));
                final String thumbnailUrl = getNullableString(cr_cursor, 6);
                final String pageUrl = getNullableString(cr_cursor, 7);
                final Integer badgeActiveInterval = (cr_cursor.isNull(8) ? null : cr_cursor.getInt(8));
                final String selectedIcon = getNullableString(cr_cursor, 9);
                final String unselectedIcon = getNullableString(cr_cursor, 10);
                final boolean disablePull = (1 == cr_cursor.getInt(11));

                final @NonNull String thumb = StringUtils.nullAsEmpty(thumbnailUrl);
                final @NonNull String page = StringUtils.nullAsEmpty(pageUrl);

                FeedConfig2 category = new FeedConfig2(id, name, thumb, page, subscribed,
                        false, badgeActiveInterval, selectedIcon, unselectedIcon, disablePull);

                categories.add(category);
            } while (cr_cursor.moveToNext());
        }
        IoUtils.closeQuietly(cr_cursor);
        return categories;
    }

    /**
     * Edition text and channel id are joined with no separator: edition text X and channel 7 give
     * category_first_selected_time_X7.
     */
    @NonNull
    public static String firstSelectedTimeKey(@NonNull final AuthorizedDomainsConfig languageRegion, @NonNull final String channelId) {
        return "category_first_selected_time_" + languageRegion.toString() + channelId;
    }

    /**
     * Reads back a JSON array string like the ones putJsonList writes, parsing each element as an
     * object with parser. An absent or empty key gives null, and so does a string that is not a
     * JSON array, because the exception is thrown before the list is created. A bad element stops
     * the loop and returns what was read: for [obj, 5, obj], only the first item. The element type
     * of the raw list follows the parser.
     */
    @Nullable
    public static ArrayList readJsonList(
            @NonNull final SharedPreferences pref,
            @NonNull final String key,
            @NonNull final JsonParser3<?> parser) {

        final String rawString = pref.getString(key, null);

        ArrayList result = null;

        if (!TextUtils.isEmpty(rawString)) {
            try {
                final JSONArray rawJsonArray = new JSONArray(rawString);
                result = new ArrayList<>(rawJsonArray.length());
                for (int index = 0, s = rawJsonArray.length(); index < s; ++index) {
                    result.add(parser.parse(rawJsonArray.getJSONObject(index)));
                }
            } catch (JSONException e) {
                // keep the items read so far
            }
        }

        return result;
    }

    /**
     * Restores the feed config saved in {@link FeedConfig#PREFS}.
     *
     * @return null-able
     */
    @Nullable
    public final FeedConfig loadFeedConfig() {

        // Returns null unless the config is marked valid. The flag is decided only when it is
        // absent: installs whose first version is before 5.1.0 count as valid if any
        // FeedConfigFlag, IntOption or StringOption key is already stored, and all others count as
        // invalid. The result is saved, so later calls read it directly. A stored false keeps this
        // method returning null until something else rewrites the flag.
        boolean valid;
        // valid ?
        valid = FeedConfig.PREFS.getBoolean("__valid_feed_config_with_data_flag__", false);
        if (!valid) {
            if (!FeedConfig.PREFS.contains("__valid_feed_config_with_data_flag__")) {
                // Breaking out of the labeled block at the first stored key skips the remaining
                // loops and goes straight to saving the flag.
                outer:
                {
                    final String first = AppSettings.getInstance().firstAppVersion;
                    // An empty first version skips the scan and leaves the data invalid.
                    if (!TextUtils.isEmpty(first)
                            && 0 > VersionUtils.compare(first, VersionUtils.version(5, 1, 0))) {
                        // data is valid if any key of the config enums is stored
                        for (FeedConfig.FeedConfigFlag e : FeedConfig.FeedConfigFlag.values()) {
                            if (FeedConfig.PREFS.contains(e.spec.key)) {
                                valid = true;
                                break outer;
                            }
                        }
                        for (FeedConfig.IntOption e : FeedConfig.IntOption.values()) {
                            if (FeedConfig.PREFS.contains(e.spec.key)) {
                                valid = true;
                                break outer;
                            }
                        }
                        for (FeedConfig.StringOption e : FeedConfig.StringOption.values()) {
                            if (FeedConfig.PREFS.contains(e.spec.key)) {
                                valid = true;
                                break outer;
                            }
                        }
                    }
                }

                FeedConfig.PREFS
                        .edit()
                        .putBoolean("__valid_feed_config_with_data_flag__", valid)
                        .apply();
            }
            if (!valid) return null;
        }

        // The parts below come from the reasons table and from FeedConfig.PREFS. Most missing or
        // unparsable parts become null and are still passed on, so one bad key does not stop the
        // config from loading.
        final ReasonMap notInterestedReason = loadReason(REASON_GROUP_NOT_INTERESTED);
        final ReasonMap reportReason = loadReason(REASON_GROUP_REPORT);
        final ReasonMap voteUpReason = loadReason(REASON_GROUP_VOTE_UP);
        final ReasonMap voteDownReason = loadReason(REASON_GROUP_VOTE_DOWN);

        final String ssRecommendReasonFlags = FeedConfig.PREFS
                .getString("recommend_reason_flags", null);
        HashMap recommendReasonFlags = null;
        // Malformed JSON still calls parseRecommendReasons, with a null array; only an absent or
        // empty string leaves the map null.
        if (!TextUtils.isEmpty(ssRecommendReasonFlags)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(ssRecommendReasonFlags);
            } catch (JSONException e) {
                jsonArray = null;
            }
            recommendReasonFlags = FeedConfig.parseRecommendReasons(jsonArray);

        }

        final ArrayList supportedUserInfos;
        final String supportedUserInfoNames = FeedConfig.PREFS.getString("supported_personal_infos", null);
        if (TextUtils.isEmpty(supportedUserInfoNames)) {
            supportedUserInfos = null;
        } else {
            // A value made only of newlines splits into an empty array, because split drops
            // trailing empty strings, so it yields null just like an empty value.
            final List<String> userInfoNames = Arrays.asList(supportedUserInfoNames.split("\n"));
            if (userInfoNames.isEmpty()) {
                supportedUserInfos = null;
            } else {
                supportedUserInfos = ProfileField.fromKeys(userInfoNames);
            }
        }

        final List<String> userInfoOccupationList;
        final String strOccupationList = FeedConfig.PREFS.getString("personal_info_occupation_list_key", null);
        if (TextUtils.isEmpty(strOccupationList)) {
            userInfoOccupationList = null;
        } else {
            // One occupation per line, in stored order. Arrays.asList gives a fixed-size list
            // backed by the split array.
            userInfoOccupationList = Arrays.asList(strOccupationList.split("\n"));
        }

        HashMap userInfoMap;
        final String userInfoJson = FeedConfig.PREFS.getString("user_info_map_key", null);
        if (TextUtils.isEmpty(userInfoJson)) {
            userInfoMap = null;
        } else {
            try {
                userInfoMap = UserProfileParser.parse(new JSONObject(userInfoJson));
            } catch (JSONException e) {
                userInfoMap = null;
            }
        }

        // Each filter and channel list goes through readJsonList, so an absent key gives null and
        // a corrupt tail keeps the leading items. The parser decides the element type:
        // MessageFilter.converter for most lists, and ChannelInfo.parser for the best-comment and
        // most-viral channel lists.
        final ArrayList notificationFilterDefault = readJsonList(
                FeedConfig.PREFS, "notification_filter_default", MessageFilter.converter);
        final ArrayList notificationFilter4You = readJsonList(
                FeedConfig.PREFS, "notification_filter_4_you", MessageFilter.converter);
        final ArrayList notificationFilter4Following = readJsonList(
                FeedConfig.PREFS, "notification_filter_4_following", MessageFilter.converter);
        final ArrayList notificationFilterBestComment = readJsonList(
                FeedConfig.PREFS, "notification_filter_best_comment", ChannelInfo.parser);

        final ArrayList bestCommentFilter = readJsonList(
                FeedConfig.PREFS, "best_comment_filter", MessageFilter.converter);
        final ArrayList notificationFilterTopUsers = readJsonList(
                FeedConfig.PREFS, "notification_filter_top_users", MessageFilter.converter);

        final ArrayList clipBoardChannels = readJsonList(
                FeedConfig.PREFS, "clip_board_channels", MessageFilter.converter);
        final ArrayList clipTagsChannels = readJsonList(
                FeedConfig.PREFS, "clip_tags_channels", MessageFilter.converter);
        final ArrayList clipMostViralChannels = readJsonList(
                FeedConfig.PREFS, "clip_most_viral_channels", ChannelInfo.parser);
        final ArrayList clipMostViralFilters = readJsonList(
                FeedConfig.PREFS, "clip_most_viral_filters", MessageFilter.converter);
        final ArrayList clipUserChannels = readJsonList(
                FeedConfig.PREFS, "clip_user_channels", MessageFilter.converter);
        final ArrayList clipSecondsChannels = readJsonList(
                FeedConfig.PREFS, "clip_seconds_channels", MessageFilter.converter);

        // Parsed inline under the same rules as readJsonList: null when absent or when the string
        // is not a JSON array, and a partial list when an element fails.
        ArrayList clipReviewReasons;
        {
            final String jsonString = FeedConfig.PREFS.getString("clip_review_reasons", null);
            clipReviewReasons = null;
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    final JSONArray jsonArray = new JSONArray(jsonString);
                    clipReviewReasons = new ArrayList<>(jsonArray.length());
                    final int s$ = jsonArray.length();
                    for (int i = 0; i < s$; ++i) {
                        clipReviewReasons.add(ReviewReason.parse(jsonArray.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // keep the reasons read so far
                }
            }
        }

        // Any JSON error, from the object or from the parser, sets the whole map to null.
        HashMap publisherDetailTabMap;
        {
            final String jsonString = FeedConfig.PREFS.getString("publisher_detail_tab_map_key", null);
            if (TextUtils.isEmpty(jsonString)) {
                publisherDetailTabMap = null;
            } else {
                try {
                    publisherDetailTabMap = PublisherTabParser.parse(new JSONObject(jsonString));
                } catch (JSONException e) {
                    publisherDetailTabMap = null;
                }
            }
        }

        final ArrayList thirdPartyPlayerOptions = readJsonList(
                FeedConfig.PREFS, "third_party_player_options", FeedEntry.entryConverter);

        // Each stored action string is mapped through NotificationKind.fromValue. With no stored
        // set, the result is an empty EnumSet rather than null.
        final EnumSet<NotificationKind> requireNotificationActionList = EnumSet.noneOf(NotificationKind.class);
        {
            final Set<String> dataSet = FeedConfig.PREFS.getStringSet(
                    "request_auth_actions", Collections.<String>emptySet());
            final ArrayList<NotificationKind> kinds = new ArrayList<>(dataSet.size());
            for (String s : dataSet) {
                kinds.add(NotificationKind.fromValue(s));
            }
            requireNotificationActionList.addAll(kinds);
        }

        final ArrayList pushPreferences = readJsonList(
                FeedConfig.PREFS, "push_setting_options", NotificationData.cache);
        final ArrayList demoArticles = readJsonList(
                FeedConfig.PREFS, "demo_articles", NewsItem.PARSER);


        // The first argument is passed as null. A JSONException from the constructor gives null
        // instead of a partial config.
        try {
            return new FeedConfig(
                    null,
                    FeedConfig.PREFS,
                    notInterestedReason,
                    reportReason,
                    voteUpReason,
                    voteDownReason,
                    notificationFilterDefault,
                    notificationFilter4You,
                    notificationFilter4Following,
                    notificationFilterBestComment,
                    bestCommentFilter,
                    notificationFilterTopUsers,
                    recommendReasonFlags,
                    supportedUserInfos,
                    userInfoOccupationList,
                    userInfoMap,
                    clipBoardChannels,
                    clipTagsChannels,
                    clipMostViralChannels,
                    clipMostViralFilters,
                    clipUserChannels,
                    clipReviewReasons,
                    clipSecondsChannels,
                    publisherDetailTabMap,
                    thirdPartyPlayerOptions,
                    requireNotificationActionList,
                    pushPreferences,
                    demoArticles);
        } catch (JSONException e) {
            return null;
        }
    }

    // Category cache
    // ///////////////////////////////

    @NonNull
    public final List<FeedConfig2> getCachedChannels() {
        // Loads the supported channels in user_position order on first use and returns the same
        // list on later calls while the field is set. Table changes made after that are not seen
        // through this method.
        if (null == cachedChannels) {
            cachedChannels = loadChannels(true, false);
        }
        return cachedChannels;
    }

    // ///////////////////////////////

    // migrates preferences written by older app versions
    static {
        // Runs once, when the class is loaded. For installs first made before 6.5.0, it rewrites
        // news-feed preference keys from the older URL form of an edition to the
        // AuthorizedDomainsConfig text form, guarded by a boolean key so it runs only once. For
        // installs first made before 6.6.0, it moves the int features value into the string key
        // loadCategoryFeatures reads. Because it runs at class load, AppSettings must be usable
        // before this class is first touched.
        final String firstVersion = AppSettings.getInstance().getString("settings_first_app_version");
        if (!TextUtils.isEmpty(firstVersion)
                && 0 > VersionUtils.compare(firstVersion, VersionUtils.version(6, 5, 0))) {

            final PrefFile.MmkvPreferences cm = App.cookieManager(PrefFile.NEWSFEED);

            // The guard flag goes into the same editor as the rewritten keys and is written by the
            // same commitChanges call.
            if (!cm.getBoolean("migrated_for_NEWS-2720", false)) {
                final PrefFile.MmkvPreferences.MmkvEditor editor = cm.new MmkvEditor();
                editor.putBoolean("migrated_for_NEWS-2720", true);

                // Prefixes of keys whose suffix is an edition. A key made of one of these prefixes
                // plus an old host form is renamed to the same prefix plus the parsed edition's
                // text.
                final List<String> prepare4NewKey = Arrays.asList(
                        "known_user_sorted_categories_",
                        "known_user_id_",
                        "calibrated_local_news_city_",
                        "subscribed_local_news_cities_"
                );

                final ArrayList<String> allKeys = new ArrayList<>(PrefsCleaner.getAllKeys(cm));
                // Sorting fixes the processing order, which decides the result when two old keys
                // map to the same new key: the one later in sorted order is written last.
                Collections.sort(allKeys);
                for (final String key : allKeys) {
                    // empty
                    if (TextUtils.isEmpty(key)) continue;
                    // host keys: rewrite the stored value
                    if (key.equals("user_host") || key.equals("categories_host")) {
                        // Host keys keep their name; their value is parsed as an old host form and
                        // replaced by the edition text, or by null when it cannot be parsed.
                        final String oval = cm.getString(key, null);
                        final AuthorizedDomainsConfig h = null == oval ? null : parseRegion(oval, null);
                        final String nval = null == h ? null : h.toString();
                        editor.put(key, nval);
                        continue;
                    }
                    // region-suffixed keys: rewrite the key
                    String k_ = null;
                    for (final String prefix : prepare4NewKey) {
                        if (key.startsWith(prefix)) {
                            k_ = prefix;
                            break;
                        }
                    }
                    // The old key is cleared whenever a prefix matches, and its value moves to the
                    // new key only when the suffix parses; a key whose suffix does not parse ends
                    // up with no value.
                    if (null != k_) {
                        final AuthorizedDomainsConfig host = parseRegion(key, k_);
                        final String k = null == host ? null : new StringBuilder(k_).append(host.toString()).toString();
                        final String v = cm.getString(key, null);
                        editor.put(key, null);
                        if (null != k) {
                            editor.put(k, v);
                        }
                    }
                }
                editor.commitChanges(true);
            }
        }

        final String firstVersionAgain = AppSettings.getInstance().getString("settings_first_app_version");
        if (!TextUtils.isEmpty(firstVersionAgain)
                && 0 > VersionUtils.compare(firstVersionAgain, VersionUtils.version(6, 6, 0))) {

            final PrefFile.MmkvPreferences cm = App.cookieManager(PrefFile.NEWSFEED);

            // category features moved to a big-int string
            if (cm.contains("categories_features") && !cm.contains("categories_features_big_int")) {
                // Runs only if the old key exists and the new one does not, so a value already in
                // the new key is never overwritten. The int is written in decimal, so 5 becomes
                // "5", which loadCategoryFeatures parses as a long.
                final int featuresLongVal = cm.getInt("categories_features", 0);
                final PrefFile.MmkvPreferences.MmkvEditor editor = cm.new MmkvEditor();
                editor.put("categories_features", null);
                editor.put("categories_features_big_int", String.valueOf(featuresLongVal));
                editor.commitChanges(true);
            }
        }
    }

    @Nullable
    public static AuthorizedDomainsConfig parseRegion(@NonNull String baseLanguageRegion, @Nullable final String prefix) {
        if (!TextUtils.isEmpty(prefix)) {
            if (!baseLanguageRegion.startsWith(prefix)) {
                return null; // INVALID
            }
            // otherwise, starts with :prefix:
            baseLanguageRegion = baseLanguageRegion.substring(prefix.length());
        }
        if (TextUtils.isEmpty(baseLanguageRegion)) {
            return null; // INVALID
        }
        baseLanguageRegion = baseLanguageRegion.replace("//", "/");
        if (!baseLanguageRegion.endsWith("/")) {
            baseLanguageRegion += "/";
        }
        AuthorizedDomainsConfig result = null;
        // url-format
        URL url = null;
        try {
            url = new URL("https://" + baseLanguageRegion);
        } catch (MalformedURLException e) {
            return null; // INVALID
        }
        // find out region and language
        final String urlFormat = url.toString();
        // Tries each language of each region until matchLanguage gives URLs with an equal primary
        // URL; the labeled break leaves both loops at the first match, so registry order decides
        // when two editions share a URL.
        search:
        for (NewsRegistry.Region2 region : NewsRegistry.getAllRegions()) {
            for (String language : region.languages) {
                final AuthorizedDomainsConfig pair
                        = new AuthorizedDomainsConfig(region.code, language);
                final NewsRegistry.Region2.RegionUrls y = region.matchLanguage(pair);
                if (null != y) {
                    if (y.getPrimaryUrl().equals(urlFormat)) {
                        result = pair;
                        break search; // done
                    }
                }
            }
        }
        if (null == result) {
            if ("https://news.opera-api.com/".equals(urlFormat)) {
                result = new AuthorizedDomainsConfig("us", "en");
            }
        }
        return result;
    }

    /**
     * Reads the id that setKnownUserId stored for the edition, or that the static initializer
     * renamed into this key; null when none is stored.
     */
    @Nullable
    public static String getKnownUserId(@NonNull final AuthorizedDomainsConfig languageRegion) {
        String result = null;
        final String k = "known_user_id_" + languageRegion.toString();
        final PrefFile.MmkvPreferences cm = App.cookieManager(PrefFile.NEWSFEED);
        result = cm.getString(k, result);
        return result;
    }

    /** The news user id known for the edition of the stored hosts. */
    @Nullable
    public static String getUserId() {
        // Uses the stored live hosts rather than any instance's cache, so each call reads
        // preferences; like loadHosts, it clears corrupt host data. No stored hosts gives null.
        final FeedEndpoint hosts = loadHosts(null);
        return null == hosts ? null : getKnownUserId(hosts.languageRegion);
    }

    /** Stores the news user id the backend gave for the edition. */
    public static void setKnownUserId(@NonNull final AuthorizedDomainsConfig languageRegion, @NonNull final String userId) {
        final PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.NEWSFEED).new MmkvEditor();
        editor.put("known_user_id_" + languageRegion.toString(), userId);
        editor.commitChanges(true);
    }

    /**
     * Key used in the personal-infos file when no user is given.
     */
    static private final String KEY_USER_INFOS = "submitted_user_infos";

    // without a user info, personal infos are kept under submitted_user_infos
    @Nullable
    public static List getPersonalInfos(@Nullable UserInfo r){
        // With a user, the user id itself is the key. The stored value is newline-separated; an
        // absent or empty value gives null. The returned list is fixed-size, which is why
        // addPersonalInfos copies it before adding.
        final String key = r == null ? KEY_USER_INFOS : r.userId;
        final PrefFile.MmkvPreferences cm = App.cookieManager(PrefFile.PERSONAL_INFOS);
        final String submittedInfos = cm.getString(key, null);
        if (TextUtils.isEmpty(submittedInfos)){
            return null;
        }
        return Arrays.asList(submittedInfos.split("\n"));
    }

    /**
     * Merges new entries into the stored list under the same key: stored order is kept, each new
     * entry not already present is appended, and the result is written back newline-joined. For
     * example, stored a and b plus new b and c give a\nb\nc. Entries are cast to String, so any
     * other type throws ClassCastException.
     */
    public static void addPersonalInfos(@NonNull final List infos, @Nullable final UserInfo r){
        final List prevSubmittedInfos = getPersonalInfos(r);
        List allSubmittedInfos = prevSubmittedInfos == null ? new ArrayList() : new ArrayList(prevSubmittedInfos);
        final Iterator iterator = ((Iterable) infos).iterator();

        while(iterator.hasNext()) {
            final String info = (String)iterator.next();
            if (!allSubmittedInfos.contains(info)) {
                ((Collection)allSubmittedInfos).add(info);
            }
        }

        final String key = r == null ? KEY_USER_INFOS : r.userId;
        final String strAll = TextUtils.join("\n", allSubmittedInfos);
        final PrefFile.MmkvPreferences cm = App.cookieManager(PrefFile.PERSONAL_INFOS);
        final PrefFile.MmkvPreferences.MmkvEditor editor = cm.new MmkvEditor();
        editor.put(key, strAll);
        editor.commitChanges(true);
    }

}
