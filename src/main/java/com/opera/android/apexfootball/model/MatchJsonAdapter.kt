/*
 * Converts between a JSON object and a Match using Moshi. fromJson reads each known key through a
 * per-type child adapter and skips unknown keys. It then checks that every required value is
 * present. If the "tabs" key was seen, it calls Match's constructor directly. Otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection, passing a bit mask so that Match
 * supplies its own defaults. That constructor is looked up once and cached. toJson writes all ten
 * keys in a fixed order.
 */
package com.opera.android.apexfootball.model

import java.lang.reflect.Constructor
import com.opera.android.apexfootball.poko.DetailTab
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.MatchStatus

/**
 * JSON serializer for [Match].
 */
@Suppress("PropertyName", "CanBeVal", "KDocUnresolvedReference", "RemoveExplicitTypeArguments")
class MatchJsonAdapter(moshi: Moshi) : JsonAdapter<Match>() {
    /**
     * selectName returns the position of a key in this list, so the numbers 0–9 in the branches of
     * fromJson depend on this exact order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id", "status", "homeTeam",
        "awayTeam", "startTime", "specificInfo", "tournament", "tabs", "canBet", "video")

    /**
     * One adapter, built for primitive long, is shared by both "id" and "startTime"; the "id"
     * argument is only the label Moshi uses.
     */
    @JvmField
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "id")

    @JvmField
    val statusAdapter: JsonAdapter<MatchStatus> = moshi.adapter(MatchStatus::class.java, emptySet(),
        "status")

    /**
     * This adapter is shared by homeTeam and awayTeam.
     */
    @JvmField
    val teamAdapter: JsonAdapter<Team> = moshi.adapter(Team::class.java, emptySet(), "homeTeam")

    @JvmField
    val specificInfoAdapter: JsonAdapter<MatchSpecificInfo> =
        moshi.adapter(MatchSpecificInfo::class.java, emptySet(), "specificInfo")

    @JvmField
    val tournamentAdapter: JsonAdapter<Tournament> =
        moshi.adapter(Tournament::class.java, emptySet(), "tournament")

    @JvmField
    val tabsAdapter: JsonAdapter<List<DetailTab>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailTab::class.java), emptySet(),
        "tabs")

    @JvmField
    val canBetAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canBet")

    @JvmField
    val videoAdapter: JsonAdapter<Video> = moshi.adapter(Video::class.java, emptySet(), "video")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<Match>? = null

    override fun fromJson(reader: JsonReader): Match {
        reader.beginObject()
        // -1 sets every bit. In the synthetic constructor, a set bit N tells the class to use the
        // default value for parameter N; only the tabs branch below clears a bit.
        var mask0 = -1
        var id: Long? = null
        var status: MatchStatus? = null
        var homeTeam: Team? = null
        var awayTeam: Team? = null
        var startTime: Long? = null
        var specificInfo: MatchSpecificInfo? = null
        var tournament: Tournament? = null
        var tabs: List<DetailTab>? = null
        var canBet: Boolean? = null
        var video: Video? = null
        // If a key appears more than once, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed so that the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails at once, naming the property. A key
                    // that never appears is caught after the loop with missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                }
                2 -> {
                    homeTeam = teamAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "homeTeam", "homeTeam", reader)
                }
                3 -> {
                    awayTeam = teamAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "awayTeam", "awayTeam", reader)
                }
                4 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startTime", "startTime", reader)
                }
                5 -> {
                    specificInfo = specificInfoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("specificInfo", "specificInfo", reader)
                }
                6 -> {
                    tournament = tournamentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tournament", "tournament", reader)
                }
                7 -> {
                    // Seeing the key at all clears bit 7 (0x80), so an explicit JSON null counts
                    // as supplied and is kept as null.
                    tabs = tabsAdapter.fromJson(reader)
                    // null allowed
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    canBet = canBetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canBet",
                        "canBet", reader)
                }
                9 -> {
                    // Null is accepted here, but no mask bit is cleared, so the check after the
                    // loop does not depend on this key.
                    video = videoAdapter.fromJson(reader)
                    // null allowed
                }
            }
        }
        reader.endObject()
        // -1 with only 0x80 cleared is 0xFFFFFF7F. Example: a payload that includes "tabs" gives
        // this value and takes the direct constructor call; a payload without "tabs" leaves the
        // mask at -1 and takes the reflective path.
        return if (mask0 == 0xFFFFFF7F.toInt()) {
            Match(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                homeTeam = homeTeam ?: throw Util.missingProperty("homeTeam", "homeTeam",
                    reader),
                awayTeam = awayTeam ?: throw Util.missingProperty("awayTeam", "awayTeam",
                    reader),
                startTime = startTime ?: throw Util.missingProperty("startTime", "startTime",
                    reader),
                specificInfo = specificInfo ?: throw Util.missingProperty("specificInfo",
                    "specificInfo", reader),
                tournament = tournament ?: throw Util.missingProperty("tournament", "tournament",
                    reader),
                tabs = tabs,
                canBet = canBet ?: throw Util.missingProperty("canBet", "canBet", reader),
                video = video
            )
        } else {
            // The lookup signature is the ten parameter types in declaration order, followed by
            // the int mask and the marker type that Kotlin adds to its defaults constructor; a
            // mismatch fails at lookup time.
            @Suppress("DEPRECATION") val localConstructor: Constructor<Match> = cachedConstructor ?:
                    Match::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, MatchStatus::class.java, Team::class.java,
                    Team::class.java,
                Long::class.javaPrimitiveType, MatchSpecificInfo::class.java,
                    Tournament::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, Video::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { cachedConstructor = it }
            // The required fields are checked the same way as on the direct path. mask0 fills the
            // int slot and the trailing null fills the marker slot.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                homeTeam ?: throw Util.missingProperty("homeTeam", "homeTeam", reader),
                awayTeam ?: throw Util.missingProperty("awayTeam", "awayTeam", reader),
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                specificInfo ?: throw Util.missingProperty("specificInfo", "specificInfo",
                    reader),
                tournament ?: throw Util.missingProperty("tournament", "tournament", reader),
                tabs,
                canBet ?: throw Util.missingProperty("canBet", "canBet", reader),
                video,
                mask0,
                null
            )
        }
    }

    /**
     * A null Match is rejected rather than written as JSON null, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: Match?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order as the options list, using the same child
        // adapters that fromJson uses.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("homeTeam")
        teamAdapter.toJson(writer, value_.homeTeam)
        writer.name("awayTeam")
        teamAdapter.toJson(writer, value_.awayTeam)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("specificInfo")
        specificInfoAdapter.toJson(writer, value_.specificInfo)
        writer.name("tournament")
        tournamentAdapter.toJson(writer, value_.tournament)
        writer.name("tabs")
        tabsAdapter.toJson(writer, value_.tabs)
        writer.name("canBet")
        canBetAdapter.toJson(writer, value_.canBet)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Match)": 20 + 1 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("Match").append(')')
    }
}
