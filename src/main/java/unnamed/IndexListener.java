/*
 * A callback that receives the new index whenever it changes.
 */
package unnamed;

public interface IndexListener {
    void onIndexChanged(int index);
}
