package com.opera.android.apexfootball.model

import java.lang.reflect.Constructor
import com.opera.android.apexfootball.poko.DetailTab
import com.squareup.moshi.Types
import unnamed.MatchStatus
import unnamed.a96
import unnamed.c86
import unnamed.gnd
import unnamed.pm7
import unnamed.u56

/**
 * JSON serializer for [Match].
 */
@Suppress("PropertyName", "CanBeVal", "KDocUnresolvedReference", "RemoveExplicitTypeArguments")
class MatchJsonAdapter(moshi: pm7) : u56<Match>() {
    @JvmField
    val options: c86.a = c86.a.a("id", "status", "homeTeam",
        "awayTeam", "startTime", "specificInfo", "tournament", "tabs", "canBet", "video")

    /**
     * Shared by id and startTime.
     */
    @JvmField
    val longAdapter: u56<Long> = moshi.b(Long::class.javaPrimitiveType, emptySet(),
        "id")

    @JvmField
    val statusAdapter: u56<MatchStatus> = moshi.b(MatchStatus::class.java, emptySet(),
        "status")

    /**
     * One adapter serves both homeTeam and awayTeam.
     */
    @JvmField
    val teamAdapter: u56<Team> = moshi.b(Team::class.java, emptySet(), "homeTeam")

    @JvmField
    val specificInfoAdapter: u56<MatchSpecificInfo> =
        moshi.b(MatchSpecificInfo::class.java, emptySet(), "specificInfo")

    @JvmField
    val tournamentAdapter: u56<Tournament> =
        moshi.b(Tournament::class.java, emptySet(), "tournament")

    @JvmField
    val tabsAdapter: u56<List<DetailTab>> =
        moshi.b(Types.newParameterizedType(List::class.java, DetailTab::class.java), emptySet(),
        "tabs")

    @JvmField
    val canBetAdapter: u56<Boolean> = moshi.b(Boolean::class.javaPrimitiveType,
        emptySet(), "canBet")

    @JvmField
    val videoAdapter: u56<Video> = moshi.b(Video::class.java, emptySet(), "video")

    @Volatile
    @JvmField
    var cachedConstructor: Constructor<Match>? = null

    override fun a(reader: c86): Match {
        reader.h()
        // Only tabs touches this mask. Bit 0x80 starts set and is cleared only when the tabs key
        // is read.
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
        while (reader.n()) {
            when (reader.D(options)) {
                -1 -> {
                    reader.g0()
                    reader.j0()
                }
                0 -> {
                    // A null read for a required field throws here. A required field that is
                    // absent throws after the loop instead.
                    id = longAdapter.a(reader) ?: throw gnd.l("id", "id",
                        reader)
                }
                1 -> {
                    status = statusAdapter.a(reader) ?: throw gnd.l("status",
                        "status", reader)
                }
                2 -> {
                    homeTeam = teamAdapter.a(reader) ?: throw gnd.l(
                        "homeTeam", "homeTeam", reader)
                }
                3 -> {
                    awayTeam = teamAdapter.a(reader) ?: throw gnd.l(
                        "awayTeam", "awayTeam", reader)
                }
                4 -> {
                    startTime = longAdapter.a(reader) ?: throw gnd.l(
                        "startTime", "startTime", reader)
                }
                5 -> {
                    specificInfo = specificInfoAdapter.a(reader) ?:
                            throw gnd.l("specificInfo", "specificInfo", reader)
                }
                6 -> {
                    tournament = tournamentAdapter.a(reader) ?: throw gnd.l(
                        "tournament", "tournament", reader)
                }
                // tabs may be null. Clearing the bit records that the key was present, so an
                // explicit null is kept rather than replaced by a constructor default.
                7 -> {
                    tabs = tabsAdapter.a(reader)
                    // null allowed
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    canBet = canBetAdapter.a(reader) ?: throw gnd.l("canBet",
                        "canBet", reader)
                }
                // video may be null and has no mask bit, so an absent video is passed on as null.
                9 -> {
                    video = videoAdapter.a(reader)
                    // null allowed
                }
            }
        }
        reader.l()
        // 0xFFFFFF7F is -1 with only bit 0x80 cleared, meaning tabs was present. In that case the
        // plain constructor takes every value as read.
        return if (mask0 == 0xFFFFFF7F.toInt()) {
            Match(
                id = id ?: throw gnd.f("id", "id", reader),
                status = status ?: throw gnd.f("status", "status", reader),
                homeTeam = homeTeam ?: throw gnd.f("homeTeam", "homeTeam",
                    reader),
                awayTeam = awayTeam ?: throw gnd.f("awayTeam", "awayTeam",
                    reader),
                startTime = startTime ?: throw gnd.f("startTime", "startTime",
                    reader),
                specificInfo = specificInfo ?: throw gnd.f("specificInfo",
                    "specificInfo", reader),
                tournament = tournament ?: throw gnd.f("tournament", "tournament",
                    reader),
                tabs = tabs,
                canBet = canBet ?: throw gnd.f("canBet", "canBet", reader),
                video = video
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used. It takes the ten field
            // types, then the Int mask, then one more trailing parameter, and a set bit makes it
            // use that parameter's default. The lookup is cached after the first use.
            @Suppress("DEPRECATION") val localConstructor: Constructor<Match> = cachedConstructor ?:
                    Match::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, MatchStatus::class.java, Team::class.java,
                    Team::class.java,
                Long::class.javaPrimitiveType, MatchSpecificInfo::class.java,
                    Tournament::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, Video::class.java,
                Int::class.javaPrimitiveType, gnd.c)
                    .also { cachedConstructor = it }
            // Argument order must follow the parameter types above. mask0 and the final null fill
            // the two extra parameters.
            localConstructor.newInstance(
                id ?: throw gnd.f("id", "id", reader),
                status ?: throw gnd.f("status", "status", reader),
                homeTeam ?: throw gnd.f("homeTeam", "homeTeam", reader),
                awayTeam ?: throw gnd.f("awayTeam", "awayTeam", reader),
                startTime ?: throw gnd.f("startTime", "startTime", reader),
                specificInfo ?: throw gnd.f("specificInfo", "specificInfo",
                    reader),
                tournament ?: throw gnd.f("tournament", "tournament", reader),
                tabs,
                canBet ?: throw gnd.f("canBet", "canBet", reader),
                video,
                mask0,
                null
            )
        }
    }

    override fun e(writer: a96, value_: Match?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in this fixed order, whatever its value.
        writer.h()
        writer.o("id")
        longAdapter.e(writer, value_.id)
        writer.o("status")
        statusAdapter.e(writer, value_.status)
        writer.o("homeTeam")
        teamAdapter.e(writer, value_.homeTeam)
        writer.o("awayTeam")
        teamAdapter.e(writer, value_.awayTeam)
        writer.o("startTime")
        longAdapter.e(writer, value_.startTime)
        writer.o("specificInfo")
        specificInfoAdapter.e(writer, value_.specificInfo)
        writer.o("tournament")
        tournamentAdapter.e(writer, value_.tournament)
        writer.o("tabs")
        tabsAdapter.e(writer, value_.tabs)
        writer.o("canBet")
        canBetAdapter.e(writer, value_.canBet)
        writer.o("video")
        videoAdapter.e(writer, value_.video)
        writer.m()
    }

    /**
     * 27 is the exact length of "GeneratedJsonAdapter(Match)": 20 + 1 + 5 + 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter").append('(').append("Match").append(')')
    }
}
