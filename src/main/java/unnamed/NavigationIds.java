package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class NavigationIds {
    public static int action_footballLive_to_footballTournament = R.id.action_footballLive_to_footballTournament;
}
