package unnamed

import android.content.res.Configuration

/** The fragment's configuration as it is when first asked (a copy, so later changes don't alter it). */
class ConfigHelperFactory(private val fragment: BaseFragment2<*>) : () -> Configuration {
    override fun invoke(): Configuration = Configuration(fragment.resources.configuration)
}
