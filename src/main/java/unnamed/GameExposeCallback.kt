package unnamed

import com.fenririx.play.home.GameItem

/** The home adapter's exposure hook: reports each shown game once (HomeGameAdapter.reportExposure). */
object GameExposeCallback : (GameItem) -> Unit {
    override fun invoke(item: GameItem) {
        HomeGameAdapter.reportExposure(item)
    }
}
