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

        case 3:
            {
                AttachmentViewHolder holder = (AttachmentViewHolder) this.target;
                // The click is ignored when the holder is unbound (position -1), has no item, or
                // its item has the Integer.MIN_VALUE flag set.
                if (holder.getBindingAdapterPosition() != -1 && holder.item != null && !((ListItem2) holder.item).hasFlag(Integer.MIN_VALUE)) {
                    ListItem2<MediaAttachment> item = (ListItem2) holder.item;
                    ActionTarget.ActionTargetListener c = (ActionTarget.ActionTargetListener) this.callback;
                    c.onItemAction(holder, view, item, "holder");
                }
                break;
            }

        case 4:
            {
                TribeLinkViewHolder holder = (TribeLinkViewHolder) this.target;
                ListItem2 item = (ListItem2) holder.item;
                ActionTarget.ActionTargetListener cb = (ActionTarget.ActionTargetListener) this.callback;
                cb.onItemAction(holder, view, item, "jump_tribe_link");
                break;
            }

        // Every kind other than 0 to 4 lands here.
        default:
            {
                CommentJumpViewHolder holder = (CommentJumpViewHolder) this.target;
                // Fires only when there is no item or its comment content is empty; item may be
                // null then. Otherwise the click does nothing.
                if (holder.item == null || ((CommentContent) ((ListItem2) holder.item).content).isEmpty()) {
                    ListItem2 item = (ListItem2) holder.item;
                    ActionTarget.ActionTargetListener cb = (ActionTarget.ActionTargetListener) this.callback;
                    cb.onItemAction(holder, view, item, "comment_jump_detail_keyboard");
                }
                break;
            }
        }
    }
}
