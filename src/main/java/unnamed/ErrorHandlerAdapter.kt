package unnamed

import androidx.lifecycle.LifecycleOwner

/** What a match page's "football" bridge hands back to its host page (FootballBridgeConfig). */
interface ErrorHandlerAdapter {
    fun versionInvalid(owner: LifecycleOwner)

    fun init(owner: LifecycleOwner)

    fun userFeedback(owner: LifecycleOwner, props: MutableMap<String, Any>)

    fun other(owner: LifecycleOwner, tab: String, props: MutableMap<String, Any>)
}
