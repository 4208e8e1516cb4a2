package unnamed

import com.fenririx.play.sdk.GameListActivity

/** The activity class of the games center, which the games setup treats as a game activity. */
class GameActivityClassProvider : () -> Class<*>? {
    override fun invoke(): Class<*>? = GameListActivity::class.java
}
