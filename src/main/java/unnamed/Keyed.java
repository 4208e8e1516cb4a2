/*
 * Contract for items with an enabled flag and a non-null id.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Keyed
{
	boolean isEnabled();
	public @NonNull String getId();

}
