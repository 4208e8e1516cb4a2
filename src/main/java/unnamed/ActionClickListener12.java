package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * A click on a part of a list row, by kind. Kind 0 (VideoPostViewHolder's tag name and tag head, which show the
 * clip's first tag): the page of that tag opens.
 */
public final class ActionClickListener12 implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final Object holder;
    @Nullable
    public final Object listener;

    public ActionClickListener12(int kind, @NonNull Object holder, @Nullable Object listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ListItem2<ClipPost> item = ((VideoPostViewHolder) holder).item;
            ArrayList<TagData> tags = item == null ? null : item.data.tags;
            if (tags != null && !tags.isEmpty()) {
                DeepLinkHandler.openTagPage(tags.get(0).id);
            }
        }
    }
}
