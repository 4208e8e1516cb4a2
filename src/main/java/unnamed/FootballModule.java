package unnamed;

/**
 * Module instance that InjectedApplication hands to AppComponent; it carries no state.
 */
public final class FootballModule {
}
