package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * The push clients' token registrars (App.getPushServices()). MiPush's takes the results of its
 * register commands (OfflineRefreshAction kind 7).
 */
public final class PushServices {

    /** A push client's kind; its lower-case name is the one the token sync keys carry ("npt_unsent_mipush_token"). */
    public enum PushType {
        FCM,
        MIPUSH,
        HMS
    }

    public interface PushClient {
        @NonNull
        PushType getType();
    }

    @NonNull
    public final MiPushRegistrar miPushRegistrar;

    public PushServices(@NonNull Context context) {
        miPushRegistrar = new MiPushRegistrar(context);
    }

    /**
     * MiPush's registration task and last token, kept in the MiPush preferences ("unfinished_mipush_task",
     * "last_mipush_token"). The Xiaomi SDK that runs the registration is not served (stubs/com/xiaomi holds only
     * the receiver and its messages), so a state change starts no SDK call; the command results reset the state.
     */
    public static final class MiPushRegistrar extends TokenTaskState {

        @NonNull
        public final PushClient pushClient = () -> PushType.MIPUSH;

        public MiPushRegistrar(@NonNull Context context) {
            super(context, null, App.cookieManager(PrefFile.MIPUSH), "mipush");
        }

        /** Takes a new token to the server: the token sync, made on first use. */
        @NonNull
        public PushTokenSync getTokenReporter() {
            return PushTokenSync.getInstance();
        }

        @Override
        public void onStateUpdated(boolean isActiveTask) {
        }
    }
}
