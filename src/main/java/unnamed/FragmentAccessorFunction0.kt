package unnamed

class FragmentAccessorFunction0(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any {

    /**
     * Id 0: the teams fragment's default view-model factory; 1: the parent of a nested host's
     * fragment; any other id: the football grey-blue colour in the holder's context.
     */
    override fun invoke(): Any {
        val target = this.target
        when (id) {
            0 -> {
                return (target as BaseTeamsFragment).defaultViewModelProviderFactory
            }
            1 -> return (target as NestedFragmentHost).fragment.requireParentFragment()
            else -> return Colors.getColor((target as ColorContextHolder).context, AppColors.football_gray_blue)
        }
    }
}
