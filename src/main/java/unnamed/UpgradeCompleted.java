package unnamed;

/** Event: an upgrade of the app finished. */
public final class UpgradeCompleted {
    public final boolean fresh;
    public final int versionCode;

    public UpgradeCompleted(boolean fresh, int versionCode) {
        this.fresh = fresh;
        this.versionCode = versionCode;
    }
}
