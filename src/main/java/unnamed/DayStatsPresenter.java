package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The presenter of a match day's stats row: its callback opens a tab of the match page (the tab and a page id). */
public abstract class DayStatsPresenter {
    public Function2<TabType, String, Unit> callback;
}
