package unnamed;

/**
 * Whether article comments are offered: they are left out on devices flagged as low-end, as the
 * video post cards do.
 */
public final class CommentsFeature {
    private CommentsFeature() {
    }

    public static boolean isEnabled() {
        return !DeviceInfo.isSimFlagEnabled();
    }
}
