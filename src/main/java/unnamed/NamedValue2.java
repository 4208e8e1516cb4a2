/*
 * Immutable holder for one non-null name string.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NamedValue2 {
	@NonNull public final String name;

	public NamedValue2(@NonNull String name) {
		this.name = name;
	}
}
