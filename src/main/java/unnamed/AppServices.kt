package unnamed

import android.content.Context

class AppServices(context: Context) {
    @JvmField
    val context = context

    init {
        // This Lazy is created but not kept.
        lazy(AppServicesInitializer(this))
    }

    /**
     * Both are lazy, so each provider runs on the first read of value and not in the constructor.
     */
    val lazyPrimary = lazy(AppServicesProvider(this, 0))
    val lazySecondary = lazy(SharedIndexedProvider(this, 1))

    /** The callbacks of loads that the services were handed (PolymorphicHandler.saveRecord). */
    @JvmField
    val loadListeners: MutableList<LoadCallback<*>> = java.util.concurrent.CopyOnWriteArrayList()
}
