package unnamed

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Holds a composition local equal to `LocalLifecycleOwner` from `compose-ui`,
 * looked up by reflection.
 */
object LifecycleCompositionLocals {
    /**
     * Loads `AndroidCompositionLocals_androidKt` and invokes its `getLocalLifecycleOwner`
     * getter. If the getter is marked [Deprecated], the lookup fails, or the
     * result is not a [CompositionLocal], a `compositionLocalOf` local is used instead that
     * throws whenever its value is read.
     */
    val localLifecycleOwner: CompositionLocal<HasLifecycle?> =
        runCatching {
            // Compose UI is looked up through the class loader that loaded `HasLifecycle`.
            val resultType = HasLifecycle::class.java
            // A null class loader throws here, which leads to the fallback below.
            val androidCompositionLocalsClass = resultType.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            )
            val localLifecycleOwnerGetter = androidCompositionLocalsClass.getMethod("getLocalLifecycleOwner")
            // A deprecated getter selects the fallback.
            val isInteropComposition = localLifecycleOwnerGetter.annotations.any {
                it is Deprecated
            }
            if (isInteropComposition) {
                null
            } else {
                // Static getter, so it is invoked with no receiver; the cast only checks
                // CompositionLocal.
                localLifecycleOwnerGetter.invoke(null) as? CompositionLocal<HasLifecycle?>
            }
        }.getOrNull() ?: compositionLocalOf<HasLifecycle?> {
            // Fails only when the value is read, not when this object is created.
            error("CompositionLocal LocalLifecycleOwner not present")
        }
}
