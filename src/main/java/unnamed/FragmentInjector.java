package unnamed;

import com.opera.android.apexfootball.matchdetails.FootballMatchDetailsFragment;

/**
 * The side of a fragment component that fills the injected fields of the fragments whose Hilt-style bases attach
 * through it; FragmentComponent implements it.
 */
public interface FragmentInjector {
    void inject(InjectedFragment fragment);

    /** Fills the main settings page. */
    void inject(InjectableFragment fragment);

    /** Fills the football tab: the football service and the recorder of its stay time. */
    void inject(FootballTabFragment fragment);

    /** Fills a match's details page (InjectedFootballFragment). */
    void inject(FootballMatchDetailsFragment fragment);
}
