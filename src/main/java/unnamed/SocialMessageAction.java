package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.IntentUtils;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A click on a social push (action "OPEN_SOCIAL_MESSAGE"): the message, post or account it names
 * ("social_message_id", "social_message_type", "social_filter"), and the page to open instead
 * ("redirect"). The push's title, text and avatar url ride along for the notification's views.
 * Each kind of social push is a subclass with its own action type; createBuiltIn rebuilds the
 * right one from the stored type.
 */
public class SocialMessageAction extends NotificationAction {
    @NonNull
    public final String messageId;
    @NonNull
    public final String messageType;
    @NonNull
    public final String filter;
    @NonNull
    public final String redirect;
    @NonNull
    public final String title;
    @NonNull
    public final String text;
    /** The avatar or picture of the push. */
    @NonNull
    public final String url;

    public SocialMessageAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        messageId = data.getString("social_message_id", "");
        messageType = data.getString("social_message_type", "");
        filter = data.getString("social_filter", "");
        redirect = data.getString("redirect", "");
        title = data.getString("social_title", "");
        text = data.getString("social_text", "");
        url = data.getString("social_avatar", "");
    }

    /** Rebuilds a social action from a click's extras, by the action type the push stored. */
    @NonNull
    public static SocialMessageAction createBuiltIn(@NonNull Bundle args) {
        switch (args.getInt("notification_action_type", -1)) {
            case 5:
                return new FollowedNewsfeedPostAction(args);
            case 9:
                return new SocialVideoAction(args);
            case 10:
                return new InAppSocialMessageAction(args);
            case 13:
                return new ReplyAction(args);
            case 17:
                return new FollowedUserPostAction(args);
            default:
                return new SocialMessageAction(args);
        }
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.OPEN_SOCIAL_MESSAGE");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putInt("notification_action_type", TaskJsonCodec.toOrdinal(getActionType()));
        bundle.putString("social_message_id", messageId);
        bundle.putString("social_message_type", messageType);
        bundle.putString("social_filter", filter);
        bundle.putString("redirect", redirect);
        bundle.putString("social_title", title);
        bundle.putString("social_text", text);
        bundle.putString("social_avatar", url);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 21;
    }

    /** A redirect opens that page; otherwise the social pages are asked to show the message. */
    @Override
    public boolean execute() {
        if (!TextUtils.isEmpty(redirect) && IntentUtils.isSafeScheme(redirect)) {
            BrowserNavigation.forUrl(redirect).setOrigin(Browser.UrlOrigin.SocialInternalPage).setNewTab(true).open();
        } else {
            EventDispatcher2.post(new OpenSocialEvent(this));
        }
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeUTF(messageId);
        out.writeUTF(messageType);
        out.writeUTF(filter);
        out.writeUTF(redirect);
        out.writeUTF(title);
        out.writeUTF(text);
        out.writeUTF(url);
    }

    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NotificationAction.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad social action version");
        }
        bundle.putString("social_message_id", in.readUTF());
        bundle.putString("social_message_type", in.readUTF());
        bundle.putString("social_filter", in.readUTF());
        bundle.putString("redirect", in.readUTF());
        bundle.putString("social_title", in.readUTF());
        bundle.putString("social_text", in.readUTF());
        bundle.putString("social_avatar", in.readUTF());
        return bundle;
    }

    /** Asks the social pages to show what a clicked social push names. */
    public static final class OpenSocialEvent {
        @NonNull
        public final SocialMessageAction action;

        public OpenSocialEvent(@NonNull SocialMessageAction action) {
            this.action = action;
        }
    }
}
