package unnamed

class FragmentAccessorFunction0(@JvmField val target: Any?, @JvmField val id: Int) : () -> Any {

    /**
     * requireParentFragment throws if the fragment has no parent. Any id other than 0 or 1 returns
     * the color.
     */
    override fun invoke(): Any {
        val target = this.target
        when (id) {
            0 -> {
                val properties = BaseTeamsFragment.PROPERTIES
                return (target as BaseTeamsFragment).defaultViewModelProviderFactory
            }
            1 -> return (target as NestedFragmentHost).fragment.requireParentFragment()
            else -> return Colors.getColor((target as ColorContextHolder).context, AppColors.football_gray_blue)
        }
    }
}
