package unnamed;

/** The scope a {@link Config} holds (ScopeHolder's). */
public interface ScopeContext {
}
