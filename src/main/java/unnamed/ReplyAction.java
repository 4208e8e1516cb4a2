package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Action type 14: "opera://dashboard/clip" pushes, a clip message (action "OPEN_CLIP_MESSAGE");
 * url is its avatar.
 */
public final class ReplyAction extends SocialMessageAction {
    @NonNull
    public final String clipMessageId;
    @NonNull
    public final String clipMessageType;
    @NonNull
    public final String clipPageName;

    public ReplyAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        clipMessageId = data.getString("clip_message_id", "");
        clipMessageType = data.getString("clip_message_type", "");
        clipPageName = data.getString("clip_page_name", "");
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_CLIP_MESSAGE");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("clip_message_id", clipMessageId);
        bundle.putString("clip_message_type", clipMessageType);
        bundle.putString("clip_page_name", clipPageName);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 14;
    }
}
