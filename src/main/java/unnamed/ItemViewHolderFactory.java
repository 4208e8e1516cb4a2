package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Builds the essay post row of the squad post lists (kind 2, the only kind in use). */
public final class ItemViewHolderFactory implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public ItemViewHolderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        return new SeparatorViewHolder(inflater.inflate(LayoutIds.post_holder_for_essay, parent, false),
                DimenIds.posts_item_divider, 0, false, true, false, true);
    }
}
