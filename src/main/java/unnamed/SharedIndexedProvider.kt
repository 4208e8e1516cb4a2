package unnamed

import android.graphics.Typeface

/** The typeface of the given kind, loaded through AppServicesProvider. */
class SharedIndexedProvider(private val services: AppServices, private val kind: Int) : () -> Typeface? {
    override fun invoke(): Typeface? = AppServicesProvider(services, kind).invoke()
}
