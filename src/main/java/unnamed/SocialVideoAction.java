package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Action type 10: "opera://dashboard/message" pushes, the social message action (message id and type, filter, redirect). */
public final class SocialVideoAction extends SocialMessageAction {
    public SocialVideoAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
    }

    @Override
    public int getActionType() {
        return 10;
    }
}
