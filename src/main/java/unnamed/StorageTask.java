/*
 * Runnable with two behaviours chosen by action. Value 0 dispatches a storage notification event.
 * Any other value prepares storage directory 1 and creates an empty .nomedia file there so the
 * Android media scanner skips that folder.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import com.opera.android.EventDispatcher2;

public final class StorageTask implements Runnable {
    public final int action;

    public StorageTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                final StorageNotifier.Event event = new StorageNotifier.Event();
                EventDispatcher2.dispatch(event);
                return;
            default:
                // If directory 1 cannot be resolved, nothing is prepared or created.
                File dir = StorageDirs.getDirectory(1);
                if (dir != null) {
                    StorageDirs.prepare(dir);
                    // The directory is fetched again after preparing, and the file is created only
                    // if it is still available.
                    File preparedDir = StorageDirs.getDirectory(1);
                    if (preparedDir != null) {
                        File file = new File(preparedDir.toString() + File.separator + ".nomedia");
                        try {
                            // createNewFile returns false when the file already exists, so running
                            // this again is harmless; an IOException is ignored and the task just
                            // ends.
                            file.createNewFile();
                            return;
                        } catch (IOException unused) {
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
