package unnamed;

/**
 * A page tab of the native match details, on its Hilt-style base HiltFragment3, as its first-commit users reach it
 * (the base injects it); the match details' pager makes it with its page info (MatchDetailTabsAdapter).
 */
public class FootballPageFragment extends HiltFragment3 {
    /** The match details screen's model, shared with the screen that holds this page (its parent fragment). */
    public final kotlin.Lazy<MatchViewModel> viewModelLazy = kotlin.LazyKt.lazy(
            () -> new androidx.lifecycle.ViewModelProvider(requireParentFragment()).get(MatchViewModel.class));

    /** The page's state: the match that the match details screen holding it shows (a head-to-head section's match). */
    public kotlinx.coroutines.flow.StateFlow<com.opera.android.apexfootball.model.Match> getState() {
        return viewModelLazy.getValue().getSelectedMatch();
    }
}
