package unnamed

import com.fenririx.play.game.GameDetailActivity

/**
 * Links the "more games" dialog to the game page that opened it, which the dialog updates when it
 * is cancelled and finishes when it is closed.
 */
class PopGameCallback(@JvmField val owner: GameDetailActivity)
