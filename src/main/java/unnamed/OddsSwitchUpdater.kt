/*
 * Shows or hides the odds switch and its icon depending on whether the config is Enabled. When
 * enabled, it loads the icon with Picasso and sets the switch from the first value of the view
 * model's odds flow. The checked-change listener is cleared before isChecked is set and attached
 * afterward, so the initial value does not trigger it.
 */
package unnamed

import android.view.View
import com.opera.android.apexfootball.scores.FootballScoresFragment
import kotlinx.coroutines.flow.first

/**
 * 更新賠率開關的UI元素。
 */
class OddsSwitchUpdater(
    private val binding: FootballBinding,
    private val fragment: FootballScoresFragment,
) {
    suspend fun update(state: OddsConfig?) {
        val swtch = binding.switchView
        val oddsIcon = binding.iconImage

        if (state !is OddsConfig.Enabled) {
            // 當state為null或不是Enabled類型時，隱藏開關
            oddsIcon.visibility = View.GONE
            swtch.visibility = View.GONE
            // Hiding also drops the click listener, so a hidden switch keeps no click handler.
            swtch.setOnClickListener(null)
        } else {
            // 當state為Enabled類型時，顯示開關
            oddsIcon.visibility = View.VISIBLE
            fragment.picasso
                .load(state.iconUrl.emptyToNull())
                .into(oddsIcon, null)

            swtch.visibility = View.VISIBLE
            swtch.setOnCheckedChangeListener(null)
            // Suspends until the odds flow emits its first value.
            swtch.isChecked = fragment.viewModel.oddsEnabled.first()

            // 設置開關改變監聽器
            swtch.setOnCheckedChangeListener(OddsSwitchChangeListener(fragment))
        }
    }
}
