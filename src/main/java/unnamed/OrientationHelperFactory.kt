package unnamed

/** The fragment's orientation when first asked (kind 0: from its resources' configuration). */
class OrientationHelperFactory(private val fragment: BaseFragment2<*>, private val kind: Int) : () -> Int {
    override fun invoke(): Int = fragment.resources.configuration.orientation
}
