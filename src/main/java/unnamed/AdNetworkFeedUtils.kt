/*
 * Bundles static helpers for ad mediation, speed dial storage and match storage with an instance
 * type whose kind field decides what toJson writes. adapterName finds which mediated network
 * filled a MAX ad and remembers the answer per ad. cacheAdapterDuration uses that answer to pick
 * an ad cache lifetime and to hand an adapter report to PrefsHelper. The suspend helpers call
 * their DAO or repository one step after another, deleting old rows or saving teams and
 * tournaments before inserting the main rows. Instances also turn a feed JSON object into city
 * holders and match views by the bottom toolbar id.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.applovin.mediation.MaxNetworkResponseInfo
import com.applovin.mediation.adapters.AppLovinMediationAdapter
import com.applovin.mediation.adapters.FacebookMediationAdapter
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter
import com.applovin.mediation.adapters.GoogleMediationAdapter
import com.opera.android.ads.AdViewHolder
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.news.newsfeed.NormalCityMeta
import com.opera.android.notifications.NotificationData
import com.opera.android.utilities.StringUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * kind is read only by toJson, where 5 selects PublisherRef output and any other value selects
 * NotificationData output.
 */
class AdNetworkFeedUtils(@JvmField val kind: Int): EventDispatcher.Listener, JsonSerializer, JsonParser3<Any>, ViewFilter, com.applovin.impl.k3.a {

    /**
     * None of the three arguments is stored, and the instance always gets kind 3.
     */
    constructor(eventKind: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, enabled: Boolean, flags: Int): this(3)

    companion object {
        // Returns 1 to 4 unchanged and throws NullPointerException for any other value, so callers
        // must pass a value in that range.
        @JvmStatic
        fun levelOf(value: Int): Int =
            when(value) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> throw NullPointerException()
            }

        // Adapter class of the network that filled the ad, cached per ad
        @JvmStatic
        fun adapterName(mediationAd: MediationAd): String? {
            val ad = mediationAd.ad
            // Checks containsKey rather than a non-null get because a stored null means the ad was
            // already scanned and no loaded network was found, so the answer is null without
            // scanning again.
            if (MediationAd.AdCache.cache.containsKey(ad)) {
                return MediationAd.AdCache.cache.get(ad)
            }
            val cache = MediationAd.AdCache.cache
            // Stores null before scanning, so an ad with no waterfall, no responses or no
            // AD_LOADED response stays cached as null.
            cache.put(ad, null)
            val networkResponses = ad.waterfall?.networkResponses
            if (!networkResponses.isNullOrEmpty()) {
                // Takes only the first response in waterfall order whose state is AD_LOADED.
                val mediatedNetwork = networkResponses.find { response -> response.adLoadState == MaxNetworkResponseInfo.AdLoadState.AD_LOADED }
                    ?.mediatedNetwork
                if (mediatedNetwork != null) {
                    val name = StringUtils.normalize(mediatedNetwork.adapterClassName)
                    cache.put(ad, name)
                    return name
                }
            }
            return null
        }

        @JvmStatic
        fun scaledOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int = ((multiplier * value) / divisor) + offset

        @JvmStatic
        fun appendWithCapacity(capacity: Int, text: String, expressionName: String): String =StringBuilder(capacity).append(text).toString()
        @JvmStatic
        fun joinWithInt(number: Int, prefix: String, middle: String, suffix: String): String =StringBuilder(prefix).append(number).append(middle).append(suffix).toString()
        @JvmStatic
        fun concat2(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)

        @JvmStatic
        suspend fun insertPublisher(dao: SpeedDialDao, entity: SpeedDialEntity) {
            val publisherId = entity.publisherId
            // The old row is deleted before maxPosition is read. With positions 0, 1 and 2, where
            // this publisher holds 2, the max becomes 1 and the new row gets 2 again. On an empty
            // table maxPosition is null and the position is 0.
            dao.deleteByPublisherId(publisherId)
            val list = listOf(SpeedDialEntity(
                entity.publisherId,
                entity.publisherName,
                entity.logo,
                entity.description,
                entity.url,
                entity.followers,
                entity.type,
                entity.reason,
                entity.category,
                dao.maxPosition()?.plus(1)?:0
            ))
            dao.insertAll(list)
        }

        @JvmStatic
        suspend fun replaceSpeedDials(dao: SpeedDialDao, list: List<SpeedDialEntity>) {
            // Replaces everything, so the table ends up holding exactly the given list.
            dao.deleteAll()
            dao.insertAll(list)
        }

        @JvmStatic
        suspend fun refreshMatchStats(repo: MatchRepository, matchId: Long, list: ArrayList<MatchStat>) {
            // Clears every stored stat of this match, then inserts only the list entries that
            // carry the same matchId and drops entries for other matches.
            repo.deleteStats(matchId)

            val filtered = list.filter { it.matchId == matchId }
            repo.insertStats(filtered as MutableList<MatchStat>)
        }

        @JvmStatic
        fun cacheAdapterDuration(holder: AdViewHolder): Long {
            val network = holder.adNetwork
            val placement = holder.placement
            val defaultDuration = network.cacheDuration(placement)
            // Requires the holder to also be a MediationAd, or the cast throws.
            val s = adapterName(holder as MediationAd)
            val f: Float
            val duration: Long
            // A missing adapter or the AppLovin adapter itself gets weight 0 and no override, so
            // no report is sent and the default duration is returned.
            if (s == null || s == AppLovinMediationAdapter::class.java.name) {
                f = 0.0f
                duration = 0L
            } else {
                if (s == GoogleMediationAdapter::class.java.name ||
                    s == GoogleAdManagerMediationAdapter::class.java.name) {
                    duration = AdNetwork.ADMOB.cacheDuration(placement)
                    // Every adapter other than AppLovin gets weight 1.0 with full reporting and
                    // 0.1 without it. Only the override duration differs: the ADMOB duration for
                    // Google, one hour for the listed others, and none for unknown adapters.
                    f = if (placement.fullReporting) 1.0f else 0.1f
                } else if (s == FacebookMediationAdapter::class.java.name) {
                    duration = TimeUnit.HOURS.toMillis(1L)
                    f = if (placement.fullReporting) 1.0f else 0.1f
                } else if (s == "com.applovin.mediation.adapters.ByteDanceMediationAdapter" ||
                    s == "com.applovin.mediation.adapters.PangleMediationAdapter") {
                    duration = TimeUnit.HOURS.toMillis(1L)
                    f = if (placement.fullReporting) 1.0f else 0.1f
                } else if (s == "com.applovin.mediation.adapters.MintegralMediationAdapter") {
                    duration = TimeUnit.HOURS.toMillis(1L)
                    f = if (placement.fullReporting) 1.0f else 0.1f
                } else {
                    f = if (placement.fullReporting) 1.0f else 0.1f
                    duration = 0L
                }
            }
            // The report key joins the fixed prefix with the network, the placement and the
            // adapter, for example "[network][placement]+adapterClass", so each combination gets
            // its own preference key.
            if (f > 0.0f && !TextUtils.isEmpty(s)) {
                val formatted = String.format(Locale.US, "[%s][%s]+%s", holder.adNetwork, placement, s)
                PrefsHelper.runIfNotApplied(PrefFile.ADS,
                    "last_app_ver_for_reported_applovin_max_adapter_".plus(formatted), AdapterReportTask(formatted, f))
            }
            // A network-specific lifetime never exceeds the default one
            return if (duration > 0L) minOf(duration, defaultDuration) else defaultDuration
        }

        @JvmStatic
        suspend fun saveMatchParts(repo: MatchRepository, parts: MatchParts) {
            // Both teams and the tournament are written before the match, in the same order that
            // saveMatchInput uses.
            repo.saveTeam(parts.home)
            repo.saveTeam(parts.away)
            repo.saveTournament(parts.tournament)
            repo.insertMatch(parts.match)
        }

        @JvmStatic
        suspend fun saveMatchInput(repo: MatchRepository, input: MatchInput) {
            val match = input.match
            repo.saveTeam(input.home)
            repo.saveTeam(input.away)
            repo.saveTournament(input.tournament)

            val id: Long = match.id
            // Looks up the match by id to choose between an update of the existing row and the
            // insert of a new one.
            val existing = repo.getMatch(id)
            if (existing != null) {
                // The update call passes every match field except the three that the insert leaves
                // null, so those columns keep their stored values on an existing row.
                repo.updateMatch(match.id, match.live, match.status, match.stage, match.startTime, match.homeScore,
                    match.awayScore, match.homePenalties, match.updateTime, match.awayPenalties, match.minute,
                    match.injuryTime, match.periodStartTime, match.period, match.homeTeamName, match.awayTeamName,
                    match.homeTeamId, match.awayTeamId, match.tournamentId, match.seasonId)
            } else {
                // The three nulls after stage are columns this input does not supply, so a new row
                // starts with them unset.
                val entity = MatchEntity(
                    match.id,
                    match.live,
                    match.status,
                    match.stage,
                    null,
                    null,
                    null,
                    match.startTime,
                    match.homeScore,
                    match.awayScore,
                    match.homePenalties,
                    match.updateTime,
                    match.awayPenalties,
                    match.minute,
                    match.injuryTime,
                    match.periodStartTime,
                    match.period,
                    match.homeTeamName,
                    match.awayTeamName,
                    match.homeTeamId,
                    match.awayTeamId,
                    match.tournamentId,
                    match.seasonId
                )
                repo.insertMatch(entity)
            }
        }
        @JvmStatic
        suspend fun saveAll(repo: MatchRepository, list: List<MatchInput>) {
            // Upserts one input at a time in list order, and an empty list does nothing.
            for(input in list) {
                repo.upsertMatch(input)
            }
        }
    }

    override fun a(o: Any?): Any? {
        // o must be a non-null Long, otherwise the cast throws.
        return com.applovin.impl.m3.c(o as Long)
    }

    override fun toJson(item: Any?): JSONObject {
        // Any kind other than 5 falls through to the NotificationData branch, and an item of the
        // wrong type throws ClassCastException.
        when(kind) {
            5 -> {
                val ref = item as PublisherRef
                val obj = JSONObject()
                obj.put("k", ref.key)
                obj.put("v", ref.value)
                return obj
            }
        }

        val notification = item as NotificationData
        val obj = JSONObject()
        obj.put("id", notification.id)
        obj.put("title", notification.title)
        obj.put("subtitle", notification.subtitle)
        return obj
    }

    override fun parse(`object`: JSONObject): Any {
        val flag = FeedConfig.FeedConfigFlag.ENABLE_USER_PROFILE_CITY
        val profileCityEnabled = flag.isEnabled(FeedConfig.PREFS)
        // The capacity equals the number of CityRef values, which is the most holders one parse
        // can produce.
        val list2 = ArrayList<CityHolder>(CityRef.values().size)
        for (city: CityRef in CityRef.values()) {
            // Restricted cities are skipped unless the profile city flag is on, while all other
            // cities are always processed.
            if (!CityRef.restricted.contains(city) || profileCityEnabled) {
                val key = city.key
                var holder: CityHolder? = null
                val s = `object`.optString(key, null)
                // A key with no CityRef entry leaves holder null, so that city is left out of the
                // response.
                val ref = CityRef.byKey.get(key) as CityRef?
                if (ref != null) {
                    // Restricted cities with a non-empty value are parsed as JSON meta, and a
                    // JSONException drops the city. Everything else, including a missing value,
                    // keeps the raw optString result, which may be null.
                    if (CityRef.restricted.contains(ref) && !TextUtils.isEmpty(s)) {
                        try {
                            val meta = NormalCityMeta.fromJson(JSONObject(s))
                            holder = CityHolder(ref, meta.id)
                            // Attach the parsed meta to the holder
                            if (CityRef.restricted.contains(ref)) {
                                if (holder.cityName == null && holder.cityMeta == null || meta.id != holder.cityName
                                    || meta.id == holder.cityName) {
                                    holder.cityMeta = meta
                                    holder.cityName = meta.id
                                }
                            }
                        }
                        catch (exception: JSONException) { holder = null }
                    } else {
                        holder = CityHolder(ref, s)
                    }
                }
                if (holder != null) list2.add(holder)
            }
        }
        return NewsFeedResponse(list2)
    }
    override fun invoke(o: Any?) {
        o as androidx.media3.exoplayer.analytics.AnalyticsListener
    }

    override fun test(o: Any?): Boolean {
        val view = o as View
        // True only for the view whose id is the bottom toolbar container, and a non-View argument
        // throws.
        return view.id == ViewIds.bottom_toolbar_container
    }
}
