package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** Snapshot buttons of clip pages, by kind. Kind 1 (ClipDetailFragment): shares a frame of the playing clip. */
public final class SnapshotClickListener implements View.OnClickListener {
    @NonNull
    public final Object target;
    public final int kind;

    public SnapshotClickListener(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((ClipDetailFragment) target).shareFrameSnapshot();
        }
    }
}
