package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Action type 6 (stored 5); no push path of NotificationBundles produces it yet. Handled as a social push. */
public final class FollowedNewsfeedPostAction extends SocialMessageAction {
    public FollowedNewsfeedPostAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
    }

    @Override
    public int getActionType() {
        return 6;
    }
}
