// Stand-in for WorkManager's SystemAlarmDispatcher (androidx.work.impl.background.systemalarm), whose constructor
// and getWorkManager() are package-private and whose work manager field is private (javap -p, work-runtime 2.10.0),
// under the name the app's copy of its constraints command handler (ConstraintsCommandHandler) gives it: the work
// manager whose commands it dispatches.
package unnamed;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkManagerImpl;

public final class CommandDispatcher {
    @NonNull
    public final WorkManagerImpl workManager;

    public CommandDispatcher(@NonNull WorkManagerImpl workManager) {
        this.workManager = workManager;
    }
}
