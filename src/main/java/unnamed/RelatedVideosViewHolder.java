package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The related-videos row of a clip list (CLIP_RELATED_VIDEOS): the clips related to a clip, in a nested list of clip
 * rows. A tap on a clip reaches the list as this row's "child_click", which opens the more-videos page on it.
 */
public final class RelatedVideosViewHolder extends NestedListRowHolder {
    public static final ActionTarget.ViewHolderFactory FACTORY =
            (inflater, parent) -> new RelatedVideosViewHolder(inflater.inflate(LayoutIds.clip_holder_related, parent, false));

    public RelatedVideosViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void setupViews() {
        itemAdapter.registerViewFactory(AdFlags.CLIP, ClipViewHolder.FACTORY);
    }
}
