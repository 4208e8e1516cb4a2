package unnamed;

import androidx.annotation.NonNull;

/**
 * Keeps the add-more row of the followed-publishers list current across sign-in changes: another
 * (or no) signed-in user follows another set of publishers, so the hint is counted again.
 */
public final class AddMorePinTokenListener implements FeedHost.UserListener {
    @NonNull
    public final AddMorePinViewHolder holder;

    public AddMorePinTokenListener(@NonNull AddMorePinViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onUserChanged(SocialUser user) {
        holder.updateAddMoreHint();
    }
}
