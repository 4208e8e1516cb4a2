/*
 * A callback that maps a TaskResult to an Object.
 */
package unnamed;

public interface Listener3<T> {
    Object onResult(TaskResult result);
}
