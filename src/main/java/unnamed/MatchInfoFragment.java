package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The info tab of the native match details (its DebugMetadata's NativeMatchInfoTab), on its Hilt-style base
 * HiltFragment2, as its first-commit users reach it: they read its arguments and view-model factory, and hand it
 * to the tab's view holders; what the tab shows is theirs. Its suspend function updateSeeMoreArticlesVisibility
 * is resumed by UpdateSeeMoreContinuation through the static form Kotlin gives a private member (the tab first).
 */
public class MatchInfoFragment extends HiltFragment2 {
    /** Whether the tab's see-more row of articles shows (updateSeeMoreArticlesVisibility sets it). */
    public boolean seeMoreArticlesVisible;

    public MatchInfoFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** The tab as the match details' pager makes it (MatchDetailTabsAdapter), with its arguments and no layout of its own. */
    public MatchInfoFragment() {
        this(0);
    }

    public static Object updateSeeMoreVisibility(MatchInfoFragment fragment, boolean visible,
            Continuation<? super Unit> continuation) {
        return fragment.updateSeeMoreArticlesVisibility(visible, continuation);
    }

    public Object updateSeeMoreArticlesVisibility(boolean visible, Continuation<? super Unit> continuation) {
        seeMoreArticlesVisible = visible;
        return Unit.INSTANCE;
    }

    /** The tab's view model, made on first use. */
    public kotlin.Lazy<? extends InfoViewModel> viewModel;

    /** The info tab's view model: liveData says whether the match is shown live. */
    public abstract static class InfoViewModel {
        public ObservableState<Boolean> liveData;
    }
}
