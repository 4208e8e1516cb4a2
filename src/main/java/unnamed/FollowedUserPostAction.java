package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Action type 18; no push path of NotificationBundles produces it yet. Handled as a social push. */
public final class FollowedUserPostAction extends SocialMessageAction {
    public FollowedUserPostAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
    }

    @Override
    public int getActionType() {
        return 18;
    }
}
