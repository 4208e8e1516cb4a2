/*
 * Single-method callback that delivers a tournaments search fragment as its result.
 */
package unnamed;

public interface ResultCallback8 {
    void onResult(SearchTournamentsFragment result);
}
