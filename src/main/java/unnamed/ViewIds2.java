package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class ViewIds2 {
    public static int action_footballFavourites_to_footballTournament = R.id.action_footballFavourites_to_footballTournament;
    public static int action_global_footballSearch = R.id.action_global_footballSearch;
    public static int awayProgressBar = R.id.awayProgressBar;
    public static int awayTeamValue = R.id.awayTeamValue;
    public static int footballOnboardingGraph = R.id.footballOnboardingGraph;
    public static int homeProgressBar = R.id.homeProgressBar;
    public static int homeTeamValue = R.id.homeTeamValue;
    public static int name = 0x7f09045e;
    public static int results = R.id.results;
    public static int title = 0x7f0907a6;
    public static int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
}
