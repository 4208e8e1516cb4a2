package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * The semantics keys that the app sets on its views.
 */
object PropertyKeys {
    @JvmField
    val callbackKey = SemanticsPropertyKey<Boolean>("callbackKey")
}
