/*
 * Extends ImageSwitcher with a suspending image load: the caller waits until the callback passed
 * to ImageUtils.load resumes the continuation with its Result.
 */
package unnamed

import android.widget.ImageSwitcher
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ImageSwitcher.loadImageInto(
    url: String, width: Int, height: Int,
    aspectRatio: Float?, imageAnimationSpeed: Int,
): Result<Unit> = suspendCancellableCoroutine { continuation ->
    ImageUtils.load(
        this, url, width, height, imageAnimationSpeed, null, null,
        SwitcherImageCallback(continuation, aspectRatio, width, height, this)
    )
}
