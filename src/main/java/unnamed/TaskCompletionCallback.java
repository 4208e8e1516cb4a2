/*
 * Reports an install task's progress to the SplitInstaller. onStart records the modules and
 * languages and sends state 5 with the start time. onStatus forwards each status as state 6.
 * onStop, when shouldRun is false, runs the current split APK installer over the callbacks again
 * with a copy whose shouldRun is true. That copy's onStop does nothing, so the rerun happens only
 * once.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskCompletionCallback implements ResultCallback13 {
    public final SplitInstaller installer;
    public final ArrayList files;
    public final ArrayList extraFiles;
    public final long startTime;
    public final boolean shouldRun;
    public final ArrayList callbacks;

    public TaskCompletionCallback(SplitInstaller installer, ArrayList files, ArrayList extraFiles, long startTime, boolean shouldRun, ArrayList callbacks){
        this.installer = installer;
        this.files = files;
        this.extraFiles = extraFiles;
        this.startTime = startTime;
        this.shouldRun = shouldRun;
        this.callbacks = callbacks;
    }

    @Override
    public final void onStart() {
        final SplitInstaller installer = this.installer;
        // The modules and languages are recorded at start, before the outcome is known.
        installer.installedModules.addAll(this.files);
        installer.installedLanguages.addAll(this.extraFiles);
        final Long l = this.startTime;
        installer.notifyState(5, 0, null, l, l, null, null);
    }

    @Override
    public final void onStatus(int status) {
        this.installer.notifyState(6, status, null, null, null, null, null);
    }

    @Override
    public final void onStop() {
        if (!this.shouldRun) {
            final ArrayList callbacks = this.callbacks;
            final ArrayList files = this.files;
            final ArrayList extraFiles = this.extraFiles;
            final long startTime = this.startTime;
            ((SplitApkInstaller) SplitApkInstallers.current.get()).install(
                callbacks, new TaskCompletionCallback(this.installer, files, extraFiles, startTime, true, this.callbacks)
            );
        }
    }
}
