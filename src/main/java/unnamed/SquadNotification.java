package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Action type 19: "opera://dashboard/squad" pushes (action "OPEN_SQUAD_PAGE"), naming a squad
 * ("squad_id") and the kind of its page ("squad_type"). Opened like a social push: its redirect,
 * else an OpenSocialEvent for the social pages.
 */
public final class SquadNotification extends SocialMessageAction {
    @NonNull
    public final String squadId;
    @NonNull
    public final String squadType;

    public SquadNotification(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        squadId = data.getString("squad_id", "");
        squadType = data.getString("squad_type", "");
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_SQUAD_PAGE");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("squad_id", squadId);
        bundle.putString("squad_type", squadType);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 19;
    }
}
