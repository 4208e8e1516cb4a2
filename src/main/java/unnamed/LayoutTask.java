package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.PublishersBarViewHolder;

/**
 * A task run once its view has been laid out; the kind selects what it does with its target.
 * Kind 4 (PublishersBarViewHolder): places or hides the publishers bar hint from the final
 * positions.
 */
public final class LayoutTask implements Runnable {
    public final Object target;
    public final int kind;

    public LayoutTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            PublishersBarViewHolder.refreshHint((PublishersBarViewHolder) target, true);
        }
    }
}
