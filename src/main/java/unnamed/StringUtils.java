package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** String helpers for display text. */
public final class StringUtils {
	private StringUtils() {
	}

	/** Joins the parts in order; a null part adds nothing. */
	@NonNull
	public static String concat(@Nullable String... parts) {
		StringBuilder builder = new StringBuilder();
		if (parts != null) {
			for (String part : parts) {
				if (part != null) {
					builder.append(part);
				}
			}
		}
		return builder.toString();
	}
}
