package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The client of the Play Store's app update service: the app's package and the connection to the service. */
public final class AppUpdateService {
    public static final NamedLogger logger = new NamedLogger("AppUpdateService");

    public final RemoteConnection remoteConnection;
    public final String packageName;

    public AppUpdateService(RemoteConnection remoteConnection, String packageName) {
        this.remoteConnection = remoteConnection;
        this.packageName = packageName;
    }

    /** The options each call to the service carries: the Play Core version, as the split install calls give it. */
    public static Bundle createOptions() {
        Bundle options = new Bundle();
        options.putInt("playcore_version_code", 11004);
        return options;
    }

    /** The update service's binder interface, as the Play Store hands it on binding. */
    public interface BinderService extends IInterface {
        void completeUpdate(String packageName, Bundle options, CompleteUpdateCallback callback) throws RemoteException;
    }

    /** The connection to the update service; binderService is set once it is bound. */
    public static final class RemoteConnection {
        public BinderService binderService;
    }
}
