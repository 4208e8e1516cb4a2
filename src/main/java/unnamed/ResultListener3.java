/*
 * Callback interface that receives a single result event.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(ResultEvent result);
}
