package unnamed

import com.fenririx.play.home.GameItem
import io.reactivex.functions.Function

/** Numbers the games of each cached (source, games) section by their place in it, as the home cards lay them out by position. */
class ResultTransform : Function<Any, Any> {
    override fun apply(section: Any): Any {
        ((section as? Pair<*, *>)?.second as? List<*>)?.forEachIndexed { index, game -> (game as? GameItem)?.position = index }
        return section
    }
}
