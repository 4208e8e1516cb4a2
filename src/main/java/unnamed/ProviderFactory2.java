/*
 * Each get builds a new EventHub on a fresh scope created from the module's host, so no two calls
 * return the same instance.
 */
package unnamed;

public final class ProviderFactory2 implements Provider2 {
    public final ScopeModule provider;

    public ProviderFactory2(ScopeModule module) {
        this.provider = module;
    }

    @Override
    public final Object get() {
        ContextScope scope = ScopeModule.createScope((ScopeHost) this.provider.host);
        EventHub eventHub = new EventHub(scope);
        return eventHub;
    }
}
