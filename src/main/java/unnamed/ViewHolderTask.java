package unnamed;

import androidx.annotation.NonNull;

/**
 * A task run for a list row, by kind. Kind 1 (ClipPostViewHolder, playback of the row's clip became active): the
 * full mask over the video fades out, as a bind does while the clip plays (flag 1024).
 */
public final class ViewHolderTask implements Runnable {
    @NonNull
    public final Object target;
    public final int kind;

    public ViewHolderTask(@NonNull Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ViewFader mask = ((ClipPostViewHolder) target).maskAll;
            if (mask != null) {
                mask.animateVisible(300L, false);
            }
        }
    }
}
