package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A suggested user row: the user row with a close button, whose tap is the "remove_follow" action
 * (the suggestion is dropped from the list and from the server's recommendations).
 */
public final class RemoveFollowViewHolder extends UserViewHolder {
    /** Its companion, which HolderFactory5 reads before it builds a holder. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    @NonNull
    public final View closeButton;

    public RemoveFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        closeButton = itemView.findViewById(ViewIds.close_button);
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<UserInfo>> listener) {
        super.bindClickListeners(listener);
        closeButton.setOnClickListener(semiBlock(new ClickDispatcher5(5, this, listener)));
    }
}
