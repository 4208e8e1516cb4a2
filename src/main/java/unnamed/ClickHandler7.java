package unnamed;

import android.view.View;

/**
 * One click listener shared by several views. kind decides what target and callback are cast to,
 * so the constructor arguments must match kind.
 */
public final class ClickHandler7 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    public ClickHandler7(int aKind, Object a, Object b) {
        this.kind = aKind;
        this.target = a;
        this.callback = b;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
        case 0:
            {
                CommentViewHolder2 holder = (CommentViewHolder2) this.target;
                // Throws if holder is null.
                holder.getClass();
                ((CommentActionListener) this.callback).onAction(holder, view, "comment_like");
                break;
            }

        case 1:
            {
                CalendarAdapter adapter = (CalendarAdapter) this.target;
                CalendarDay item = (CalendarDay) this.callback;
                // Only the day's date reaches onDayClick.
                adapter.onDayClick.invoke(item.date);
                break;
            }

        case 2:
            {
                CommentViewHolder holder = (CommentViewHolder) this.target;
                ListItem2 item = (ListItem2) holder.item;
                ActionTarget.ActionTargetListener cb = (ActionTarget.ActionTargetListener) this.callback;
                cb.onItemAction(holder, view, item, "comment_report");
                break;
            }

        }
    }
}
