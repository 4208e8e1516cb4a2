package unnamed;

import android.view.View;

/**
 * kind selects the action and fixes the types expected for target and argument; kinds other than
 * 1 do nothing.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                final VideoPostViewHolder videoPostViewHolder = (VideoPostViewHolder) this.target;
                final View itemView = videoPostViewHolder.itemView;
                final ListItem2<ClipPost> item = (ListItem2) videoPostViewHolder.item;
                ((ActionTarget.ActionTargetListener) this.argument).onItemAction(videoPostViewHolder, itemView, item, "effective_play_for_slide");
                return;
            }
        }
    }
}
