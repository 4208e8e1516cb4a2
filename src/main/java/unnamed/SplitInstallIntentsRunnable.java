/*
 * Turns each split APK file into a view intent. The intent carries the file URI, the MIME type
 * from the content resolver, read permission, the module name and the split id. The module names
 * are collected alongside the intents. Then, if the session counter is available, a
 * SplitInstallTask with a new session id runs on the installer's executor.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/** Builds view intents for the split files and hands them to an install task. */
public final class SplitInstallIntentsRunnable implements Runnable {
    public final SplitInstaller installer;
    public final ArrayList files;
    public final ArrayList callbacks;

    public SplitInstallIntentsRunnable(SplitInstaller installer, ArrayList files, ArrayList callbacks){
        this.installer = installer;
        this.files = files;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        final SplitInstaller installer = this.installer;
        final ArrayList<File> files = this.files;
        final ArrayList callbacks = this.callbacks;

        final ArrayList<Intent> intents = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        for (File file : files) {
            // The split id is the file name without a trailing .apk; for example,
            // base.config.en.apk gives base.config.en.
            final String canonicalPath = file.getName().replaceFirst("\\.apk$", "");
            final Uri uri = Uri.fromFile(file);
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            final String type = installer.context.getContentResolver().getType(uri);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The module name is the part before the first ".config.", so base.config.en gives
            // base and a plain feature name is kept whole.
            final String[] segments = canonicalPath.split("\\.config\\.", 2);
            final String moduleName = segments[0];
            intent.putExtra("module_name", moduleName);
            intent.putExtra("split_id", canonicalPath);
            intents.add(intent);
            // Works out the same module name again, for the list handed to the task.
            names.add(file.getName().replaceFirst("\\.apk$", "").split("\\.config\\.", 2)[0]);
        }

        // If get returns null, no task is started and the intents are dropped.
        final SessionCounter service = (SessionCounter) installer.sessionCounter.get();
        if (service != null) {
            final long sessionId = service.nextSessionId();
            final Runnable runnable = new SplitInstallTask(sessionId, installer, intents, names, callbacks);
            installer.executor.execute(runnable);
        }
    }
}
