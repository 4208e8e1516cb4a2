package unnamed;

/**
 * The side of the fragment component that fills the injected fields of a match details page tab (HiltFragment3
 * attaches through it).
 */
public interface FootballPageFragmentInjector {
    void injectFootballPageFragment(FootballPageFragment fragment);
}
