package unnamed;

/** A module of the event transport component (AppComponent2.scopeModule); no first-commit line reads a member of it. */
public abstract class ScopeModule {
}
