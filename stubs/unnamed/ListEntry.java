package unnamed;

/**
 * Stands for androidx.customview.poolingcontainer.PoolingContainerListener under the name the app's copy of the
 * pooling-container helpers (PoolingContainerUtils, ItemList3) uses: told when the pooling container that holds
 * its view releases it, so the view can drop what it holds.
 */
public interface ListEntry {
    void release();
}
