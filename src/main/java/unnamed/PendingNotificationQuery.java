package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The push notifications held back to be shown later, kept in a file: their count, then for each
 * one its type and action type codes, what its write stores and what its action's writeTo stores
 * (each with its length). Loading reads them back with the matching readers and rebuilds them
 * through the notification store.
 */
public final class PendingNotificationQuery {
    @NonNull
    private final Context context;
    @NonNull
    private final NotificationStore store;
    @NonNull
    private final File file;

    public PendingNotificationQuery(@NonNull Context context, @NonNull NotificationStore store) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = store;
        this.file = new File(this.context.getFilesDir(), "pending_push_notifications");
    }

    /** The stored notifications in their order; entries that can't be read again are left out. */
    @NonNull
    public synchronized List<PushNotification> load() {
        List<PushNotification> result = new ArrayList<>();
        if (!file.exists()) {
            return result;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int type = in.readInt();
                int actionType = in.readInt();
                DataInputStream entry = readBlock(in);
                Bundle bundle = type == 6 ? NewsDigestNotification.read(entry)
                        : type == 0 || type == 11 || (type == 2 && actionType == 12) ? PushNotification.read(entry)
                        : NewsPushNotification.read(entry);
                bundle.putInt("notification_type", type);
                bundle.putInt("notification_action_type", actionType);
                DataInputStream action = readBlock(in);
                if (actionType != -1) {
                    bundle.putAll(actionType == 0 ? ShowUiAction.readBundle(action)
                            : actionType == 20 ? SocialMessageAction.readBundle(action)
                            : actionType == 3 ? NewsArticleAction.Companion.readBundle(action)
                            : actionType == 4 ? NewsCategoryAction.readBundle(action)
                            : actionType == 6 ? NewsArticleIntent.readBundle(action)
                            : actionType == 8 ? FootballMatchNotification.readBundle(action)
                            : actionType == 11 ? H5Notification.readBundle(action)
                            : actionType == 12 ? NewsListAction.readBundle(action)
                            : actionType == 19 ? HotSearchPushJob.readBundle(action)
                            : NotificationAction.readBundle(action));
                }
                try {
                    result.add(store.createNotification(context, bundle, true));
                } catch (IllegalArgumentException invalid) {
                    // An entry that no longer makes a valid notification is dropped
                }
            }
        } catch (IOException e) {
            // A damaged file keeps what was read before the damage
        }
        return result;
    }

    public synchronized void save(@NonNull List<PushNotification> notifications) {
        if (notifications.isEmpty()) {
            file.delete();
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            out.writeInt(notifications.size());
            for (PushNotification notification : notifications) {
                NotificationAction action = notification.bundleSource instanceof NotificationAction
                        ? (NotificationAction) notification.bundleSource : null;
                out.writeInt(TaskJsonCodec.toOrdinal(notification.getType()));
                out.writeInt(action != null ? TaskJsonCodec.toOrdinal(action.getActionType()) : -1);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                notification.write(new DataOutputStream(bytes));
                writeBlock(out, bytes);
                bytes = new ByteArrayOutputStream();
                if (action != null) {
                    action.writeTo(new DataOutputStream(bytes));
                }
                writeBlock(out, bytes);
            }
        } catch (IOException e) {
            temp.delete();
            return;
        }
        if (!temp.renameTo(file)) {
            temp.delete();
        }
    }

    private static void writeBlock(@NonNull DataOutputStream out, @NonNull ByteArrayOutputStream bytes) throws IOException {
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    @NonNull
    private static DataInputStream readBlock(@NonNull DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }
}
