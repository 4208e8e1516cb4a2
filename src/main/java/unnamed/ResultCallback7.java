/*
 * Callback interface that receives a teams fragment as its result.
 */
package unnamed;

public interface ResultCallback7 {
    void onResult(BaseTeamsFragment teamsFragment);
}
