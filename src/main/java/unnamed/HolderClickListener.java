package unnamed;

import android.view.View;

/**
 * A click on a row, reported to the row's listener; the kind selects the action.
 * Kind 1 (ArticleItemHolder): the delete button sends "delete" for the row's item.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final Object target;
    public final Object listener;
    public final int kind;

    public HolderClickListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ActionTarget<Object> holder = (ActionTarget<Object>) target;
            ((ActionTarget.ActionTargetListener<Object>) listener).onItemAction(holder, view, holder.item, "delete");
        }
    }
}
