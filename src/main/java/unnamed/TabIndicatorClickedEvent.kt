/*
 * Event value naming the feed tab type whose indicator was clicked.
 */
package unnamed

import org.jetbrains.annotations.NotNull

data class TabIndicatorClickedEvent(
    @NotNull val tabType: FeedTabsView.TabType,
)
