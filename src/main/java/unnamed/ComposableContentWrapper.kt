package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [content] inside a [Box] that fills all of the available space.
 */
class ComposableContentWrapper(
    val content: @Composable BoxScope.() -> Unit,
) {
    /**
     * content runs with BoxScope as its receiver, so children can use Modifier.align inside this
     * full-size Box.
     */
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), content = content)
    }
}
