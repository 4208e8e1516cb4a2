package unnamed

import com.fenririx.play.home.GameItem

/** Told which game card the user tapped. */
typealias GameItemClickListener = (GameItem) -> Unit
