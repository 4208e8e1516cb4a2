package unnamed;

/**
 * A {@link Runnable} that works on its target by {@code kind}. Kind 4: after a download error, the
 * download's listeners hear its state (throttled, as needsRetry has just been cleared). Kind 6: the
 * top news group card fades to its next title and schedules the turn after it.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            VideoDownloadManager.DownloadTask task = (VideoDownloadManager.DownloadTask) target;
            task.notifyListeners();
        } else if (kind == 6) {
            TitlesHeaderViewHolder holder = (TitlesHeaderViewHolder) target;
            TitlesGroupItem item = holder.boundItem;
            if (item == null) return;
            android.widget.TextView shown = holder.title1, next = holder.title2;
            next.setText(item.titles.next().title);
            next.setVisibility(android.view.View.VISIBLE);
            android.animation.AnimatorSet fade = new android.animation.AnimatorSet();
            fade.playTogether(android.animation.ObjectAnimator.ofFloat(shown, android.view.View.ALPHA, 1f, 0f),
                    android.animation.ObjectAnimator.ofFloat(next, android.view.View.ALPHA, 0f, 1f));
            fade.setDuration(300);
            holder.title1 = next;
            holder.title2 = shown;
            holder.fadeAnimator = fade;
            fade.start();
            holder.scheduleRotation();
        }
    }
}
