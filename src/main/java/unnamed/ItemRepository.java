/*
 * Stores entries and returns, as a list, those matching a key.
 */
package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface ItemRepository
{
	void register(@NotNull RepositoryEntry mediaItem);

	@NotNull
	ArrayList findItems(@NotNull String key);
}
