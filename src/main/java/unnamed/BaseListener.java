package unnamed;

/**
 * The list behind a social page (followers, tags, messages, discover): an ItemDataSource whose
 * requests answer into pages that may have gone away by the time the answer comes.
 */
public abstract class BaseListener extends ItemDataSource {

	/** The page that asked for a result; a result for a page no longer active is dropped. */
	public interface Host {
		boolean isActive();
	}
}
