/*
 * Reports a tab tap: for the given position it looks up that tab in the fragment's adapter,
 * resolves the tab's title and reports it with the fixed event and click source.
 */
package unnamed

import com.opera.android.apexfootball.matchdetails.NativeMatchDetailsFragment
import kotlin.ParameterName

class MatchDetailsTapHandler(
  private val fragment: NativeMatchDetailsFragment,
  private val tappedEvent: ReportScope,
  private val clickSource: String
) : (@ParameterName(
  name = "tabPosition"
) Int) -> Unit {
  override fun invoke(tabPosition: Int) {
    val adapter = fragment.adapter
    // tabPosition must index adapter.tabs, or the lookup throws.
    val tabTitle: String = adapter.resolveTabTitle(adapter.tabs[tabPosition])
    fragment.apexFootballReporter.report(tappedEvent, clickSource, tabTitle)
  }
}
