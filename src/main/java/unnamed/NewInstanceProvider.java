/*
 * Each get() call returns a new NormalFeedFragmentCompat; nothing is cached or shared between
 * calls.
 */
package unnamed;

public final class NewInstanceProvider implements ValueProvider {
    @Override
    public Object get() {
        return new NormalFeedFragmentCompat();
    }
}
