package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** Action type 11: "opera://dashboard/shake" pushes; handled as a social push (redirect). */
public final class InAppSocialMessageAction extends SocialMessageAction {
    public InAppSocialMessageAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
    }

    @Override
    public int getActionType() {
        return 11;
    }
}
