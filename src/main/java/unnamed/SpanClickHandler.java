package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The highlighted links of a notification's message. Kind 3 (SocialCommentViewHolder): the tapped
 * link goes in the view's tag under ViewIds.content and the row's listener hears "high_light",
 * which opens it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SpanClickHandler implements SocialTextFormatter.LinkListener {
    public final int kind;
    @NonNull
    public final ActionTarget holder;
    @NonNull
    public final ActionTarget.ActionTargetListener listener;

    public SpanClickHandler(int kind, @NonNull ActionTarget holder, @NonNull ActionTarget.ActionTargetListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onLinkClicked(@NonNull View view, @NonNull String link) {
        if (kind == 3 && holder.item != null) {
            view.setTag(ViewIds.content, Uri.parse(link));
            listener.onItemAction(holder, view, holder.item, "high_light");
        }
    }
}
