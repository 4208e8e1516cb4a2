package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * The related-videos row of a clip list (CLIP_RELATED_VIDEOS): the clips related to a clip, in a nested list of clip
 * rows. A tap on a clip reaches the list as this row's "child_click", which opens the more-videos page on it.
 */
public final class RelatedVideosViewHolder extends BaseFeedViewHolder<java.util.List<ListItem2<?>>> {
	public static final ActionTarget.ViewHolderFactory FACTORY =
			(inflater, parent) -> new RelatedVideosViewHolder(inflater.inflate(LayoutIds.clip_holder_related, parent, false));

	@Nullable
	private ErrorOnlyAdapter source;

	public RelatedVideosViewHolder(@NonNull View itemView) {
		super(itemView, 0, 0);
	}

	@NonNull
	@Override
	public ItemDataSource createAdapter() {
		if (source == null) {
			// The row's data is the list of clip rows; the nested list gets a copy of them.
			source = new ErrorOnlyAdapter(item == null ? new ArrayList<>() : new ArrayList<>(item.data));
		}
		return source;
	}

	@Override
	public void setupViews() {
		itemAdapter.registerViewFactory(AdFlags.CLIP, ClipViewHolder.FACTORY);
	}

	/** The next createAdapter builds the list from the row now bound. */
	@Override
	public void setupRecycler() {
		source = null;
	}
}
