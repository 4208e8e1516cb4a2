/*
 * Provider2 that takes a MissionRepository from the wrapped provider on each get and returns it
 * wrapped in a new MissionRepositoryHandle.
 */
package unnamed;

public final class WrappingProvider implements Provider2 {

    public final Provider2 provider;

    public WrappingProvider(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        final MissionRepository repository = (MissionRepository) provider.get();
        return new MissionRepositoryHandle(repository);
    }
}
