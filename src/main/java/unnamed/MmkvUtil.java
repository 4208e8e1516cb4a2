package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Helpers over the key-value preference files. */
public final class MmkvUtil {
	private MmkvUtil() {
	}

	/** The keys of the file whose value is the boolean true (e.g. the categories picked for download). */
	@NonNull
	public static Set<String> getEnabledKeys(@NonNull PrefFile.MmkvPreferences prefs) {
		Set<String> keys = new HashSet<>();
		for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
			if (Boolean.TRUE.equals(entry.getValue())) {
				keys.add(entry.getKey());
			}
		}
		return keys;
	}
}
