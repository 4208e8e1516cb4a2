/*
 * Turns a JSON ad delivery reply into an AdResponse holding a read-only list of ad providers, or
 * null when the reply cannot be used. parse checks that "ret" is "ok" and reads the "dat" object.
 * It hands each delivery to GbProvider.fromJson or SdkProvider.fromJson according to its "type"; a
 * delivery whose parse throws is dropped, and the whole response fails only when no provider
 * survives or a shared field is bad. GB deliveries carry their own DeliveryLimits and optional
 * SplashConfig time windows, which isWithinWindow checks against the wall clock and the fetch
 * time. Mediation, DeliveryLimits and SplashConfig compare field by field, and AdData is a
 * separate holder for an ad ready to show.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed ad delivery response.
 */
public final class AdResponse {
    /**
     * Cap applied to the server's fetchIntervalSeconds: 12 hours, or 43200 seconds.
     */
    public static final int MAX_FETCH_INTERVAL_SECONDS;
    /**
     * Thirty minutes in milliseconds, 1800000.
     */
    public static final long CACHE_EXPIRY_MILLIS;
    /**
     * Required "accessID" from "dat"; parse also passes it to every provider it builds.
     */
    @NonNull
    public final String accessId;
    /**
     * Read from the required "concurrent" field of "dat"; parse returns null when that field is
     * missing or is not a boolean.
     */
    public final boolean concurrent;
    /**
     * Optional flags from "dat", false when absent; parse passes both of them to every provider it
     * builds.
     */
    public final boolean disableCache;
    public final boolean disableFallback;
    /**
     * Providers in delivery order, after failed entries and filtered ones have been dropped; when
     * parse builds the response, this list is never empty.
     */
    @NonNull
    public final List<AdProvider> deliveries;
    /**
     * SystemClock.elapsedRealtime() at the moment parse built the response; it keeps counting
     * through wall-clock changes, so the response's age can be measured from it.
     */
    public final long startElapsedMillis;
    /**
     * Time left in the fetch interval, counted from the current wall clock; 0 when any GB provider
     * was parsed or when the fetch time lies ahead of the clock.
     */
    public final long cacheDurationMillis;

    static {
        CACHE_EXPIRY_MILLIS = TimeUnit.MINUTES.toMillis(30L);
        MAX_FETCH_INTERVAL_SECONDS = (int) TimeUnit.HOURS.toSeconds(12L);
    }
    /**
     * Stores the values as given, except deliveries, which is wrapped read-only so that holders of
     * the response cannot add or remove providers through it.
     */
    public AdResponse(
            @NonNull String accessId,
            boolean concurrent,
            boolean disableCache,
            boolean disableFallback,
            @NonNull ArrayList deliveries,
            long startElapsedMillis,
            long cacheDurationMillis) {

        this.accessId = accessId;
        this.concurrent = concurrent;
        this.disableCache = disableCache;
        this.disableFallback = disableFallback;
        this.deliveries = DesugarCollections.unmodifiableList(deliveries);
        this.startElapsedMillis = startElapsedMillis;
        this.cacheDurationMillis = cacheDurationMillis;
    }

    /**
     * fetchedAtMillis is the wall-clock time of the fetch; it drives the cache duration and is
     * stored on each GbProvider. A JSONException or IllegalArgumentException anywhere ends in null
     * rather than propagating.
     */
    @Nullable
    public static AdResponse parse(@NonNull String json, @NonNull String placementId, @NonNull AdPlacementType placementType, long fetchedAtMillis) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            CollectionUtils2.removeNullsFromObject(jsonObject, new MessageConsumer(0));
            // get throws when "ret" is absent, and the outer catch turns that into null; any value
            // other than the string "ok" also gives null.
            Object ret = jsonObject.get("ret");
            if (!"ok".equals(ret)) {
                return null;
            }

            // "dat", "accessID" and "deliveries" are required; if any is missing the lookup throws
            // and the result is null.
            JSONObject sub = jsonObject.getJSONObject("dat");
            String accessId = sub.getString("accessID");
            JSONArray deliveries = sub.getJSONArray("deliveries");
            boolean disableCache = sub.optBoolean("disableCache", false);
            boolean disableFallback = sub.optBoolean("disableFallback", false);
            // Capped at 43200 seconds. An absent value gives 0, which leaves no cache time. A
            // negative value passes the cap and yields an expiry in the past, which is floored to
            // 0 below.
            int fetchIntervalSeconds = Math.min(
                    MAX_FETCH_INTERVAL_SECONDS, sub.optInt("fetchIntervalSeconds", 0));

            ArrayList<AdProvider> adProviders = new ArrayList<AdProvider>(deliveries.length());
            for (int i = 0; i < deliveries.length(); i++) {
                JSONObject delivery = deliveries.getJSONObject(i);
                // getString throws if a delivery has no "type", and getJSONObject throws if an
                // entry is not an object. Both happen outside the per-delivery try blocks, so they
                // fail the whole parse. Unknown types match no case and are ignored.
                switch (delivery.getString("type")) {
                    case "gb":
                        try {
                            // GB entries also receive fetchedAtMillis, so that isWithinWindow can
                            // measure from the fetch.
                            adProviders.add(GbProvider.fromJson(
                                    delivery, placementId, accessId, disableCache, disableFallback, placementType, fetchedAtMillis
                            ));
                        } catch (JSONException | IllegalArgumentException ignored) {
                            // an invalid delivery is skipped
                        }
                        break;

                    // "sdk" and "contextual" share SdkProvider.fromJson; only the last argument
                    // differs, and it becomes the provider's flag.
                    case "sdk":
                        try {
                            adProviders.add(SdkProvider.fromJson(
                                    delivery, placementId, accessId, disableCache, disableFallback, placementType, false
                            ));
                        } catch (JSONException | IllegalArgumentException ignored) {
                            // an invalid delivery is skipped
                        }
                        break;

                    case "contextual":
                        try {
                            adProviders.add(SdkProvider.fromJson(
                                    delivery, placementId, accessId, disableCache, disableFallback, placementType, true
                            ));
                        } catch (JSONException | IllegalArgumentException ignored) {
                            // an invalid delivery is skipped
                        }
                        break;
                }
            }

            // Throwing here goes to the outer catch, so when no delivery parses the result is
            // null.
            if (adProviders.isEmpty()) {
                throw new JSONException("not any valid ad provider");
            }

            // Set when any parsed provider is a GbProvider. It is computed before the filter
            // below, so a GB provider that the filter later removes still forces a zero cache
            // duration.
            boolean containsContextual = false;
            for (AdProvider provider : adProviders) {
                if (provider instanceof GbProvider) {
                    containsContextual = true;
                    break;
                }
            }

            // Filters adProviders in place through CollectionUtils2; if the list ends up empty,
            // the result is null rather than an exception.
            CollectionUtils2.removeIf(adProviders, new EditorFactory2(1));

            if (adProviders.isEmpty()) {
                return null;
            }
            long currentTime = System.currentTimeMillis();
            // Read only after the providers are built; a missing or non-boolean value throws and
            // ends in null.
            boolean concurrent = sub.getBoolean("concurrent");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long cacheDuration = 0;
            // Example: fetched 100 s ago with a 300 s interval, expiration falls 200 s after now,
            // so cacheDuration is 200000; fetched 400 s ago, it is 0.
            if (fetchedAtMillis <= currentTime && !containsContextual) {
                long expiration = fetchedAtMillis + TimeUnit.SECONDS.toMillis(fetchIntervalSeconds);
                cacheDuration = Math.max(0L, expiration - currentTime);
            }
            return new AdResponse(accessId, concurrent, disableCache, disableFallback, adProviders, elapsedRealtime, cacheDuration);
        }

        catch (JSONException | IllegalArgumentException ex) {
            // Failed field lookups, bad values and the no-provider case all end here.
            return null;
        }
    }


    /**
     * Fields shared by GB and SDK providers; parse and the response deal with the list only
     * through this type.
     */
    public abstract static class AdProvider {
        @NonNull
        public final String id;
        @NonNull
        public final String name;
        @NonNull
        public final String key;
        @NonNull
        public final AdNetwork source;
        @NonNull
        public final AdFormat format;
        /**
         * Clamped to 0..100 by the constructor; fromJson uses 25 when the field is absent.
         */
        public final double rank;
        public final int weight;
        public final boolean concurrent;
        public final boolean fullscreen;
        @NonNull
        public final AdPlacementType adFormat;
        /**
         * True for providers delivered with the "contextual" type.
         */
        public final boolean flag;

        public AdProvider(@NonNull String id,
                          @NonNull String key,
                          @NonNull String name,
                          @NonNull AdNetwork adNetwork,
                          @NonNull AdFormat adFormat,
                          double providerRank,
                          int providerWeight,
                          boolean concurrent,
                          boolean fullscreen,
                          @NonNull AdPlacementType adPlacementType,
                          boolean flag) {

            this.id = id;
            this.name = key;
            this.key = name;
            this.source = adNetwork;
            this.format = adFormat;
            // Example: -5 becomes 0, 150 becomes 100 and 42.5 is kept. NaN fails both comparisons
            // and is stored unchanged.
            this.rank = providerRank < 0d ? 0d : (providerRank > 100d ? 100d : providerRank);
            this.weight = providerWeight;
            this.concurrent = concurrent;
            this.fullscreen = fullscreen;
            this.adFormat = adPlacementType;
            this.flag = flag;
        }
    }

    /**
     * Self-served ad read from the gb-prefixed fields of a delivery, together with its trackers,
     * time limits and fetch time.
     */
    public static final class GbProvider extends AdProvider {

        /**
         * Window after the fetch during which isWithinWindow can return true, used unless the
         * extra splash is fullscreen.
         */
        public static final long DEFAULT_IMPRESSION_DELAY_MILLIS =
                TimeUnit.MINUTES.toMillis(30L);
        /**
         * Longer window of 4 hours, used by isWithinWindow when extraSplash is fullscreen.
         */
        public static final long EXTENDED_IMPRESSION_DELAY_MILLIS =
                TimeUnit.HOURS.toMillis(4L);


        @NonNull
        public final String clickUrl;
        /**
         * 1 for "image" and 2 for "video", as fromJson maps gbMedia.
         */
        @NonNull
        public final int mediaKind;
        @NonNull
        public final String creative;
        @NonNull
        public final String icon;
        @NonNull
        public final String title;

        @NonNull
        public final String intro;
        @NonNull
        public final String button;
        public final int score;
        /**
         * Empty when gbSize is absent, because optString returns an empty string.
         */
        @Nullable
        public final String size;
        /**
         * Value of gbOpen; fromJson accepts only 1, 2 or 3.
         */
        @NonNull
        public final int openType;
        @NonNull
        public final String clickTarget;
        /**
         * From cPingDelay, 0 when absent.
         */
        public final int pingDelay;
        /**
         * Matched by code against "pingType", which defaults to 1; a code with no match gives
         * PingType.DEFAULT.
         */
        @NonNull
        public final PingType pingType;
        /**
         * From gbImpress; empty and read-only when the field is absent or the array is empty.
         */
        @NonNull
        public final List<String> impressionTrackers;
        /**
         * From iPingDelay, 0 when absent.
         */
        public final int iPingDelay;
        @NonNull
        public final List<String> clickTrackers;
        /**
         * Present only when the delivery has gbExtraSplash; its window and its fullscreen flag
         * feed isWithinWindow.
         */
        @Nullable
        public final SplashConfig extraSplash;
        /**
         * Read from the delivery's own top-level impression, click, startDate and endDate fields.
         */
        @NonNull
        public final DeliveryLimits limits;
        /**
         * From gbShowCTA, true when absent.
         */
        public final boolean showCta;
        public final long fetchedAtMillis;
        /**
         * Memo for hashCode, where 0 means not yet computed, so a hash that really is 0 is
         * recomputed on every call. equals ignores this field.
         */
        public int cachedHash;

        public GbProvider(@NonNull String id,
                          @NonNull String name,
                          @NonNull String key,
                          double providerRank,
                          int providerWeight,
                          @NonNull String clickUrl,
                          @NonNull int mediaKind,
                          @NonNull String creative,
                          @NonNull String icon,
                          @NonNull String title,
                          @NonNull String intro,
                          @NonNull String button,
                          int score,
                          @Nullable String size,
                          @NonNull int openType,
                          @NonNull String clickTarget,
                          int pingDelay,
                          @NonNull PingType pingType,
                          @NonNull List impressionTrackers,
                          int iPingDelay,
                          @NonNull List clickTrackers,
                          @Nullable SplashConfig splashConfig,
                          @NonNull DeliveryLimits deliveryLimits,
                          boolean concurrent,
                          boolean fullscreen,
                          @NonNull AdPlacementType adFormat,
                          boolean showCta,
                          long fetchedAtMillis) {

            // Fixes the network and format to GB and passes false as flag.
            super(id, name, key, AdNetwork.GB, AdFormat.GB, providerRank, providerWeight,
                    concurrent, fullscreen, adFormat, false);

            this.clickUrl = clickUrl;
            this.mediaKind = mediaKind;
            this.creative = creative;
            this.icon = icon;
            this.title = title;
            this.intro = intro;
            this.button = button;
            this.score = score;
            this.size = size;
            this.openType = openType;
            this.clickTarget = clickTarget;
            this.pingDelay = pingDelay;
            this.pingType = pingType;
            this.impressionTrackers = impressionTrackers;

            this.iPingDelay = iPingDelay;
            this.clickTrackers = clickTrackers;
            this.extraSplash = splashConfig;
            this.limits = deliveryLimits;

            this.showCta = showCta;

            this.fetchedAtMillis = fetchedAtMillis;
        }

        /**
         * Builds one provider or throws JSONException or IllegalArgumentException, which parse
         * catches so that only this delivery is skipped. Trackers and the extra splash are read
         * first, then the click URL, media and open type; the first check that fails decides the
         * exception.
         */
        @NonNull
        public static GbProvider fromJson(@NonNull JSONObject json,
                                          @NonNull String placementId,
                                          @NonNull String accessId,
                                          boolean disableCache,
                                          boolean disableFallback,
                                          @NonNull AdPlacementType placementType,
                                          long fetchedAtMillis)
                throws JSONException, IllegalArgumentException {

            List<String> impressionTrackers = readStringList("gbImpress", json);
            List<String> clickTrackers = readStringList("gbClickTracker", json);

            // SplashConfig throws unless gbExtraSplash has an "impression" key, so a splash
            // without one rejects the whole delivery.
            SplashConfig splashConfig = json.has("gbExtraSplash") ?
                    new SplashConfig(json.getJSONObject("gbExtraSplash")) : null;
            String clickTarget = json.getString("gbClick");
            // gbClick must pass NewsUrlUtils.looksLikeUrl; otherwise the delivery is rejected,
            // with the value put in the message.
            if (!NewsUrlUtils.looksLikeUrl(clickTarget)) {
                throw new JSONException(MultiCallbackHelper.concat("invalid gbClick url: ", clickTarget));
            }

            // Defaults to 25 when absent; the base constructor then clamps it to 0..100.
            double rank = json.optDouble("gbRank", 25.0d);
            String id = json.getString("id");
            int weight = json.optInt("weight", 0);
            String clickUrl = json.getString("gbSource");

            String media = json.getString("gbMedia");
            int mediaKindCode;
            // Only "image" (1) and "video" (2) are accepted; any other value rejects the delivery.
            switch (media) {
                case "image":
                    mediaKindCode = 1;
                    break;

                case "video":
                    mediaKindCode = 2;
                    break;

                default:
                    throw new IllegalArgumentException(MultiCallbackHelper.concat("unknown ad provider gb media: ", media));
            }

            // The parsed code must also appear in the array from TaskJsonCodec.firstOrdinals(2),
            // and the matching entry is the value stored as mediaKind. With no match the loop ends
            // and the throw after it rejects the delivery.
            int[] mediaKindToMatch = TaskJsonCodec.firstOrdinals(2);
            int length = mediaKindToMatch.length;
            for (int i = 0; i < length; i++) {
                int type = mediaKindToMatch[i];
                if (type == mediaKindCode) {
                    String creative = json.getString("gbCreative");
                    String icon = json.getString("gbIcon");
                    String adTitle = json.getString("gbTitle");
                    String intro = json.getString("gbIntro");
                    String button = json.getString("gbButton");
                    int score = json.optInt("gbScore", 0);
                    String size = json.optString("gbSize");

                    // Required; getInt throws when gbOpen is missing or cannot be read as a
                    // number.
                    int jsonOpenType = json.getInt("gbOpen");
                    // gbOpen is accepted only when it equals an entry from firstOrdinals(3) that
                    // maps to 1, 2 or 3, and that entry becomes openType. With no match the throw
                    // after the loop rejects the delivery.
                    int[] openType = TaskJsonCodec.firstOrdinals(3);
                    int openTypeCount = openType.length;
                    for (int j = 0; j < openTypeCount; j++) {
                        int code;
                        int k = openType[j];
                        if (k == 1) code = 1;
                        else if (k == 2) code = 2;
                        else if (k == 3) code = 3;
                        else throw null;
                        if (code == jsonOpenType) {
                            int pingDelay = json.optInt("cPingDelay");
                            PingType pingType;
                            // Linear search over PingType.values() for the value whose code equals
                            // pt. If the loop reaches the end without a match, PingType.DEFAULT is
                            // used.
                            int pt = json.optInt("pingType", 1);
                            PingType[] values = PingType.values();
                            int valueCount = values.length;
                            int n = 0;
                            while (true) {
                                if (n < valueCount) {
                                    PingType value = values[n];
                                    if (value.code == pt) {
                                        pingType = value;
                                        break;
                                    }
                                    n++;
                                } else {
                                    pingType = PingType.DEFAULT;
                                    break;
                                }
                            }

                            // new DeliveryLimits(json) parses startDate and endDate here, so a
                            // malformed date throws JSONException and rejects the delivery.
                            return new GbProvider(placementId, accessId, id, rank, weight, clickUrl,
                                    mediaKindToMatch[i], creative, icon, adTitle, intro, button, score, size,
                                    openType[j], clickTarget, pingDelay, pingType, impressionTrackers,
                                    json.optInt("iPingDelay"), clickTrackers,
                                    splashConfig,
                                    new DeliveryLimits(json),
                                    disableCache, disableFallback,
                                    placementType, json.optBoolean("gbShowCTA", true),
                                    fetchedAtMillis);
                        }
                    }
                    throw new IllegalArgumentException("unknown ad provider gb media");
                }
            }
            throw new IllegalArgumentException(MultiCallbackHelper.concat("unknown ad provider gb media: ", media));
        }

        /**
         * Returns an empty list when the key is missing, is not an array, or holds an empty array.
         * Otherwise it returns a read-only list of the elements in order, each read with
         * getString.
         */
        @NonNull
        public static List readStringList(@NonNull String key, @NonNull JSONObject json) throws JSONException {

            List result;
            JSONArray jsonArray = json.optJSONArray(key);
            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList values = new ArrayList(jsonArray.length());

                for(int i = 0; i < jsonArray.length(); ++i) {
                    values.add(jsonArray.getString(i));
                }

                result = DesugarCollections.unmodifiableList(values);
            } else {
                result = Collections.emptyList();
            }

            return result;
        }

        /**
         * True only when now lies inside the splash window (if extraSplash is set), inside the
         * delivery window, and in [fetchedAtMillis, fetchedAtMillis + delay). Example: with no
         * splash the delay is 30 minutes, so a provider fetched at time T passes at T+29 min and
         * fails at T+30 min.
         */
        public final boolean isWithinWindow() {
            SplashConfig splashConfig = extraSplash;
            long impressionDelayMillis = splashConfig != null && splashConfig.fullscreen ? EXTENDED_IMPRESSION_DELAY_MILLIS : DEFAULT_IMPRESSION_DELAY_MILLIS;
            long currentTimeMillis = System.currentTimeMillis();

            if (splashConfig != null) {
                long currentSplashMillis = System.currentTimeMillis();
                // Both ends are inclusive; absent dates give 0 and Long.MAX_VALUE, so an undated
                // window always passes. The clock is read again for each check.
                if (splashConfig.startMillis <= currentSplashMillis && currentSplashMillis <= splashConfig.endMillis) {
                    // We are in splash
                } else {
                    return false;
                }
            }

            DeliveryLimits deliveryLimits = limits;
            Objects.requireNonNull(deliveryLimits);
            long currentDeliveryMillis = System.currentTimeMillis();

            if (deliveryLimits.startMillis <= currentDeliveryMillis && currentDeliveryMillis <= deliveryLimits.endMillis) {
                // We are in delivery
            } else {
                return false;
            }

            long currentFetchedAtMillis = fetchedAtMillis;
            // The upper bound is exclusive, and a fetch time ahead of the clock fails.
            return currentTimeMillis >= currentFetchedAtMillis && currentTimeMillis < currentFetchedAtMillis + impressionDelayMillis;
        }

        /**
         * Compares only the GB-specific fields and the fetch time. Base fields such as id, rank,
         * weight and placement are not compared, so two providers that differ only there are
         * equal. The class must be exactly GbProvider.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) {
                return true;
            }
            if (o != null && GbProvider.class == o.getClass()) {
                GbProvider gbProvider = (GbProvider) o;
                if (score != gbProvider.score) {
                    return false;
                }
                if (!clickUrl.equals(gbProvider.clickUrl)) {
                    return false;
                }
                if (mediaKind != gbProvider.mediaKind) {
                    return false;
                }
                if (!creative.equals(gbProvider.creative)) {
                    return false;
                }
                if (!icon.equals(gbProvider.icon)) {
                    return false;
                }
                if (!title.equals(gbProvider.title)) {
                    return false;
                }
                if (!intro.equals(gbProvider.intro)) {
                    return false;
                }
                if (!button.equals(gbProvider.button)) {
                    return false;
                }
                // TextUtils.equals treats two nulls as equal, which covers the nullable size.
                if (!TextUtils.equals(size, gbProvider.size)) {
                    return false;
                }
                if (openType != gbProvider.openType) {
                    return false;
                }
                if (!clickTarget.equals(gbProvider.clickTarget)) {
                    return false;
                }
                if (pingDelay != gbProvider.pingDelay) {
                    return false;
                }
                if (pingType != gbProvider.pingType) {
                    return false;
                }
                if (!Objects.equals(impressionTrackers, gbProvider.impressionTrackers)) {
                    return false;
                }
                if (iPingDelay != gbProvider.iPingDelay) {
                    return false;
                }
                if (!Objects.equals(clickTrackers, gbProvider.clickTrackers)) {
                    return false;
                }
                if (!Objects.equals(extraSplash, gbProvider.extraSplash)) {
                    return false;
                }
                if (!Objects.equals(limits, gbProvider.limits)) {
                    return false;
                }
                if (showCta != gbProvider.showCta) {
                    return false;
                }
                return fetchedAtMillis == gbProvider.fetchedAtMillis;
            }
            return false;
        }

        /**
         * Hashes the same fields that equals compares, passing mediaKind and openType through
         * TaskJsonCodec.toOrdinalOrNull, then stores the result in cachedHash.
         */
        @Override
        public int hashCode() {
            int hashCode = this.cachedHash;
            if (hashCode == 0) {
                hashCode = Objects.hash(clickUrl,
                        TaskJsonCodec.toOrdinalOrNull(mediaKind),
                        creative, icon, title, intro, button,
                        score,
                        size,
                        TaskJsonCodec.toOrdinalOrNull(openType),
                        clickTarget,
                        pingDelay,
                        pingType,
                        impressionTrackers,
                        iPingDelay,
                        clickTrackers,
                        extraSplash,
                        limits,
                        showCta,
                        fetchedAtMillis);
                this.cachedHash = hashCode;
            }
            return hashCode;
        }
    }

    /**
     * Provider served by an external SDK, identified by a placement key and an optional mediation
     * pair.
     */
    public static final class SdkProvider extends AdProvider {
        @NonNull
        public final String sdkPlacementKey;
        @Nullable
        public final Mediation mediation;

        public SdkProvider(
                @NonNull String id,
                @NonNull String key,
                @NonNull String name,
                @NonNull AdNetwork adNetwork,
                @NonNull AdFormat adFormat,
                @NonNull String sdkPlacementKey,
                double providerRank,
                int providerWeight,
                boolean concurrent,
                boolean fullscreen,
                @NonNull AdPlacementType adPlacementType,
                boolean flag,
                @Nullable Mediation mediation) {

            super(id, key, name, adNetwork, adFormat, providerRank, providerWeight,
                    concurrent, fullscreen, adPlacementType, flag);

            this.sdkPlacementKey = sdkPlacementKey;
            this.mediation = mediation;
        }

        /**
         * Requires id, sdkSource and sdkPlcKey; format is optional and reaches AdFormat.parse as
         * an empty string when absent. Any throw here rejects only this delivery in parse.
         */
        @NonNull
        public static SdkProvider fromJson(@NonNull JSONObject json,
                                           @NonNull String placementId,
                                           @NonNull String accessId,
                                           boolean disableCache,
                                           boolean disableFallback,
                                           @NonNull AdPlacementType placementType,
                                           boolean contextualOnly)
                throws JSONException, IllegalArgumentException {

            String id = json.getString("id");
            AdNetwork source = AdNetwork.parse(json.getString("sdkSource"));
            AdFormat format = AdFormat.parse(json.optString("format"));

            String sdkPlcKey = json.getString("sdkPlcKey");

            // A blank key such as "  " is rejected as well as an empty one.
            if (TextUtils.getTrimmedLength(sdkPlcKey) == 0) {
                throw new IllegalArgumentException("empty sdk source ad unit id found");
            }
            // Rank defaults to 25 and weight to 0, as for GB providers.
            double rank = json.optDouble("rank", 25.0d);
            int weight = json.optInt("weight", 0);
            String mediationChannel = json.optString("mediationChannel");
            // Once a channel is given, mediationUnitId becomes required, and getString throws
            // without it.
            Mediation mediation = TextUtils.isEmpty(mediationChannel) ? null : new Mediation(AdNetwork.parse(mediationChannel), json.getString("mediationUnitId"));
            return new SdkProvider(placementId, accessId, id, source, format, sdkPlcKey,
                    rank, weight, disableCache, disableFallback, placementType, contextualOnly, mediation);
        }

    }

    /**
     * Network and unit id pair carried by an SDK provider; two pairs are equal when both parts
     * match.
     */
    public static final class Mediation {
        @NonNull
        public final AdNetwork source;
        @NonNull
        public final String unitId;

        public Mediation(@NonNull AdNetwork source, @NonNull String unitId) {
            this.source = source;
            this.unitId = unitId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && Mediation.class == obj.getClass()) {
                Mediation mediation = (Mediation) obj;
                // source is compared by reference.
                return source == mediation.source && unitId.equals(mediation.unitId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(source, unitId);
        }
    }

    /**
     * Impression and click caps plus a start and end time window, read from one JSON object;
     * missing values mean no limit.
     */
    public static class DeliveryLimits {
        public final int impressionLimit;
        public final int clickLimit;
        public final long startMillis;
        public final long endMillis;

        public DeliveryLimits(@NonNull JSONObject json) throws JSONException {
            // Absent caps default to Integer.MAX_VALUE.
            int impression = json.optInt("impression", Integer.MAX_VALUE);
            int click = json.optInt("click", Integer.MAX_VALUE);
            // optString with a null fallback gives null when the key is absent; TextUtils.isEmpty
            // then skips parsing, just as it does for an empty string.
            String startDateStr = json.optString("startDate", null);
            String endDateStr = json.optString("endDate", null);
            Date startDate = null;
            Date endDate = null;
            if (!TextUtils.isEmpty(startDateStr)) {
                startDate = parseDate(startDateStr);
            }
            if (!TextUtils.isEmpty(endDateStr)) {
                endDate = parseDate(endDateStr);
            }
            // Without a start date the window starts at 0, the epoch.
            long startMillis = startDate != null ? startDate.getTime() : 0L;
            // The end is moved one day later so that the whole end day counts: an endDate parsed
            // to the midnight that starts its day becomes the next midnight. Without an end date
            // the window never closes.
            long endMillis = endDate != null ? endDate.getTime() + TimeUnit.DAYS.toMillis(1L) : Long.MAX_VALUE;
            this.impressionLimit = impression;
            this.clickLimit = click;
            this.startMillis = startMillis;
            this.endMillis = endMillis;
        }

        @NonNull
        public static Date parseDate(@NonNull String dateStr) throws JSONException {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            try {
                Date date = sdf.parse(dateStr);
                Objects.requireNonNull(date);
                return date;
            } catch (ParseException | NullPointerException e) {
                throw new JSONException(e.getMessage());
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DeliveryLimits that = (DeliveryLimits) obj;
            if (this.impressionLimit != that.impressionLimit) {
                return false;
            }
            if (this.clickLimit != that.clickLimit) {
                return false;
            }
            if (this.startMillis != that.startMillis) {
                return false;
            }
            return this.endMillis == that.endMillis;
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals, so equal limits have equal hashes.
            return Arrays.hashCode(new Object[]{
                    Integer.valueOf(this.impressionLimit), Integer.valueOf(this.clickLimit),
                    Long.valueOf(this.startMillis), Long.valueOf(this.endMillis)});
        }
    }

    /**
     * DeliveryLimits that also require an "impression" key and carry a fullscreen flag.
     */
    public static final class SplashConfig extends DeliveryLimits {
        public final boolean fullscreen;

        public SplashConfig(@NonNull JSONObject json) throws JSONException {
            super(json);
            if (json.has("impression")) {
                // fullscreen defaults to false; when true, isWithinWindow uses the 4-hour window.
                this.fullscreen = json.optBoolean("fullscreen");
                return;
            }
            throw new JSONException("impression must be present for extra splash config");
        }

        @Override // unnamed.AdResponse.DeliveryLimits
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class check is exact, and DeliveryLimits.equals uses getClass, so a SplashConfig
            // never equals a plain DeliveryLimits with the same limits.
            if (obj == null || SplashConfig.class != obj.getClass()) {
                return false;
            }
            if (!super.equals(obj)) {
                return false;
            }
            SplashConfig that = (SplashConfig) obj;
            return this.fullscreen == that.fullscreen;
        }

        @Override // unnamed.AdResponse.DeliveryLimits
        public int hashCode() {
            // Adds 1 or 0 to 31 times the base hash, so the flag changes the hash.
            return (super.hashCode() * 31) + (this.fullscreen ? 1 : 0);
        }
    }
    /**
     * A GB ad as TrackedAd shows it: its key, texts, the label shown when labelMode is 1, the media
     * and click target, format, network, the source (request) it came with, priority and placement,
     * its expiry (wall clock, 0 for none) and the parameters its tracking pings carry.
     */
    public static final class AdData {
        @NonNull public final String adKey;
        @NonNull public final String headline;
        @NonNull public final String bodyText;
        public final int labelMode;
        @NonNull public final String label;
        @NonNull public final String mediaUrl;
        @NonNull public final String targetUrl;
        @NonNull public final AdFormat format;
        @NonNull public final AdNetwork provider;
        @NonNull public final String source;
        public final int priority;
        @NonNull public final AdPlacementType placement;
        public final long expiry;
        @NonNull public final java.util.Map<String, String> requestConfig;

        public AdData(@NonNull String adKey, @NonNull String headline, @NonNull String bodyText, int labelMode,
                      @NonNull String label, @NonNull String mediaUrl, @NonNull String targetUrl, @NonNull AdFormat format,
                      @NonNull AdNetwork provider, @NonNull String source, int priority, @NonNull AdPlacementType placement,
                      long expiry, @NonNull java.util.Map<String, String> requestConfig) {
            // Stores each argument as given, with no checks or defaults; requestConfig keeps the
            // caller's map.
            this.adKey = adKey;
            this.headline = headline;
            this.bodyText = bodyText;
            this.labelMode = labelMode;
            this.label = label;
            this.mediaUrl = mediaUrl;
            this.targetUrl = targetUrl;
            this.format = format;
            this.provider = provider;
            this.source = source;
            this.priority = priority;
            this.placement = placement;
            this.expiry = expiry;
            this.requestConfig = requestConfig;
        }

        /** Has what showing it needs: a headline, a media url and a click target. */
        public final boolean isComplete() {
            // Whitespace-only text counts as present, since isEmpty checks only for null and zero
            // length.
            return !TextUtils.isEmpty(headline) && !TextUtils.isEmpty(mediaUrl) && !TextUtils.isEmpty(targetUrl);
        }
    }
}
