package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.IBinder;
import android.os.IInterface;

public final class NotificationChannels {

    public static NotificationChannel createChannel(String channelName) {
        // The channel ID is fixed, so every
        // call describes the same channel.
        return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static IBinder getBinder(IInterface binderSource) {
        return binderSource.asBinder();
    }

    public static void noOp() {
    }
}
