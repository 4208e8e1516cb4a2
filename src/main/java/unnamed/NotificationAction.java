package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.IntentUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * What a push notification does when clicked: its fields travel as the extras of the click intent
 * (toBundle), the app rebuilds the action from them (NotificationStore.createAction) and runs it
 * (execute). Pending notifications store it with writeTo and read it back with readBundle.
 */
public abstract class NotificationAction extends ClickIntentProvider {
    /** The news backend the action belongs to ("show_news_backend"). */
    @NonNull
    public final FeedMode feedMode;
    /** The feed request the pushed item came from ("show_news_request_id"). */
    @Nullable
    public final String sourceId;

    public NotificationAction() {
        ModeController modeController = AppSettings.getModeController();
        modeController.ensureInitialized();
        feedMode = modeController.mode;
        sourceId = null;
    }

    public NotificationAction(@NonNull Bundle data) throws IllegalArgumentException {
        feedMode = parseFeedMode(data.getString("show_news_backend"));
        sourceId = data.getString("show_news_request_id");
    }

    /** "newsfeed" and "discover" name the backends; anything else is none. */
    @NonNull
    public static FeedMode parseFeedMode(@Nullable String name) {
        if ("newsfeed".equals(name)) return FeedMode.NewsFeed;
        if ("discover".equals(name)) return FeedMode.Discover;
        return FeedMode.None;
    }

    @NonNull
    public static String feedModeName(@NonNull FeedMode mode) {
        switch (mode) {
            case NewsFeed:
                return "newsfeed";
            case Discover:
                return "discover";
            default:
                return "none";
        }
    }

    /** The action type code (see NotificationStore.createNotification). */
    public abstract int getActionType();

    @Override
    public int getType() {
        return getActionType();
    }

    /** Runs the action in the app; true when it was handled. */
    public abstract boolean execute();

    /** Called by IntentRouter when the click reaches the app. */
    public final void open() {
        execute();
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("show_news_backend", feedModeName(feedMode));
        if (sourceId != null) {
            bundle.putString("show_news_request_id", sourceId);
        }
        return bundle;
    }

    @NonNull
    public final Bundle getExtras() {
        return toBundle();
    }

    /** Each action builds its own intent, with buildIntent(Context, int, String). */
    @NonNull
    @Override
    public abstract Intent createIntent(@NonNull Context context);

    @NonNull
    @Override
    public Intent buildIntent(@NonNull Context context) {
        return createIntent(context);
    }

    /**
     * The start intent of the app with the given origin and action, carrying this action's fields
     * and the notification's extras.
     */
    @NonNull
    public final Intent buildIntent(@NonNull Context context, int originId, @NonNull String action) {
        Intent intent = IntentUtils.createNewsStartIntent(originId, context);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(toBundle());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        out.writeInt(1);
        out.writeUTF(feedModeName(feedMode));
        out.writeUTF(sourceId != null ? sourceId : "");
    }

    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        if (in.readInt() != 1) {
            throw new IOException("Bad notification action version");
        }
        Bundle bundle = new Bundle();
        bundle.putString("show_news_backend", in.readUTF());
        String source = in.readUTF();
        if (!source.isEmpty()) {
            bundle.putString("show_news_request_id", source);
        }
        return bundle;
    }
}
