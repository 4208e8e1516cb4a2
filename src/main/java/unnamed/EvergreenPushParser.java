package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * The owner of an evergreen push fetch (LocalPushFetchRunnable, answered by EvergreenPushHandler):
 * its push factory builds the notifications and reaches the store of shown entries; parseBundle
 * turns one entry of the answer's "data" array into push fields.
 */
public final class EvergreenPushParser {
    /** Set once an invalid push was reported, so that a run reports it only once. */
    public static boolean loggedInvalid;

    @NonNull
    public final PushFactory pushFactory;

    public EvergreenPushParser(@NonNull Context context) {
        this.pushFactory = new PushFactory(new NotificationStore(context));
    }

    /** Each field of the entry as a string; null for an entry with no fields. */
    @Nullable
    public static Bundle parseBundle(@NonNull JSONObject item) {
        if (item.length() == 0) {
            return null;
        }
        Bundle fields = new Bundle();
        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.putString(key, item.optString(key));
        }
        return fields;
    }

    /** Reports an entry that gives no notification. */
    public static void reportInvalid(@NonNull JSONObject item) {
        PushDataReport.report("Evergreen push entry invalid", item.toString());
    }

    /** Builds the notifications of the fetch, through the notification store. */
    public static final class PushFactory {
        @NonNull
        public final NotificationStore store;
        @NonNull
        public final Repository repository = new Repository();

        public PushFactory(@NonNull NotificationStore store) {
            this.store = store;
        }

        @NonNull
        public PushNotification create(@NonNull Context context, @NonNull Bundle extras, boolean interactive) {
            return store.createNotification(context, extras, interactive);
        }
    }

    /** Where the fetch keeps what it showed. */
    public static final class Repository {
        @NonNull
        public final NewsEntryStore newsStore = new NewsEntryStore();
    }
}
