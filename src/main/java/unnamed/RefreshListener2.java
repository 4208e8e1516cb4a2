/*
 * One-method callback, called with no arguments when a refresh is wanted.
 */
package unnamed;

public interface RefreshListener2 {
    void onRefresh();
}
