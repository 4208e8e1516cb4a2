package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The push notifications held back to be shown later, kept in a file: their count, then each one
 * as PushNotification.write stores it. Loading rebuilds them through the notification store.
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
				Bundle bundle = PushNotification.read(in);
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
				notification.write(out);
			}
		} catch (IOException e) {
			temp.delete();
			return;
		}
		if (!temp.renameTo(file)) {
			temp.delete();
		}
	}
}
