package unnamed

import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.model.Team
import com.opera.android.apexfootball.scores.b
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope

/*
 * The callback types and hosts that ActionRelay names by the first commit's short names, and that no other
 * first-commit file defines: each holds just the members ActionRelay calls. Nothing builds a relay over these
 * hosts yet (BaseCommentFragment and VideoTabsFragment build the others).
 */

/** Asked for a yes/no answer (ActionRelay.c, from its yv5 host). */
interface gb4 {
    fun c(): Boolean
}

/** The host whose flag ActionRelay.c answers with. */
interface yv5 {
    val b_3: Boolean
}

/** Holds the picture callback: a taken picture's bytes, with its type (ActionRelay.d, to the file browser). */
interface o5 {
    interface a {
        fun d(type: Int, bytes: ByteArray)
    }
}

/** Told that a match was marked as favourite or unmarked (ActionRelay.m, as ListenerAdapter3's onMatchFavoriteChanged). */
interface dg8 {
    fun m(matchId: Match, flag: Boolean)
}

/** A page holding its match model (MatchActionsViewModel, the first commit's lr4) lazily, in g. */
interface iu3 {
    val g: Lazy<*>
}

/** The page whose switch turns its option on (ActionRelay.o, as SwitchButton's listener). */
interface ck3 {
    fun h0(enabled: Boolean)
}

/** The scores page's refresh coroutine, launched in the page view's lifecycle scope (`completion` is unused). */
class gxa(private val page: b, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        page.refresh()
    }
}

/** A page holding a pending entry (`m`, whose `a` takes the chosen file's uri), finished by `d0()` (ActionRelay's file pick). */
interface yd1 {
    val m: Entry?

    fun d0()

    interface Entry {
        var a: String?
    }
}

/** Keeps whether a file was picked for a pending entry (ActionRelay's file pick sets it). */
object gz3 {
    @JvmStatic
    var picked = false

    @JvmStatic
    fun b(value: Boolean) {
        picked = value
    }
}

/** A list loader for ActionRelay's observable source: its flags `a_4`, `c()` its step, `f` reads a stream, `b` parses. */
abstract class cce {
    @JvmField
    var a_4 = 0

    abstract fun c()

    abstract fun f(stream: InputStream?): String?

    abstract fun b(json: String?): Any?
}

/** Flag checks of ActionRelay's loader. */
object g00 {
    /** Whether [flags] has all the bits of [mask]. */
    @JvmStatic
    fun f(flags: Int, mask: Int): Boolean = flags and mask == mask
}

/** Told the team picked in the team search (ActionRelay.h, on its FootballSearchTeamsFragment host). */
interface TeamPickListener {
    fun h(team: Team)
}
