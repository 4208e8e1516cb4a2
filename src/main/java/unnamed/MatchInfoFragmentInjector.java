package unnamed;

/**
 * The side of the fragment component that fills the injected fields of a match info tab (HiltFragment2 attaches
 * through it).
 */
public interface MatchInfoFragmentInjector {
    void inject(MatchInfoFragment fragment);
}
