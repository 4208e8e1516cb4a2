/*
 * Runnable that starts the add animations for a batch of RecyclerView holders queued by an
 * ItemAnimator. Each holder is first recorded in the animator's addingHolders. A SlidingViewHolder
 * slides back to x = 0; any other holder fades and scales to full size, with a start delay that
 * depends on its position. Each animation reports to its own AddAnimatorListener. Afterwards the
 * batch is emptied and removed from the animator's runningAdds.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class AddAnimationRunner implements Runnable {
    public final ItemAnimator owner;
    public final ArrayList holders;

    public AddAnimationRunner(ItemAnimator owner, ArrayList holders) {
        this.owner = owner;
        this.holders = holders;
    }

    @Override
    public final void run() {
        ArrayList holders = this.holders;

        Iterator iterator = holders.iterator();
        while (iterator.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
            // Every holder is recorded before its animation starts, so the listener can find it in
            // addingHolders when the animation ends.
            owner.addingHolders.add(holder);

            if (holder instanceof SlidingViewHolder) {
                holder.itemView.animate()
                        .x(0)
                        .setInterpolator(owner.translateInterpolator)
                        .setDuration(owner.config.slideDurationMillis)
                        .setListener(owner.new AddAnimatorListener(holder))
                        .start();
            } else {
                View view = holder.itemView;
                ViewPropertyAnimator animator = view.animate();
                animator.alpha(1);
                animator.scaleX(1);
                animator.scaleY(1);
                animator.setDuration(owner.config.fadeDurationMillis);
                animator.setInterpolator(owner.alphaInterpolator);
                int position = holder.getBindingAdapterPosition();
                long delay = 0;
                // Staggers the first eight items after the first added position.
                if (position >= owner.firstAddPosition && position < owner.firstAddPosition + 8) {
                    long start = owner.config.fadeDurationMillis;
                    // The delay is computed in int and then widened. Example with
                    // fadeDurationMillis 200 and firstAddPosition 3: position 3 waits -50 + 100 =
                    // 50 ms, position 4 waits 100 ms, position 10 waits 450 ms, and position 11,
                    // outside the window, starts at once.
                    delay = (position - owner.firstAddPosition - 1) * 50 + start / 2;
                }
                animator.setStartDelay(delay);
                animator.setListener(owner.new AddAnimatorListener(holder));
                animator.start();
            }
        }

        // The batch is cleared only after every holder in it has been started.
        holders.clear();
        owner.runningAdds.remove(holders);
    }
}
