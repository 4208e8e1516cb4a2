/*
 * Coordinates a tree of Glide requests: decides whether a child may start, notify or clear,
 * receives child results, and exposes the root.
 */
package unnamed;

public interface TreeNode {
    boolean canStart(com.bumptech.glide.request.Request request);

    void onChildSuccess(com.bumptech.glide.request.Request request);

    void onChildFailure(com.bumptech.glide.request.Request request);

    TreeNode getRoot();

    boolean canNotifyStatus(com.bumptech.glide.request.Request request);

    boolean canClear(com.bumptech.glide.request.Request request);

    boolean isRoot();
}
