/*
 * When run, shifts the activity's content view vertically, unless the activity is invalid. After
 * an orientation change the shift is zero; otherwise it is half of height minus width.
 */
package unnamed

import com.fenririx.play.game.GameDetailActivity

class PanelOffsetRunnable(
    val activity: GameDetailActivity,
    val isOrientationChanged: Boolean
) : Runnable {

    override fun run() {
        if (ActivityUtils.isInvalid(activity)) return

        if (isOrientationChanged) {
            activity.binding.contentView.translationY = 0f
        } else {
            // For example, height 1000 and width 600 give 200; when width exceeds height, the
            // shift is negative.
            val offset =
                ((activity.binding.contentView.height - activity.binding.contentView.width) / 2f)
            activity.binding.contentView.translationY = offset
        }
    }
}
