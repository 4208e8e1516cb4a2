package unnamed;

/**
 * The side of the fragment component that fills the injected fields of a match page
 * (HiltBaseFragment2 attaches through it).
 */
public interface HiltEntryPoint {
    void inject(FootballMatchH5PageFragment fragment);
}
