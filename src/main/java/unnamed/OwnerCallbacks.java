/*
 * Prompt listener whose action reloads the owner's feed with a null argument; cancelling or
 * dismissing the prompt does nothing.
 */
package unnamed;

public final class OwnerCallbacks implements ActionPrompt.Listener {
    public final SocialFeedsFragment owner;

    public OwnerCallbacks(SocialFeedsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        this.owner.refreshFeed(null);
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
