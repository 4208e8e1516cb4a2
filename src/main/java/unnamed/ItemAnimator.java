package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The item animator of the feed lists. New items fade and grow in, those of a sliding holder slide
 * in from the side; in staggered mode the first items after the first new one start one after the
 * other. Moves, changes and removals are the default ones.
 */
public class ItemAnimator extends DefaultItemAnimator {
    /** Mode in which the first new items start one after the other. */
    public static final int MODE_STAGGERED = 1;

    @NonNull
    public final AnimatorConfig config;
    public final int mode;
    public final Interpolator translateInterpolator = new DecelerateInterpolator();
    public final Interpolator alphaInterpolator = new LinearInterpolator();
    public final ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> addingHolders = new ArrayList<>();
    public final ArrayList<ArrayList<RecyclerView.ViewHolder>> runningAdds = new ArrayList<>();
    /** The adapter position of the first new item of the current batch (staggering starts there). */
    public int firstAddPosition = Integer.MAX_VALUE;

    public ItemAnimator(@NonNull AnimatorConfig config, int mode) {
        this.config = config;
        this.mode = mode;
    }

    /** The animator with the durations of the app's resources. */
    @NonNull
    public static ItemAnimator create(@NonNull Resources resources) {
        return new ItemAnimator(new AnimatorConfig(resources.getInteger(IntegerIds.article_add_duration),
                resources.getInteger(IntegerIds.related_article_add_duration)), 0);
    }

    @Override
    public boolean animateAdd(@NonNull RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        if (holder instanceof SlidingViewHolder) {
            view.setX(view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -view.getWidth() : view.getWidth());
        } else {
            view.setAlpha(0f);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
        }
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        if (pendingAdds.isEmpty()) {
            return;
        }
        ArrayList<RecyclerView.ViewHolder> batch = new ArrayList<>(pendingAdds);
        pendingAdds.clear();
        firstAddPosition = Integer.MAX_VALUE;
        if (mode == MODE_STAGGERED) {
            for (RecyclerView.ViewHolder holder : batch) {
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    firstAddPosition = Math.min(firstAddPosition, position);
                }
            }
        }
        runningAdds.add(batch);
        batch.get(0).itemView.post(new AddAnimationRunner(this, batch));
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        if (pendingAdds.remove(holder)) {
            resetView(holder.itemView);
            dispatchAddFinished(holder);
        }
        for (ArrayList<RecyclerView.ViewHolder> batch : runningAdds) {
            if (batch.remove(holder)) {
                resetView(holder.itemView);
                dispatchAddFinished(holder);
            }
        }
        holder.itemView.animate().cancel();
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (ArrayList<RecyclerView.ViewHolder> batch : new ArrayList<>(runningAdds)) {
            for (RecyclerView.ViewHolder holder : new ArrayList<>(batch)) {
                endAnimation(holder);
            }
        }
        runningAdds.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(addingHolders)) {
            holder.itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !addingHolders.isEmpty() || !runningAdds.isEmpty() || super.isRunning();
    }

    static void resetView(@NonNull View view) {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
    }

    /** Ends the add of one holder: its view is reset and the animator told. */
    public final class AddAnimatorListener extends AnimatorListenerAdapter {
        @NonNull
        public final RecyclerView.ViewHolder holder;

        public AddAnimatorListener(@NonNull RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            resetView(holder.itemView);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.itemView.animate().setListener(null);
            resetView(holder.itemView);
            if (addingHolders.remove(holder)) {
                dispatchAddFinished(holder);
            }
            if (!isRunning()) {
                dispatchAnimationsFinished();
            }
        }
    }

    /** Durations (ms) of the fade of new items and of the slide of sliding ones. */
    public static final class AnimatorConfig {
        public final long fadeDurationMillis;
        public final long slideDurationMillis;

        public AnimatorConfig(int fadeDurationMillis, int slideDurationMillis) {
            this.fadeDurationMillis = fadeDurationMillis;
            this.slideDurationMillis = slideDurationMillis;
        }
    }
}
