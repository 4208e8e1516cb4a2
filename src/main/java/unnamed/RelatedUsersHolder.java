package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The related-users row of a clip page (CLIP_RELATED_USERS): the users related to the clip's
 * author, in a nested horizontal list of user rows with their follow buttons. A tap on a user
 * reaches the page as this row's "child_click".
 */
public final class RelatedUsersHolder extends BaseFeedViewHolder<List<ListItem2<?>>> {
	public static final ActionTarget.ViewHolderFactory FACTORY =
			(inflater, parent) -> new RelatedUsersHolder(inflater.inflate(LayoutIds.clip_holder_related_users, parent, false));

	@Nullable
	private ErrorOnlyAdapter source;

	public RelatedUsersHolder(@NonNull View itemView) {
		super(itemView, 0, 0);
	}

	@NonNull
	@Override
	public ItemDataSource createAdapter() {
		if (source == null) {
			// The row's data is the ObservableItemList of user rows; the nested list gets a copy of them.
			source = new ErrorOnlyAdapter(item == null ? new ArrayList<>() : new ArrayList<>(item.data));
		}
		return source;
	}

	@Override
	public void setupViews() {
		itemAdapter.registerViewFactory(AdFlags.CLIP_USER, UserViewHolder.FACTORY);
	}

	/** The next createAdapter builds the list from the row now bound. */
	@Override
	public void setupRecycler() {
		source = null;
	}
}
