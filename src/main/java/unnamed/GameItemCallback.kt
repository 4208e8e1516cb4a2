package unnamed

import com.fenririx.play.home.GameItem

/** Told which game the user picked in a games list. */
fun interface GameItemCallback {
    operator fun invoke(item: GameItem)
}
