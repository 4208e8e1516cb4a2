package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A permission request's answer: runs one task when it is granted, the other (if any) when refused.
 */
public final class BranchingCallback implements PermissionManager.InputListener {
    @NonNull
    private final Runnable onGranted;
    @Nullable
    private final Runnable onRejected;

    public BranchingCallback(@NonNull Runnable onGranted, @Nullable Runnable onRejected) {
        this.onGranted = onGranted;
        this.onRejected = onRejected;
    }

    @Override
    public void onResult(@NonNull PermissionManager.InputEvent result, int requestCode) {
        if (result.isGranted()) {
            onGranted.run();
        } else if (onRejected != null) {
            onRejected.run();
        }
    }
}
