/*
 * Observer that, on any change, applies the orientation of the activity's shared game; the emitted
 * value itself is ignored.
 */
package unnamed

import androidx.lifecycle.Observer
import com.fenririx.play.game.GameDetailActivity

class ShareObserver(private val activity:GameDetailActivity): Observer<Boolean?>{


    override fun onChanged(t: Boolean?) {
        val shareViewModel = activity.shareViewModel
        // A null view model throws as an unset lateinit would, and a null game leaves the
        // orientation unchanged.
        if (shareViewModel == null) {
            throw UninitializedPropertyAccessException("lateinit property shareViewModel has not been initialized")
        } else {
            val shareGame = shareViewModel.game
            if (shareGame != null) {
                activity.setScreenOrientation(shareGame.orientation)
            }
        }
    }
}
