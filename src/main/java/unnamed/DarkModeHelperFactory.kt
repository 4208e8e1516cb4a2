package unnamed

import android.content.res.Configuration

/** Tells, when first asked, whether the fragment's configuration is in night mode (kind 0: the fragment's resources). */
class DarkModeHelperFactory(private val fragment: BaseFragment2<*>, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean =
        (fragment.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
