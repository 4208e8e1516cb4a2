package unnamed;

import android.app.NotificationChannel;
import android.os.IBinder;
import android.os.IInterface;

public final class NotificationChannels {

    public static NotificationChannel createChannel(String channelName) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH. The channel ID is fixed, so every
        // call describes the same channel.
        return new NotificationChannel("com.google.android.gms.availability", channelName, 4);
    }

    public static IBinder getBinder(IInterface binderSource) {
        return binderSource.asBinder();
    }

    public static void noOp() {
    }
}
