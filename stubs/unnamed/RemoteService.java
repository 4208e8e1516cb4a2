// Stand-in for Play Core's internal bound-service connection manager.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;

/**
 * A bound Play service: its interface once bound (null before), whether a bind is under way, the calls waiting for
 * it, and the handler thread (named after the service) that the binding steps run on.
 */
public final class RemoteService {
    public final String name;
    public final ServiceLogger logger;
    public final BinderConverter binderConverter;
    public final IBinder.DeathRecipient deathRecipient;
    public final ArrayList pendingTasks = new ArrayList();
    public IInterface serviceInterface;
    public boolean bindingInProgress;
    private Handler handler;

    public RemoteService(String name, ServiceLogger logger, BinderConverter binderConverter, IBinder.DeathRecipient deathRecipient) {
        this.name = name;
        this.logger = logger;
        this.binderConverter = binderConverter;
        this.deathRecipient = deathRecipient;
    }

    public final synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
