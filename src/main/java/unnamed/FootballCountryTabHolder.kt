/*
 * Header view holder whose title is set once, at construction, to the countries tab label.
 */
package unnamed

class FootballCountryTabHolder(
        val viewBinding: FootballSearchHeaderBinding,
        private val listener: CountrySelectionListener?,
) : BaseViewHolder4(viewBinding.root) {

    init {
        viewBinding.titleView.setText(StringIds.football_tab_countries)
    }
}
