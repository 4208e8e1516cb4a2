package unnamed;

/**
 * Installs the LeakCanary heap-leak watcher in builds that bundle it (TaskRunner kind 1, guarded
 * by CrashGuard). This build does not bundle LeakCanary, so run() installs nothing; the files a
 * previous debug install left under files/leakcanary are deleted by TaskRunner kind 2.
 */
public final class LeakCanaryInstaller implements Runnable {
    public static final LeakCanaryInstaller INSTANCE = new LeakCanaryInstaller();

    private LeakCanaryInstaller() {
    }

    @Override
    public void run() {
        // LeakCanary is not part of this build: nothing to install.
    }
}
