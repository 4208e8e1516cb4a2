/*
 * A single callback, onRefresh, for objects that can be told to refresh.
 */
package unnamed;

public interface Refreshable {

    void onRefresh();
}
