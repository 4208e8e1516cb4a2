package unnamed

class FragmentAccessorFunction0(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any {

    /** Kind 0 (the only one): the teams fragment's default view-model factory. */
    override fun invoke(): Any {
        return (target as BaseTeamsFragment).defaultViewModelProviderFactory
    }
}
