package unnamed;

import com.opera.android.App;

import java.util.Collections;

/**
 * One Runnable serves several startup actions; taskId picks the action (0 or 2), other ids do nothing.
 */
public final class StartupTask2 implements Runnable {
    public final int taskId;

    public StartupTask2(int id) {
        this.taskId = id;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ((TaskStore.Editor) TaskRegistry.getInstance(App.appContext).store.get()).setTasks(Collections.emptyList());
                break;
            }
            case 2: {
                ThreadUtils.postToMainThread(new BackgroundTask3(1));
                break;
            }
        }
    }
}
