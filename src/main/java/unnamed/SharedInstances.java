/*
 * Provides a shared default instance that carries a TrackSelector created along with it.
 */
package unnamed;

public interface SharedInstances {
	SharedInstances DEFAULT = new SharedInstances() {

		public final TrackSelector trackSelector = new TrackSelector();
	};
}
