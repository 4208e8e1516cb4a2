package unnamed;

import androidx.annotation.NonNull;

/**
 * An activity that shows the main screen's bottom tabs. Pages ask it whether their tab exists in
 * this build and configuration before they track time spent on the tab (SquadFragment for SQUAD).
 * An activity that does not implement it has none of the tabs.
 */
public interface FeedHostActivity {
    boolean supportsTab(@NonNull FeedTab.Section tab);
}
