package unnamed;

/**
 * A page tab of the native match details, on its Hilt-style base HiltFragment3, as its first-commit users reach it
 * (the base injects it); the match details' pager makes it with its page info (MatchDetailTabsAdapter).
 */
public class FootballPageFragment extends HiltFragment3 {
}
