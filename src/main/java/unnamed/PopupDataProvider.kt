package unnamed

import kotlin.jvm.internal.Lambda

/**
 * GameCenterTracker.popupData is read on each invocation. Any caching comes from the lazy value
 * that wraps this provider.
 */
class PopupDataProvider(arity: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        return GameCenterTracker.popupData
    }

    companion object {
        @JvmField
        val instance = PopupDataProvider(0)
    }
}
