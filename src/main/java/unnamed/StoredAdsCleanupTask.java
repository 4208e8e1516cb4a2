/*
 * Clears stored ad files. It deletes one fixed file outright, then loads each file the filter
 * accepts in the ad directory on a thread pool. If a load fails, it deletes that file and its two
 * preference keys.
 */
package unnamed;

import java.io.File;

public final class StoredAdsCleanupTask implements Runnable {

    @Override
    public final void run() {
        File storedFile = AdFiles.getFile("StoredCPDAds.txt");
        if (storedFile != null && storedFile.exists()) {
            storedFile.delete();
        }
        File dir = AdFiles.getDirectory();
        if (dir != null) {
            String[] children = dir.list(new StoredAdsFileFilter());
            // File.list returns null when the directory cannot be read, and the loop is then
            // skipped.
            if (children != null) {
                for (final String name : children) {
                    File file = AdFiles.getFile(name);
                    if (file != null && file.exists()) {
                        // Loading drops an expired ad (ActionRunner); one that can't be shown at all
                        // (empty, unreadable, not native) is deleted here with its preference entries.
                        ThreadPools2.submitTask(new ActionRunner(2, name, (Callback4<AdEvent2>) result -> {
                            // exists() is checked again because the callback runs later, after the
                            // load.
                            if (result instanceof AdEvent2.Failure && file.exists()) {
                                file.delete();
                                Sum.prefsEditor().remove(PersistentAdStore.primaryKey(name))
                                        .remove(PersistentAdStore.secondaryKey(name)).apply();
                            }
                        }));
                    }
                }
            }
        }
    }
}
