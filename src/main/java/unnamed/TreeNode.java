package unnamed;

/**
 * Per-request checks and child outcome callbacks, plus access to the tree's root.
 */
public interface TreeNode {
    boolean canStart(NodeRequest request);

    void onChildSuccess(NodeRequest request);

    void onChildFailure(NodeRequest request);

    TreeNode getRoot();

    boolean canNotifyStatus(NodeRequest request);

    boolean canClear(NodeRequest request);

    boolean isRoot();
}
