package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A hashtag chip of a clip page's tags row (CLIP_TAG): "#name"; a tap is the "holder" action, which opens the tag. */
public final class ClipAction extends DividerViewHolder<TagData> {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new ClipAction(inflater.inflate(LayoutIds.clip_holder_tag, parent, false));

    @NonNull
    public final TextView nameView;

    public ClipAction(@NonNull View itemView) {
        super(itemView, 0, 0);
        nameView = (TextView) itemView;
    }

    @Override
    public void bind(@NonNull ListItem2<TagData> listItem, boolean full) {
        super.bind(listItem, full);
        nameView.setText("#" + listItem.data.name);
    }

    @Override
    public void bindClickListeners(@NonNull ActionTargetListener<ListItem2<TagData>> listener) {
        super.bindClickListeners(listener);
        itemView.setOnClickListener(semiBlock(v -> listener.onItemAction(this, v, item, "holder")));
    }
}
