/*
 * Returns the same PlaybackLoader, given at construction, from every get() call.
 */
package unnamed;

public final class InstanceProvider implements ValueProvider {
    public final PlaybackLoader instance;

    public InstanceProvider(PlaybackLoader instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
