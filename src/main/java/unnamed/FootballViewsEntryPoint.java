package unnamed;

/** The football views' entry point into the app's graph, as the view injector names it (FootballViewInjector). */
public interface FootballViewsEntryPoint {
}
