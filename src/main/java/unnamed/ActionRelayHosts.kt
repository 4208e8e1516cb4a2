package unnamed

import com.opera.android.apexfootball.model.Match
import com.opera.android.apexfootball.scores.b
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
