package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.List;

/**
 * The list behind a social page (followers, tags, messages, discover): an ItemDataSource whose
 * requests answer into pages that may have gone away by the time the answer comes.
 */
public abstract class BaseListener extends ItemDataSource {
	/** The social server session the requests of this list go through. */
	@NonNull
	public final FeedHost feedHost = App.appState().getNewsFeedBackend().feedHost;

	public BaseListener() {
	}

	public BaseListener(@NonNull List<ListItem2<?>> items) {
		super(items);
	}

	/** The page that asked for a result; a result for a page no longer active is dropped. */
	public interface Host {
		boolean isActive();
	}
}
