package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.gcm.PushPopupActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A push of a list of news ("opera://dashboard/list" pushes, action type 13, action
 * "OPEN_NEWS_LIST_PAGE"); the list is loaded from "news_list_request_url" and shown in the push
 * pop-up, which pages through it.
 */
public class NewsListAction extends NotificationAction {
    @NonNull
    public final String requestUrl;
    @NonNull
    public final String title;

    public NewsListAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        String url = data.getString("news_list_request_url");
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("News list url missing");
        }
        requestUrl = url;
        title = data.getString("title", "");
    }

    @NonNull
    public String getIntentAction() {
        return "com.opera.android.action.OPEN_NEWS_LIST_PAGE";
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, getIntentAction());
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putString("news_list_request_url", requestUrl);
        bundle.putString("title", title);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 13;
    }

    /** Opens the push pop-up on this list, placed and styled as the push asked. */
    @Override
    public boolean execute() {
        Context context = App.appContext;
        Bundle push = extras != null ? extras : new Bundle();
        Bundle actionBundle = new Bundle(push);
        actionBundle.putAll(toBundle());
        Intent intent = new Intent(context, PushPopupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("popup_action", getIntentAction())
                .putExtra("popup_action_bundle", actionBundle)
                .putExtra("popup_push_title", title)
                .putExtra("popup_position", push.getInt("popup_position", 0))
                .putExtra("close_on_touch_outside", push.getBoolean("popup_close_on_touch_outside", false))
                .putExtra("refreshable", push.getBoolean("refreshable", false))
                .putExtra("expandable", push.getBoolean("expandable", false))
                .putExtra("origin", push.getInt("origin", 0))
                .putExtra("popup_notification_id", push.getInt("id", -1))
                .putExtra("popup_notification_group_id", push.getString("group_id"))
                .putExtra("popup_push_rule_id", push.getString("rule_id"));
        context.startActivity(intent);
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeUTF(requestUrl);
        out.writeUTF(title);
    }

    /** Reads back what writeTo stores, in its order. */
    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NotificationAction.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad news list action version");
        }
        bundle.putString("news_list_request_url", in.readUTF());
        bundle.putString("title", in.readUTF());
        return bundle;
    }
}
