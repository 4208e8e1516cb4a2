package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The related-users row of a clip page (CLIP_RELATED_USERS): the users related to the clip's
 * author, in a nested horizontal list of user rows with their follow buttons. A tap on a user
 * reaches the page as this row's "child_click".
 */
public final class RelatedUsersHolder extends NestedListRowHolder {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new RelatedUsersHolder(inflater.inflate(LayoutIds.clip_holder_related_users, parent, false));

    public RelatedUsersHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setupViews() {
        itemAdapter.registerViewFactory(AdFlags.CLIP_USER, UserViewHolder.FACTORY);
    }
}
